package com.zaltelin.speakerclock;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltelin.speakerclock.databinding.ActivityMainBinding;

/**
 * The start: the toolbar as the action bar above content_main, whose NavHostFragment shows
 * nav_graph from MainFragment. MainFragment fills and handles the options menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar becomes the action bar, so the options menu that MainFragment fills shows on
        // it.
        setSupportActionBar(binding.toolbar);
    }
}
