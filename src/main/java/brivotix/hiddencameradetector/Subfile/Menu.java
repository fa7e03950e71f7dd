/*
 * Maps an options-menu item id to an activity launch: each of three known ids starts its own
 * screen from the given activity, and the method reports the item as handled.
 */
package brivotix.hiddencameradetector.Subfile;

import android.app.Activity;
import android.content.Intent;

import brivotix.hiddencameradetector.Activity.HowToUSeActivity;
import brivotix.hiddencameradetector.Activity.ScanInfraredActivity;
import brivotix.hiddencameradetector.Activity.SensitivityActivity;
import brivotix.hiddencameradetector.R;

public class Menu {
    public static Boolean menuAction(int itemId, Activity context)
    {
        // Every branch, including the fallback for an unknown id, leaves this true, so the caller
        // never receives false.
        Boolean handled=true;
        if (itemId == R.id.scanInfrared) {
            context.startActivity(new Intent(context, ScanInfraredActivity.class));
            handled=true;
        }
        else
        if (itemId == R.id.sensitivty) {
            context.startActivity(new Intent(context,SensitivityActivity.class));
            handled=true;
        }
        else
        if (itemId == R.id.howToUse) {
            context.startActivity(new Intent(context, HowToUSeActivity.class));
            handled=true;
        }
        else
        {
            handled=true;
        }
        return handled;
    }
}
