/*
 * Inflates the clock widget's page and wires its one button to the shared requestPin in
 * WayWidgetButtonFragment, passing DigitalClockWidget as the provider to pin.
 */
package com.zaltelin.speakerclock.ui.ways;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zaltelin.speakerclock.databinding.FragmentDigitalClockWidgetBinding;
import com.zaltelin.speakerclock.ui.widget.DigitalClockWidget;

/**
 * The clock widget's page: its button asks the launcher to pin the widget.
 */
public class DigitalClockWidgetFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDigitalClockWidgetBinding binding =
                FragmentDigitalClockWidgetBinding.inflate(inflater, container, false);
        // The context is read when the button is clicked, not when the view is built. The request
        // does nothing below Android 8 or on a launcher without pinning.
        binding.buttonAddWidget.setOnClickListener(v ->
                WayWidgetButtonFragment.requestPin(requireContext(), DigitalClockWidget.class));
        return binding.getRoot();
    }
}
