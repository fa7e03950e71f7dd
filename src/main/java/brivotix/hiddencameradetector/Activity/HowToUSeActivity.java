/*
 * Displays the usage instructions, sets the app's asset font on every TextView in its layout, and
 * shows the same options menu as the home screen, handing each chosen item to the app's Menu
 * helper.
 */
package brivotix.hiddencameradetector.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import brivotix.hiddencameradetector.R;
import brivotix.hiddencameradetector.Subfile.CustomFont;

/**
 * Shows how to use the app.
 */
public class HowToUSeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);
        CustomFont.overrideFonts(this, findViewById(R.id.parent));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sensitivity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Fully qualified because the simple name Menu here means the imported android.view.Menu.
        return brivotix.hiddencameradetector.Subfile.Menu.menuAction(item.getItemId(), this);
    }
}
