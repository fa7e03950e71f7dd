/*
 * Starts the app with a list of two store links built from three parallel lists, where index 0 is
 * this app and index 1 is the maker's page. All three lists hold two entries, so each row gets a
 * link, an icon slot and a title. A Start button opens the home screen.
 */
package brivotix.hiddencameradetector.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import brivotix.hiddencameradetector.Adapter.AppList_Adapter_splash1;
import brivotix.hiddencameradetector.R;
import brivotix.hiddencameradetector.Subfile.Glob;

/**
 * The launcher: lists the app's and the maker's store pages, and starts the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No icon address is known, so each row shows the placeholder.
        recyclerView.setAdapter(new AppList_Adapter_splash1(this,
                new ArrayList<>(Arrays.asList(Glob.app_link, Glob.acc_link)),
                new ArrayList<>(Arrays.asList(new String[2])),
                new ArrayList<>(Arrays.asList(Glob.app_name, "More Apps"))));
        // Nothing finishes the splash after starting MainActivity, so it stays on the back stack.
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
        });
    }
}
