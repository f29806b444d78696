/*
 * Shows the root preference screen and reacts to changes in it while the fragment is resumed.
 * Changes to the schedule keys set or cancel one exact daily alarm aimed at AlarmReceiver. Turning
 * on the day-name switch is reverted unless the stored premium string is "2", and changes to
 * volume or speed reload a sample that plays as soon as it has loaded.
 */
package com.zaltelin.speakerclock.ui.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.zaltelin.speakerclock.R;
import com.zaltelin.speakerclock.model.service.AlarmReceiver;

import java.util.Calendar;

public class SettingsFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    Context mContext;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey);
        // Only builds the pool; a sound plays later, when a load finishes.
        soundTest();
    }

    /**
     * mVol holds the seek-bar value, which defaults to 100 and is divided by 100 at playback, so
     * 50 gives a gain of 0.5.
     */
    private float mVol = 1f;
    private float mSpeed = 1f;
    private SoundPool soundPool;

    private void soundTest() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(audioAttributes)
                .build();
        // Each finished load plays the new sample once, with no loop, at priority 1 and at the
        // chosen rate.
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            soundPool.stop(sampleId);
            soundPool.play(sampleId, mVol / 100, mVol / 100, 1, 0, mSpeed);
        });
    }

    /**
     * Example: at 09:30 with hour 8 and minute 0, today at 08:00 is already past, so a day is
     * added and the alarm is set for tomorrow at 08:00, about 22.5 hours ahead.
     */
    private void scheduleService(int hour, int minute) {
        long currentTime = System.currentTimeMillis();
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(currentTime);
        Calendar scheduled = Calendar.getInstance();

        scheduled.set(Calendar.HOUR_OF_DAY, hour);
        scheduled.set(Calendar.MINUTE, minute);
        scheduled.set(Calendar.SECOND, 0);
        scheduled.set(Calendar.MILLISECOND, 0);

        if (scheduled.before(current))
            scheduled.add(Calendar.DATE, 1);
        long difference = scheduled.getTimeInMillis() - currentTime;
        Context mContext = requireContext();
        Intent intent = new Intent(mContext, AlarmReceiver.class);
        // cancelService builds the same intent with request code 0, so its PendingIntent matches
        // this one and the cancel takes effect.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // RTC_WAKEUP with allow-while-idle fires at wall-clock time even when the device is
            // dozing.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + difference, pendingIntent);
        }
    }

    private void cancelService() {
        Context mContext = requireContext();
        Intent intent = new Intent(mContext, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null)
            alarmManager.cancel(pendingIntent);


    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The pool is created in onCreatePreferences, so it is released with the view.
        soundPool.release();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with onResume, so changes are handled only while the screen is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PreferenceManager.getDefaultSharedPreferences(requireContext()).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d("SettingsFragment", "onSharedPreferenceChanged: "+key);
        // A change to any of the three schedule keys re-reads all of them. The alarm is set only
        // when the switch is on, with a default of 08:00, and is cancelled otherwise.
        switch (key) {
            case "notification_hour":
            case "speech_scheduler":
            case "notification_minute":
                boolean on = sharedPreferences.getBoolean("speech_scheduler", false);
                if (on) {
                    int hour = sharedPreferences.getInt("notification_hour", 8);
                    int minute = sharedPreferences.getInt("notification_minute", 0);
                    scheduleService(hour, minute);
                } else {
                    cancelService();
                }
                break;
            case "specify_day_name":
                SwitchPreferenceCompat switchPreferenceCompat = findPreference(key);
                if (switchPreferenceCompat != null && switchPreferenceCompat.isChecked()) {
                    // Any stored value other than "2", including a missing one that defaults to
                    // "0", turns the switch back off.
                    boolean b = !sharedPreferences.getString("string_premium_access", "0").equals("2");
                    if (b) {
                        Toast.makeText(mContext, "נדרש גירסה מלאה לפונקציה זו", Toast.LENGTH_LONG).show();
                        switchPreferenceCompat.setChecked(false);
                    }
                }
                break;
            case "vol_seek_bar":
            case "speed_List":
                mVol = sharedPreferences.getInt("vol_seek_bar", 100);
                mSpeed = Float.parseFloat(sharedPreferences.getString("speed_List", "1"));
                // Every change reloads the sample, and the load listener then plays it with the
                // new mVol and mSpeed.
                soundPool.load(mContext, R.raw.hi, 1);
                break;

        }

    }


}
