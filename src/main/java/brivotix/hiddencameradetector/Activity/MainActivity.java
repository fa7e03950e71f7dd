/*
 * Builds the home screen: the toolbar becomes the action bar, seven buttons share one click
 * handler, and a RecyclerView lists one tab's files, starting on Video. The adapter drives
 * selection mode through the static flag and the public counter, list and toolbar, and the back
 * key resets them and rebuilds the current tab.
 */
package brivotix.hiddencameradetector.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import brivotix.hiddencameradetector.R;
import brivotix.hiddencameradetector.Subfile.Glob;
import brivotix.hiddencameradetector.adpter.RecyclerViewAdapter;

/**
 * The home screen. Its toolbar is the action bar; RecyclerViewAdapter drives selection mode
 * through the public members. The four place buttons open their safety tips; the Video, Photo
 * and Audio tabs list the files of the public Movies, Pictures and Music folders.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance and outlives any one screen.
     */
    public static boolean isActionMode = false;
    public int selectedItemsCounter = 0;
    public Toolbar toolbar;
    /**
     * One list per tab: 0 Video, 1 Photo, 2 Audio.
     */
    public ArrayList<ArrayList<File>> selectedItems = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Last tab shown, kept so leaving selection mode can rebuild the same list.
     */
    private String tabTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        for (int id : new int[]{R.id.bedroom, R.id.bathroom, R.id.changingRoom, R.id.outside, R.id.video, R.id.photo, R.id.audio}) {
            findViewById(id).setOnClickListener(this);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showTab("Video");
    }

    private void showTab(String title) {
        tabTitle = title;
        // Any title other than Video or Photo falls through to Music, so Audio relies on that
        // default.
        String folder = title.equals("Video") ? Environment.DIRECTORY_MOVIES
                : title.equals("Photo") ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MUSIC;
        ArrayList<File> files = new ArrayList<>();
        // listFiles gives null for a missing or unreadable folder, which leaves the list empty;
        // subfolders are dropped, so a Pictures folder holding a.png, b.png and a directory lists
        // two cards.
        File[] all = Environment.getExternalStoragePublicDirectory(folder).listFiles();
        if (all != null) for (File file : all) if (file.isFile()) files.add(file);
        recyclerView.setAdapter(new RecyclerViewAdapter(this, files, title));
    }

    /**
     * Leaves selection mode, showing the tab's cards anew and unselected; otherwise goes back.
     */
    @Override
    public void onBackPressed() {
        if (isActionMode) {
            isActionMode = false;
            selectedItemsCounter = 0;
            selectedItems.clear();
            toolbar.setTitle(getTitle());
            toolbar.setNavigationIcon(null);
            // Makes onCreateOptionsMenu run again so the menu is rebuilt for normal mode.
            supportInvalidateOptionsMenu();
            showTab(tabTitle);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bedroom:
                // Places store 1 to 4 and break to the shared startActivity below.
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
            case R.id.video:
                showTab("Video");
                // Tabs return early so only the four places open the tips screen.
                return;
            case R.id.photo:
                showTab("Photo");
                return;
            case R.id.audio:
                showTab("Audio");
                return;
        }
        // safetypos is set first, so the tips screen opens for the place just tapped.
        startActivity(new Intent(this, Safety_Description_Activity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sensitivity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Fully qualified since Menu alone names the imported android.view.Menu.
        return brivotix.hiddencameradetector.Subfile.Menu.menuAction(item.getItemId(), this);
    }
}
