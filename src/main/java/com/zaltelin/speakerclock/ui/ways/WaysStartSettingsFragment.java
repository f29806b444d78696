/*
 * Shows the list of launch methods and maps each of its three buttons to a navigation action from
 * this destination. The actions lead to the assistant page, the speaking widget page and the clock
 * widget page.
 */
package com.zaltelin.speakerclock.ui.ways;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zaltelin.speakerclock.R;
import com.zaltelin.speakerclock.databinding.FragmentWaysStartSettingsBinding;

/**
 * Lists the ways to start the app, each opening its own page.
 */
public class WaysStartSettingsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentWaysStartSettingsBinding binding =
                FragmentWaysStartSettingsBinding.inflate(inflater, container, false);
        binding.homeWayButton.setOnClickListener(v ->
                navigate(R.id.action_waysStartSettingsFragment_to_wayHomeButtonFragment));
        binding.widgetButton.setOnClickListener(v ->
                navigate(R.id.action_waysStartSettingsFragment_to_wayWidgetButtonFragment));
        binding.widgetDigitalClockWidget.setOnClickListener(v ->
                navigate(R.id.action_waysStartSettingsFragment_to_digitalClockWidgetFragment));
        return binding.getRoot();
    }

    /**
     * Finds the NavController through this fragment's NavHostFragment. The action id must belong
     * to the current destination, or navigate throws.
     */
    private void navigate(int actionId) {
        NavHostFragment.findNavController(this).navigate(actionId);
    }
}
