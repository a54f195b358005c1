/*
 * Robolectric tests for the sign picker, AndroidDashboardDesignActivity. izPocetka reaches the
 * picker the way a user does: it builds the start screen, taps btn_melnevik and builds the picker
 * from the intent that tap started, so the picker gets the same extras and flags.
 * HoroskopAktivnostTest reuses it. The tests check the date header, that the ad sits last in the
 * layout, which intent each sign button sends, that the hint toasts appear only once, and how the
 * picker looks with no network.
 */
package melnevik.horoskopZaAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidDashboardDesignActivityTest {

    /**
     * Parallel with IMENA: index i holds a button, IMENA[i] holds the "Znak" extra it must send,
     * and i + 1 is its "broj". For example, btn_bik at index 1 expects "BIK" and broj 2.
     */
    static final int[] ZNACI = {R.id.btn_ovan, R.id.btn_bik, R.id.btn_blizanac, R.id.btn_rak, R.id.btn_lav,
            R.id.btn_devica, R.id.btn_vaga, R.id.btn_skorpija, R.id.btn_strelac, R.id.btn_jarac,
            R.id.btn_vodolija, R.id.btn_ribe};
    static final String[] IMENA = {"OVAN", "BIK", "BLIZANAC", "RAK", "LAV", "DEVICA", "VAGA", "Škorpija",
            "STRELAC", "JARAC", "VODOLIJA", "RIBE"};

    /** The sign picker as the start screen's button opens it. */
    static AndroidDashboardDesignActivity izPocetka() {
        main pocetak = Robolectric.buildActivity(main.class).setup().get();
        pocetak.findViewById(R.id.btn_melnevik).performClick();
        // getNextStartedActivity hands back the intent that the tap recorded, so the picker is
        // built with what main really put in it.
        Intent intent = shadowOf(pocetak).getNextStartedActivity();
        return Robolectric.buildActivity(AndroidDashboardDesignActivity.class, intent).setup().get();
    }

    @Test
    public void pickerShowsTodayAndTheAdAndEachSignOpensItsHoroscope() {
        AndroidDashboardDesignActivity activity = izPocetka();

        // Unlike the start screen's "DAN: ", this header has no colon after DAN.
        assertEquals("MELNEVIK HOROSKOP ZA DAN " + mainTest.danas(),
                ((TextView) activity.findViewById(R.id.datum)).getText().toString());
        LinearLayout layout = activity.findViewById(R.id.mainLayout);
        assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
        for (int i = 0; i < ZNACI.length; i++) {
            activity.findViewById(ZNACI[i]).performClick();
            // Each call takes one recorded intent off the queue, so every pass of the loop sees
            // only its own tap's intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(HoroskopAktivnost.class.getName(), intent.getComponent().getClassName());
            assertEquals(IMENA[i], intent.getStringExtra("Znak"));
            assertEquals(i + 1, intent.getIntExtra("broj", 0));
            // assertEquals on getFlags demands FLAG_ACTIVITY_CLEAR_TOP and no other flag.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        }
    }

    @Test
    public void pickerShowsItsTwoHintsTheFirstTimeOnly() {
        izPocetka();
        // shownToastCount counts every toast in the test, from main as well as from the picker.
        // Two in total after the first opening.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("u zavisnosti od brzine interet konekcije sačekajte par sekundi da bi ste videli Vaš horskop",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // A second trip through both screens adds no toast. Whatever marks the hints as shown
        // lasts beyond the first activity instances.
        izPocetka();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void pickerWithoutNetworkAsksForItAndHidesAllSigns() {
        // The picker is built directly, without main, so only its own response to having no
        // network is checked.
        mainTest.bezInterneta();
        AndroidDashboardDesignActivity activity =
                Robolectric.buildActivity(AndroidDashboardDesignActivity.class).setup().get();

        assertEquals("Molimo Vas da uključite internet i ponovo pokrenite aplikaciju",
                ((TextView) activity.findViewById(R.id.datum)).getText().toString());
        assertEquals("APLIKACIJA ZAHTEVA INTERNET MOLIMO VAS DA GA UKLJUCITE !", ShadowToast.getTextOfLatestToast());
        for (int id : ZNACI) {
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
    }
}
