/*
 * Provides a preference row that shows the stored reminder time and opens a Material time picker
 * when tapped. The hour and minute live in default shared preferences under notification_hour and
 * notification_minute, with 08:00 as the default. The row is rebuilt from them on each bind, and a
 * confirmed pick writes both keys and refreshes the text. The row's enabled state follows the
 * enabled state of the preference it depends on.
 */
package com.zaltelin.speakerclock.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.zaltelin.speakerclock.MainActivity;
import com.zaltelin.speakerclock.R;
import com.zaltelin.speakerclock.databinding.TimePickerRowBinding;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;

public class TimePreference extends Preference implements View.OnClickListener {
    /**
     * Set only on Android O and above, which is also the only branch in updateUiText that uses it.
     */
    private DateTimeFormatter formatter;
    private int currentHour;
    private int currentMinute;
    private SharedPreferences sharedPrefs;
    private TimePickerRowBinding binding;
    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        // The formatter has to exist before updateUiText runs at the end of this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);
        }
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        currentHour = sharedPrefs.getInt("notification_hour", 8);
        currentMinute = sharedPrefs.getInt("notification_minute", 0);
        binding = TimePickerRowBinding.bind(holder.itemView);
        updateUiText(currentHour, currentMinute);
        super.onBindViewHolder(holder);
        binding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The context must be a MainActivity, because its fragment manager hosts the picker
        // dialog.
        MainActivity activity = (MainActivity) getContext();
        // Read again here so the picker opens at the saved time, even if the time changed after
        // the row was bound.
        currentHour = sharedPrefs.getInt("notification_hour", 8);
        currentMinute = sharedPrefs.getInt("notification_minute", 0);
        boolean is24HourFormat = DateFormat.is24HourFormat(getContext());
        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(is24HourFormat ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H)
                .setHour(currentHour)
                .setMinute(currentMinute)
                .setTitleText(getContext().getString(R.string.choose_alarm_time_dialog))
                .build();
        picker.addOnPositiveButtonClickListener(v1 -> {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            int newHour = picker.getHour();
            int newMinute = picker.getMinute();
            // Both keys are written in one apply; each key change still reaches SettingsFragment's
            // listener when it is registered.
            editor.putInt("notification_hour", newHour);
            editor.putInt("notification_minute", newMinute);
            editor.apply();

            updateUiText(newHour, newMinute);

        });

        picker.show(activity.getSupportFragmentManager(), "timepicker");
    }

    private void updateUiText(int hour, int minute) {
        String humanTime;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalTime time = LocalTime.of(hour, minute);
            humanTime = formatter.format(time);
        } else {
            // Before Android O the time is zero-padded in 24-hour form, so hour 8 and minute 5
            // show as "08:05".
            Locale locale = new Locale("iw", "IL");
            humanTime = String.format(locale,"%02d:%02d", hour, minute);
        }
        binding.timePickerDescription.setText(
                String.format(
                        getContext().getString(R.string.notification_hour_description), "~"+humanTime
                )
        );
    }

    @Override
    public void onDependencyChanged(Preference dependency, boolean disableDependent) {
        super.onDependencyChanged(dependency, disableDependent);
        // Copies the dependency's own enabled state instead of using the disableDependent flag.
        setEnabled(dependency.isEnabled());
    }
}
