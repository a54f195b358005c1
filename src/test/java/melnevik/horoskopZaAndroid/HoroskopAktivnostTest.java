package melnevik.horoskopZaAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HoroskopAktivnostTest {

    static Path folder;
    static Process sajt;

    @BeforeClass
    public static void pokreniSajt() throws Exception {
        folder = Files.createTempDirectory("horoskop");
        sajt = Pokretac.pokreniSajt(folder);
    }

    @AfterClass
    public static void zaustaviSajt() {
        sajt.destroy();
    }

    /** The horoscope as the sign picker opens it with this sign's button. */
    static HoroskopAktivnost otvori(int dugme) {
        AndroidDashboardDesignActivity picker = AndroidDashboardDesignActivityTest.izPocetka();
        picker.findViewById(dugme).performClick();
        return Robolectric.buildActivity(HoroskopAktivnost.class, shadowOf(picker).getNextStartedActivity())
                .setup().get();
    }

    static String tekst(HoroskopAktivnost activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachSignShowsItsOwnLoveWorkAndHealthForToday() throws Exception {
        StringBuilder dan = new StringBuilder("Melnevik");
        for (int broj = 1; broj <= 12; broj++) {
            dan.append("!<p><b>Ljubav:</b></p><p>ljubav ").append(broj)
                    .append("</p><p><b>Posao:</b></p><p>posao ").append(broj)
                    .append("</p><p><b>Zdravlje:</b></p><p>zdravlje ").append(broj).append("</p>\n");
        }
        Files.writeString(Pokretac.danas(folder), dan);

        HoroskopAktivnost bik = otvori(R.id.btn_bik);
        assertEquals("MELNEVIK HOROSKOP ZA ZNAK BIK", tekst(bik, R.id.textNapocetku));
        LinearLayout layout = bik.findViewById(R.id.mainLayout);
        assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
        assertEquals(" ljubav 2 ", tekst(bik, R.id.ljbavTekst));
        assertEquals(" posao 2 ", tekst(bik, R.id.posaoTekst));
        assertEquals(" zdravlje 2 ", tekst(bik, R.id.zdravljeTekst));

        HoroskopAktivnost ribe = otvori(R.id.btn_ribe);
        assertEquals(" ljubav 12 ", tekst(ribe, R.id.ljbavTekst));
        assertEquals(" posao 12 ", tekst(ribe, R.id.posaoTekst));
        assertEquals(" zdravlje 12 ", tekst(ribe, R.id.zdravljeTekst));
    }

    @Test
    public void withNoFileForTheDayTheTextsStayEmpty() throws Exception {
        Files.deleteIfExists(Pokretac.danas(folder));

        HoroskopAktivnost bik = otvori(R.id.btn_bik);
        assertEquals("MELNEVIK HOROSKOP ZA ZNAK BIK", tekst(bik, R.id.textNapocetku));
        assertEquals("", tekst(bik, R.id.ljbavTekst));
        assertEquals("", tekst(bik, R.id.posaoTekst));
        assertEquals("", tekst(bik, R.id.zdravljeTekst));
    }
}
