/*
 * Robolectric tests for the start screen, main: its date header, both buttons opening the sign
 * picker, and its state with no network. Its helpers danas and bezInterneta are also used by the
 * picker tests.
 */
package melnevik.horoskopZaAndroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class mainTest {

    /**
     * Calendar months count from 0, hence the + 1. Day 5 of month index 2 gives "5 / 3 / "
     * followed by the year.
     */
    static String danas() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH) + " / " + (c.get(Calendar.MONTH) + 1) + " / " + c.get(Calendar.YEAR);
    }

    /**
     * Setting the active network info to null makes the shadow ConnectivityManager report no
     * connection to any screen built afterwards in this test.
     */
    static void bezInterneta() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void startScreenShowsTodayAndBothButtonsOpenTheSignPicker() {
        main activity = Robolectric.buildActivity(main.class).setup().get();

        // Here DAN is followed by a colon, unlike the picker's header.
        assertEquals("MELNEVIK HOROSKOP ZA DAN: " + danas(),
                ((TextView) activity.findViewById(R.id.datum)).getText().toString());
        // Both buttons must start the same picker with only FLAG_ACTIVITY_CLEAR_TOP set. Each
        // intent is taken off the queue before the next tap.
        for (int id : new int[] {R.id.btn_melnevik, R.id.btn_mesecni}) {
            activity.findViewById(id).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(AndroidDashboardDesignActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        }
    }

    @Test
    public void startScreenWithoutNetworkAsksForItAndHidesTheButtons() {
        bezInterneta();
        main activity = Robolectric.buildActivity(main.class).setup().get();

        TextView datum = activity.findViewById(R.id.datum);
        assertEquals("Molimo Vas da ukljucite internet i ponovo pokrenite aplikaciju", datum.getText().toString());
        // getTextSize reports the size in pixels, and the delta of 0 demands exactly 30.
        assertEquals(30f, datum.getTextSize(), 0f);
        assertEquals("APLIKACIJA ZAHTEVA INTERNET MOLIMO VAS DA GA UKLJUCITE !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_melnevik).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_mesecni).getVisibility());
    }
}
