/*
 * Robolectric tests for the app's start: the launcher intent from the package manager must resolve
 * to the splash screen, its list must show both link rows, and taps on them must open a link or
 * report that nothing can.
 */
package brivotix.hiddencameradetector;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import brivotix.hiddencameradetector.Activity.MainActivity;
import brivotix.hiddencameradetector.Activity.SplashActivity;
import brivotix.hiddencameradetector.Subfile.Glob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the launcher lists the store links and leads to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Building the splash from the real launch intent also checks that the manifest names it as
     * the launcher.
     */
    private SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("brivotix.hiddencameradetector");
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * Returns a row's title view; the tests click its parent view to tap the row.
     */
    private TextView row(SplashActivity splash, int position) {
        RecyclerView list = (RecyclerView) splash.findViewById(R.id.recyclerView);
        return (TextView) list.getChildAt(position).findViewById(R.id.txtname);
    }

    @Test
    public void launcherListsBothLinksAndOpensHome() {
        SplashActivity splash = launch();
        assertEquals(Glob.app_name, row(splash, 0).getText().toString());
        assertEquals("More Apps", row(splash, 1).getText().toString());

        splash.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAnAppOpensItsLinkOrSaysNothingCanOpenIt() {
        SplashActivity splash = launch();
        ((android.view.View) row(splash, 1).getParent()).performClick();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(Glob.acc_link), view.getData());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((android.view.View) row(splash, 0).getParent()).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }
}
