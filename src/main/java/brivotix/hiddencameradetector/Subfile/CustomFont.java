/*
 * Walks a view tree depth-first and gives each TextView the DejaVuSans font loaded from assets.
 */
package brivotix.hiddencameradetector.Subfile;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets the app's font from its assets on every TextView under a view.
 */
public class CustomFont {
    public static void overrideFonts(Context context, View v) {
        // Groups only pass the call on to their children, and a leaf that is not a TextView is
        // left alone; the typeface is loaded again for each TextView reached.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                overrideFonts(context, vg.getChildAt(i));
            }
        } else if (v instanceof TextView) {
            ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf"));
        }
    }
}
