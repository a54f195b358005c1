package melnevik.horoskopZaAndroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host would: the start screen (main) under Robolectric, then a tap on each
 * button named in -Dkoraci (ids, comma separated), one after the other. When a tap starts an
 * activity, that activity is started with the tap's intent. After each step it prints what the
 * screen shows: its texts, and its visible buttons in brackets. The horoscope site is
 * stubs/HoroskopSajt.java, serving stubs/primer-dana.txt as today's file.
 * Run: mvn -q test -Dtest=Pokretac -Dkoraci=btn_melnevik,btn_bik
 */
@RunWith(RobolectricTestRunner.class)
public class Pokretac {

    /** Starts the site stand-in on a free port, serving folder, and points the app at it as its proxy. */
    static Process pokreniSajt(Path folder) throws IOException {
        Files.createDirectories(danas(folder).getParent());
        Process sajt = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/HoroskopSajt.java", "0", folder.toString())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String port = new BufferedReader(new InputStreamReader(sajt.getInputStream())).readLine();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", port.replaceAll("\\D", ""));
        return sajt;
    }

    static Path danas(Path folder) {
        return folder.resolve("AndroidHoroskop/" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + ".txt");
    }

    /** Waits, at most 10 s each, for the threads started since vec (such as HoroskopAktivnost's read), then runs what they posted. */
    static void sacekaj(Set<Thread> vec) throws InterruptedException {
        for (Thread nit : Thread.getAllStackTraces().keySet()) {
            if (!vec.contains(nit) && !nit.isDaemon()) {
                nit.join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pokreni() throws Exception {
        Path folder = Files.createTempDirectory("horoskop");
        Process sajt = pokreniSajt(folder);
        Files.copy(Path.of("stubs/primer-dana.txt"), danas(folder));
        try {
            Activity ekran = Robolectric.buildActivity(main.class).setup().get();
            prikazi(ekran.getWindow().getDecorView());
            for (String korak : System.getProperty("koraci", "").split(",")) {
                if (korak.isEmpty()) {
                    continue;
                }
                System.out.println("> " + korak);
                ekran.findViewById(ekran.getResources().getIdentifier(korak, "id", ekran.getPackageName())).performClick();
                Intent intent = shadowOf(ekran).getNextStartedActivity();
                if (intent != null) {
                    Set<Thread> vec = Thread.getAllStackTraces().keySet();
                    ekran = Robolectric.buildActivity(
                            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                            .setup().get();
                    sacekaj(vec);
                }
                prikazi(ekran.getWindow().getDecorView());
            }
        } finally {
            sajt.destroy();
        }
    }

    static void prikazi(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                prikazi(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
