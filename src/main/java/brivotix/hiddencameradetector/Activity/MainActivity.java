package brivotix.hiddencameradetector.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import brivotix.hiddencameradetector.R;
import brivotix.hiddencameradetector.Subfile.Glob;

/**
 * The home screen. Its toolbar is the action bar; RecyclerViewAdapter drives selection mode
 * through the public members. The four place buttons open their safety tips.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public static boolean isActionMode = false;
    public int selectedItemsCounter = 0;
    public Toolbar toolbar;
    /**
     * One list per tab: 0 Video, 1 Photo, 2 Audio.
     */
    public ArrayList<ArrayList<File>> selectedItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        for (int id : new int[]{R.id.bedroom, R.id.bathroom, R.id.changingRoom, R.id.outside}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bedroom:
                Glob.safetypos = 1;
                break;
            case R.id.bathroom:
                Glob.safetypos = 2;
                break;
            case R.id.changingRoom:
                Glob.safetypos = 3;
                break;
            case R.id.outside:
                Glob.safetypos = 4;
                break;
        }
        startActivity(new Intent(this, Safety_Description_Activity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sensitivity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return brivotix.hiddencameradetector.Subfile.Menu.menuAction(item.getItemId(), this);
    }
}
