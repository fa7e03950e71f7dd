package brivotix.hiddencameradetector.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.io.File;
import java.util.ArrayList;

import brivotix.hiddencameradetector.R;

/**
 * The home screen. Its toolbar is the action bar; RecyclerViewAdapter drives selection mode
 * through the public members.
 */
public class MainActivity extends AppCompatActivity {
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
