/*
 * Robolectric tests for the tips screen: each test clicks a place on a real home screen, takes the
 * intent it started and builds the tips activity from that intent, then checks the texts shown or
 * drives the share dialog.
 */
package brivotix.hiddencameradetector;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import brivotix.hiddencameradetector.Activity.MainActivity;
import brivotix.hiddencameradetector.Activity.Safety_Description_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Safety tips: a place chosen on the home screen, its advice, and sharing the result. */
@RunWith(RobolectricTestRunner.class)
public class SafetyTest {

    /**
     * The click has already set the static safetypos, and starting from the captured intent keeps
     * any extras the home screen added.
     */
    private static Safety_Description_Activity open(int place) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(place).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Safety_Description_Activity.class, intent).setup().get();
    }

    private static String text(Safety_Description_Activity safety, int id) {
        return ((TextView) safety.findViewById(id)).getText().toString();
    }

    @Test
    public void aPlaceOnTheHomeScreenShowsItsAdvice() {
        // Bathroom is place 2 on the home screen, and the screen shows the title, the 12% line and
        // the safety_2 text for it.
        Safety_Description_Activity safety = open(R.id.bathroom);
        assertEquals("Bathroom Safety", text(safety, R.id.safety_name));
        assertEquals("POSSIBILITY OF CAM IN BATHROOM IS 12%", text(safety, R.id.safety_per));
        assertEquals(safety.getString(R.string.safety_2), text(safety, R.id.safety_dec));

        safety.findViewById(R.id.back).performClick();
        assertTrue(safety.isFinishing());
    }

    /**
     * With an empty location the share button only shows a toast and starts nothing; with text it
     * shares a safe message, after ticking the checkbox a camera-found message, and the not button
     * closes the dialog.
     */
    @Test
    public void theDialogRefusesAnEmptyPlaceAndSharesSafeOrCameraFound() {
        Safety_Description_Activity safety = open(R.id.outside);
        safety.findViewById(R.id.share_result).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.share).performClick();
        assertEquals("Enter Location To Share", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(safety).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.ed)).setText("Hotel Rio");
        dialog.findViewById(R.id.share).performClick();
        assertEquals("Hotel Rio seems to be safe from hidden camera", shared(safety));

        dialog.findViewById(R.id.chk_box).performClick();
        dialog.findViewById(R.id.share).performClick();
        assertEquals("Found camera at this location Hotel Rio", shared(safety));

        dialog.findViewById(R.id.not).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Takes the next started intent, checks that it is a chooser wrapping a send intent, and
     * returns the text being sent.
     */
    private static String shared(Safety_Description_Activity safety) {
        Intent chooser = shadowOf(safety).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
