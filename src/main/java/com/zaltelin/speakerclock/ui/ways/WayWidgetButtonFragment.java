/*
 * Inflates the speaking widget's page and holds requestPin, which DigitalClockWidgetFragment also
 * calls. Each page passes its own provider class, and the launcher then shows its own
 * place-and-confirm flow. On older Android, or on launchers without pinning, the button does
 * nothing.
 */
package com.zaltelin.speakerclock.ui.ways;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zaltelin.speakerclock.databinding.FragmentWayWidgetButtonBinding;
import com.zaltelin.speakerclock.ui.widget.SayWidgetProvider;

/**
 * The speaking widget's page: its button asks the launcher to pin the widget.
 */
public class WayWidgetButtonFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentWayWidgetButtonBinding binding = FragmentWayWidgetButtonBinding.inflate(inflater, container, false);
        binding.buttonAddWidget.setOnClickListener(v -> requestPin(requireContext(), SayWidgetProvider.class));
        return binding.getRoot();
    }

    /**
     * Asks the launcher to pin the widget, where it supports pinning.
     */
    static void requestPin(Context context, Class<?> provider) {
        // Both isRequestPinAppWidgetSupported and requestPinAppWidget exist only from API 26, so
        // this check guards both calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                // The component is this app's package plus the given class. The null extras and
                // null callback mean no configuration is passed and no result is reported back.
                appWidgetManager.requestPinAppWidget(new ComponentName(context, provider), null, null);
            }
        }
    }
}
