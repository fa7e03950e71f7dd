package brivotix.hiddencameradetector.Subfile;

import android.app.Activity;
import android.content.Intent;

import brivotix.hiddencameradetector.Activity.HowToUSeActivity;
import brivotix.hiddencameradetector.Activity.ScanInfraredActivity;
import brivotix.hiddencameradetector.Activity.SensitivityActivity;
import brivotix.hiddencameradetector.R;

public class Menu {
    /**
     * Starts the screen mapped to the given menu id from context. Returns true for every id,
     * including ones it doesn't handle.
     */
    public static Boolean menuAction(int item, Activity context)
    {
        Boolean add=true;
        if (item == R.id.scanInfrared) {
            context.startActivity(new Intent(context, ScanInfraredActivity.class));
            add=true;
        }
        else
        if (item == R.id.sensitivty) {
            context.startActivity(new Intent(context,SensitivityActivity.class));
            add=true;
        }
        else
        if (item == R.id.howToUse) {
            context.startActivity(new Intent(context, HowToUSeActivity.class));
            add=true;
        }
        else
        {
            add=true;
        }
        return add;
    }
}
