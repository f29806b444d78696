/*
 * Inflates the assistant page and opens the system voice input settings screen through an implicit
 * intent when its button is clicked.
 */
package com.zaltelin.speakerclock.ui.ways;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zaltelin.speakerclock.databinding.FragmentWayHomeButtonBinding;

/**
 * How to make the app the device assistant, with a button to the system's assistant settings.
 */
public class WayHomeButtonFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentWayHomeButtonBinding binding = FragmentWayHomeButtonBinding.inflate(inflater, container, false);
        // The settings screen runs as a separate activity. Nothing here reads a result from it, so
        // coming back just shows this page again unchanged.
        binding.buttonGoDigitalAssistants.setOnClickListener(v ->
                startActivity(new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS)));
        return binding.getRoot();
    }
}
