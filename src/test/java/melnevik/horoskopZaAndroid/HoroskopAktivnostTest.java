package melnevik.horoskopZaAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HoroskopAktivnostTest {

    /**
     * Shared by every test in the class. Each test writes or deletes today's file here before
     * opening a screen, so no test relies on what an earlier one left behind.
     */
    static Path folder;
    static Process sajt;

    @BeforeClass
    public static void pokreniSajt() throws Exception {
        folder = Files.createTempDirectory("horoskop");
        sajt = Pokretac.pokreniSajt(folder);
    }

    @AfterClass
    public static void zaustaviSajt() {
        // Only the child process is stopped. The proxy properties stay set.
        sajt.destroy();
    }

    /** The horoscope as the sign picker opens it with this sign's button, before its read ends. */
    static HoroskopAktivnost otvori(int dugme) {
        AndroidDashboardDesignActivity picker = AndroidDashboardDesignActivityTest.izPocetka();
        picker.findViewById(dugme).performClick();
        return Robolectric.buildActivity(HoroskopAktivnost.class, shadowOf(picker).getNextStartedActivity())
                .setup().get();
    }

    /** The same, once its read has ended and its texts are set. */
    static HoroskopAktivnost procitaj(int dugme) throws InterruptedException {
        // A snapshot of the threads alive before opening. sacekaj joins only threads missing from
        // it, such as the screen's read.
        Set<Thread> vec = Thread.getAllStackTraces().keySet();
        HoroskopAktivnost activity = otvori(dugme);
        Pokretac.sacekaj(vec);
        return activity;
    }

    static String tekst(HoroskopAktivnost activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Writes today's file with "ljubav N", "zdravlje N" and "posao N" in section N. */
    static void pisiDan() throws Exception {
        // Starts with "Melnevik", then one "!"-prefixed block for each broj from 1 to 12. The
        // tests expect a sign to show the block matching its broj: BIK, broj 2, expects " ljubav 2
        // ".
        StringBuilder dan = new StringBuilder("Melnevik");
        for (int broj = 1; broj <= 12; broj++) {
            dan.append("!<p><b>Ljubav:</b></p><p>ljubav ").append(broj)
                    .append("</p><p><b>Zdravlje:</b></p><p>zdravlje ").append(broj)
                    .append("</p><p><b>Posao:</b></p><p>posao ").append(broj).append("</p>\n");
        }
        Files.writeString(Pokretac.danas(folder), dan);
    }

    @Test
    public void eachSignShowsItsOwnLoveWorkAndHealthForToday() throws Exception {
        pisiDan();

        HoroskopAktivnost bik = procitaj(R.id.btn_bik);
        assertEquals("MELNEVIK HOROSKOP ZA ZNAK BIK", tekst(bik, R.id.textNapocetku));
        LinearLayout layout = bik.findViewById(R.id.mainLayout);
        assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
        // The expected texts carry one space on each side of the section's words.
        assertEquals(" ljubav 2 ", tekst(bik, R.id.ljbavTekst));
        assertEquals(" posao 2 ", tekst(bik, R.id.posaoTekst));
        assertEquals(" zdravlje 2 ", tekst(bik, R.id.zdravljeTekst));

        // RIBE is broj 12, so this checks the last block of the file.
        HoroskopAktivnost ribe = procitaj(R.id.btn_ribe);
        assertEquals(" ljubav 12 ", tekst(ribe, R.id.ljbavTekst));
        assertEquals(" posao 12 ", tekst(ribe, R.id.posaoTekst));
        assertEquals(" zdravlje 12 ", tekst(ribe, R.id.zdravljeTekst));
    }

    @Test
    public void withNoFileForTheDayTheTextsStayEmpty() throws Exception {
        Files.deleteIfExists(Pokretac.danas(folder));

        HoroskopAktivnost bik = procitaj(R.id.btn_bik);
        assertEquals("MELNEVIK HOROSKOP ZA ZNAK BIK", tekst(bik, R.id.textNapocetku));
        assertEquals("", tekst(bik, R.id.ljbavTekst));
        assertEquals("", tekst(bik, R.id.posaoTekst));
        assertEquals("", tekst(bik, R.id.zdravljeTekst));
    }

    @Test
    public void aSlowSiteDoesNotHoldUpTheScreen() throws Exception {
        pisiDan();
        // The latch holds the slow answer until the test has checked the screen. The 5-second
        // bound on await lets the handler finish even if the test fails before countDown.
        CountDownLatch odgovori = new CountDownLatch(1);
        // Port 0 takes a free loopback port.
        HttpServer spor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        spor.createContext("/", razmena -> {
            try {
                odgovori.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Serves today's file whatever path is asked for.
            byte[] dan = Files.readAllBytes(Pokretac.danas(folder));
            razmena.sendResponseHeaders(200, dan.length);
            razmena.getResponseBody().write(dan);
            razmena.close();
        });
        spor.start();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(spor.getAddress().getPort()));
        try {
            Set<Thread> vec = Thread.getAllStackTraces().keySet();
            // otvori rather than procitaj: there is no wait, so the assertions below see the
            // screen while the answer is held back.
            HoroskopAktivnost bik = otvori(R.id.btn_bik);
            assertEquals("MELNEVIK HOROSKOP ZA ZNAK BIK", tekst(bik, R.id.textNapocetku));
            // The screen has finished setup with empty texts while the read is still blocked, so
            // the read does not run on the main thread.
            assertEquals("", tekst(bik, R.id.ljbavTekst));

            // Releases the answer. sacekaj then joins the read thread and idles the main looper so
            // the posted texts are applied.
            odgovori.countDown();
            Pokretac.sacekaj(vec);
            assertEquals(" ljubav 2 ", tekst(bik, R.id.ljbavTekst));
        } finally {
            System.setProperty("http.proxyPort", port);
            // stop(0) closes the server without waiting for open exchanges.
            spor.stop(0);
        }
    }
}
