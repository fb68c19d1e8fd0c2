package com.norsatra.threeho.Main_Menu;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norsatra.threeho.ActivitesFragment.LastActivity;
import com.norsatra.threeho.SimpleClasses.AppPreferences;
import com.norsatra.threeho.SimpleClasses.ThemeUtils;

/**
 * The launcher: shows the main menu, and opens the exit screen on a back press that the menu
 * doesn't take.
 */
public class MainMenuActivity extends AppCompatActivity {

    /**
     * The intent that launched the app, read by MainMenuFragment.
     */
    public static Intent launchIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is replaced on every onCreate, including recreation.
        launchIntent = getIntent();
        // AppPreferences.sharedPreferences stays null until this line runs.
        AppPreferences.sharedPreferences = ThemeUtils.getPreferences(this);
        // On recreation the fragment manager restores the menu itself, so a second one is not
        // added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MainMenuFragment())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // This assumes the content container holds a MainMenuFragment.
        MainMenuFragment mainMenuFragment = (MainMenuFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (!mainMenuFragment.onBackPressed()) {
            // The menu finishes after starting the exit screen, so back from there doesn't come
            // here.
            startActivity(new Intent(this, LastActivity.class));
            finish();
        }
    }
}
