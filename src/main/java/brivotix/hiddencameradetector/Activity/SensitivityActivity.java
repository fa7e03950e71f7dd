/*
 * Lets the user set detection sensitivity, stored as the int "Sensitivity" in the private
 * "HCDETECTOR" preferences. The stored value is the inverse of the slider: stored = 130 -
 * progress, so slider 100 stores 30 and slider 0 stores 130. Each slider move writes straight to
 * preferences, and menu items are handled by the shared Menu.menuAction.
 */
package brivotix.hiddencameradetector.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.TextView;

import brivotix.hiddencameradetector.R;
import brivotix.hiddencameradetector.Subfile.CustomFont;

public class SensitivityActivity extends AppCompatActivity {

    /**
     * Matches the preferences default, so with nothing saved the slider opens at 130 - 65 = 65%.
     */
    private int sensitivityVal = 65;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensitivity);


        CustomFont.overrideFonts(this, findViewById(R.id.parent));

        SeekBar sensitivity = (SeekBar) findViewById(R.id.seekBar);
        final TextView sensText = (TextView) findViewById(R.id.sentivityText);

        final SharedPreferences prefs = getBaseContext().getSharedPreferences("HCDETECTOR",Context.MODE_PRIVATE);

        sensitivityVal = prefs.getInt("Sensitivity", 65);
        // Turns the stored value back into a slider position, e.g. stored 50 gives progress 80 and
        // the label "80%".
        sensitivity.setProgress(130 - sensitivityVal);
        sensText.setText(String.valueOf(130 - sensitivityVal) + "%");

        // The listener is attached after the initial setProgress, so loading the saved value does
        // not write it back.
        sensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same as 130 - progress, the inverse of the load step: progress 80 stores 50.
                sensitivityVal = 100 - progress + 30;
                sensText.setText(String.valueOf(progress) + "%");


                // commit() writes synchronously, once per progress change while dragging.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("Sensitivity",sensitivityVal);
                editor.commit();

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sensitivity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return brivotix.hiddencameradetector.Subfile.Menu.menuAction(id, this);
    }

}
