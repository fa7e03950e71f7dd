/*
 * Robolectric tests for the screens opened from the options menu: infrared scan, sensitivity and
 * how to use. The scan tests read the scan screen's static camera field by reflection and feed the
 * surface callbacks by hand, because no real surface is created; a custom shadow stands in for a
 * camera that another app holds.
 */
package brivotix.hiddencameradetector;

import android.app.Activity;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import brivotix.hiddencameradetector.Activity.HowToUSeActivity;
import brivotix.hiddencameradetector.Activity.MainActivity;
import brivotix.hiddencameradetector.Activity.ScanInfraredActivity;
import brivotix.hiddencameradetector.Activity.SensitivityActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens reached from the options menu. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** A device whose camera another app holds. */
    @Implements(Camera.class)
    public static class BusyCamera {
        /**
         * Replaces Camera.open for tests that list this shadow, so opening the camera throws as it
         * does when another app holds it.
         */
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /**
     * mCamera is private and static, so it is read through reflection with a null instance.
     */
    private static Camera camera() throws Exception {
        Field field = ScanInfraredActivity.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        return (Camera) field.get(null);
    }

    /**
     * Starts the scan screen, tells every registered callback that the surface was created, then
     * reports a 480 by 640 size change, the order a real surface follows.
     */
    private static ShadowSurfaceView.FakeSurfaceHolder showSurface() {
        ScanInfraredActivity scan = Robolectric.setupActivity(ScanInfraredActivity.class);
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) scan.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        holder.emitSurfaceChanged(0, 480, 640);
        return holder;
    }

    /**
     * While the surface lives, the camera previews turned 90 degrees and no toast appears; once
     * the surface is destroyed, the field is cleared to null.
     */
    @Test
    public void scanPreviewsTheCameraUntilTheSurfaceGoes() throws Exception {
        ShadowSurfaceView.FakeSurfaceHolder holder = showSurface();
        assertTrue(shadowOf(camera()).isPreviewing());
        assertEquals(90, shadowOf(camera()).getDisplayOrientation());
        assertNull(ShadowToast.getTextOfLatestToast());

        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceDestroyed(holder);
        assertNull(camera());
    }

    /**
     * When open throws, the field stays null and the user is told to close the other camera apps.
     */
    @Test
    @Config(shadows = BusyCamera.class)
    public void scanSaysSoWhenTheCameraIsBusy() throws Exception {
        showSurface();
        assertNull(camera());
        assertEquals("Close other apps that are using camera", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The default shows 65%. Moving the bar to 80 shows 80% but stores 50 under Sensitivity in
     * HCDETECTOR, and a new screen turns the stored 50 back into 80.
     */
    @Test
    public void sensitivityIsStoredInvertedAndShownAgain() {
        SensitivityActivity first = Robolectric.setupActivity(SensitivityActivity.class);
        assertEquals("65%", ((TextView) first.findViewById(R.id.sentivityText)).getText().toString());
        ((SeekBar) first.findViewById(R.id.seekBar)).setProgress(80);
        assertEquals("80%", ((TextView) first.findViewById(R.id.sentivityText)).getText().toString());
        assertEquals(50, first.getSharedPreferences("HCDETECTOR", Activity.MODE_PRIVATE).getInt("Sensitivity", 0));

        SensitivityActivity again = Robolectric.setupActivity(SensitivityActivity.class);
        assertEquals(80, ((SeekBar) again.findViewById(R.id.seekBar)).getProgress());
        assertEquals("80%", ((TextView) again.findViewById(R.id.sentivityText)).getText().toString());
    }

    /**
     * Each of the three menu items is clicked on each of the three host screens, nine checks in
     * all, and each must start its own screen's class.
     */
    @Test
    public void everyMenuOpensItsScreen() {
        int[] items = {R.id.scanInfrared, R.id.sensitivty, R.id.howToUse};
        Class<?>[] screens = {ScanInfraredActivity.class, SensitivityActivity.class, HowToUSeActivity.class};
        for (Class<? extends Activity> host : new Class[]{MainActivity.class, SensitivityActivity.class, HowToUSeActivity.class}) {
            Activity activity = Robolectric.setupActivity(host);
            for (int i = 0; i < items.length; i++) {
                assertTrue(shadowOf(activity).clickMenuItem(items[i]));
                assertEquals(screens[i].getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    /**
     * The text must be the how_to_use string, and its typeface must differ from the default
     * because CustomFont replaced it.
     */
    @Test
    public void howToUseShowsItsText() {
        HowToUSeActivity howTo = Robolectric.setupActivity(HowToUSeActivity.class);
        TextView text = (TextView) ((android.view.ViewGroup) howTo.findViewById(R.id.parent)).getChildAt(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.how_to_use), text.getText().toString());
        assertNotEquals(Typeface.DEFAULT, text.getTypeface());
    }
}
