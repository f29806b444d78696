/*
 * Drives the settings screen inside MainActivity and checks what each setting changes. It covers
 * the sample's volume and rate, the daily alarm and the service that alarm starts, the time
 * picker's stored time, the full-version gate on the day name, and the next speech. Expected alarm
 * times come from next, checked to within one second.
 */
package com.zaltelin.speakerclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.SoundPool;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.preference.ListPreference;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.zaltelin.speakerclock.model.service.AlarmReceiver;
import com.zaltelin.speakerclock.model.service.SpeakService;
import com.zaltelin.speakerclock.ui.settings.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * The tall screen keeps every preference row laid out in the list, which lays out only rows that
 * fit. Because of this, the time picker row can be found by id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SettingsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        Host.reset();
    }

    private SettingsFragment openSettings() {
        activity = Host.start();
        activity.findViewById(R.id.button_settings_sound).performClick();
        Host.idle();
        // The shown destination is the NavHostFragment's primary navigation fragment. The cast
        // fails if the button led anywhere else.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return (SettingsFragment) shown;
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** The epoch time of the next hour:minute from now. */
    private static long next(int hour, int minute) {
        LocalDateTime now = LocalDateTime.now();
        // Seconds and nanos are zeroed to match an alarm set on the minute. A time before now
        // moves to the next day, while an equal time stays today. For example, at 14:20 next(9, 5)
        // gives 09:05 tomorrow and next(15, 5) gives 15:05 today.
        LocalDateTime time = now.withHour(hour).withMinute(minute).withSecond(0).withNano(0);
        return (time.isBefore(now) ? time.plusDays(1) : time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void settingsOpenFromTheButtonAndTheToolbar() {
        SettingsFragment settings = openSettings();
        for (String key : new String[]{"speed_List", "vol_seek_bar", "say_the_time_is", "minutes_in_full",
                "specify_time_of_day", "specify_day_name", "speech_scheduler"}) {
            assertNotNull(key, settings.findPreference(key));
        }

        // Going back first makes the toolbar item navigate from mainFragment rather than from
        // settings itself.
        activity.onBackPressed();
        Host.idle();
        shadowOf(activity).clickMenuItem(R.id.top_bar_action_settings);
        Host.idle();
        assertEquals(R.id.settingsFragment, Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
                .getCurrentDestination().getId());
    }

    @Test
    public void volumeAndSpeedPlayTheSampleAsSet() {
        SettingsFragment settings = openSettings();
        SoundPool pool = Host.field(settings, "soundPool");

        ((SeekBarPreference) settings.findPreference("vol_seek_bar")).setValue(50);
        shadowOf(pool).notifyResourceLoaded(R.raw.hi, true);
        ShadowSoundPool.Playback hi = shadowOf(pool).getResourcePlaybacks(R.raw.hi).get(0);
        assertEquals(0.5f, hi.leftVolume, 0.001f);
        assertEquals(1f, hi.rate, 0.001f);

        // Clearing playbacks makes get(0) the replay at speed 1.25, with the volume still 0.5.
        shadowOf(pool).clearPlayed();
        ((ListPreference) settings.findPreference("speed_List")).setValue("1.25");
        shadowOf(pool).notifyResourceLoaded(R.raw.hi, true);
        hi = shadowOf(pool).getResourcePlaybacks(R.raw.hi).get(0);
        assertEquals(0.5f, hi.leftVolume, 0.001f);
        assertEquals(1.25f, hi.rate, 0.001f);
    }

    @Test
    public void dailySpeakingSetsTheNextAlarmWhichSpeaks() {
        // These are the hours one after and one before now, wrapping at midnight: at 23 the later
        // hour is 0, and at 0 the earlier hour is 23.
        int later = (LocalDateTime.now().getHour() + 1) % 24;
        int earlier = (LocalDateTime.now().getHour() + 23) % 24;
        Host.prefs().edit().putInt("notification_hour", later).putInt("notification_minute", 5).commit();
        SwitchPreferenceCompat scheduler = openSettings().findPreference("speech_scheduler");

        scheduler.setChecked(true);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(next(later, 5), alarm.getTriggerAtMs(), 1000);

        // Editing only the stored hour must move the alarm, replacing it rather than adding a
        // second one.
        Host.prefs().edit().putInt("notification_hour", earlier).commit();
        alarm = alarms().peekNextScheduledAlarm();
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(next(earlier, 5), alarm.getTriggerAtMs(), 1000);

        alarms().fireAlarm(alarm);
        Host.idle();
        assertEquals(SpeakService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // with the app in the background, Android 8 and later refuse a plain startService
        new AlarmReceiver().onReceive(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ComponentName startService(Intent service) {
                // The wrapper refuses startService the way Android 8 does for a background app.
                throw new IllegalStateException("Not allowed to start service " + service + ": app is in background");
            }
        }, new Intent());
        // Only startService is overridden, so this start came through another method of the
        // wrapper, which passes it on to the application.
        assertEquals(SpeakService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // Switching the schedule off must cancel the alarm, leaving none.
        scheduler.setChecked(false);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void timePickerStoresTheTimeAndMovesTheAlarm() {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        SettingsFragment settings = openSettings();
        ((SwitchPreferenceCompat) settings.findPreference("speech_scheduler")).setChecked(true);
        // Turning the schedule on first gives an alarm for the picker to move.
        Host.idle();

        // the row's root is timePicker, whose id Preference replaces with its own view id
        TextView description = settings.getListView().findViewById(R.id.timePickerDescription);
        ((View) description.getParent()).performClick();
        Host.idle();
        // The picker is a dialog fragment on the activity's fragment manager, found by its tag.
        MaterialTimePicker picker = (MaterialTimePicker) activity.getSupportFragmentManager().findFragmentByTag("timepicker");
        picker.setHour(21);
        picker.setMinute(30);
        // Pressing OK through the picker's own button runs the app's positive listener, just as a
        // tap would.
        picker.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        Host.idle();

        assertEquals(21, Host.prefs().getInt("notification_hour", 0));
        assertEquals(30, Host.prefs().getInt("notification_minute", 0));
        // The same description view is read again, so the row must update in place after the
        // picker closes.
        assertTrue(description.getText().toString(), description.getText().toString().contains("9:30"));
        // The alarm follows the new time: it is today before 21:30 and tomorrow after it.
        assertEquals(next(21, 30), alarms().peekNextScheduledAlarm().getTriggerAtMs(), 1000);
    }

    @Test
    public void dayNameNeedsTheFullVersion() {
        SwitchPreferenceCompat dayName = openSettings().findPreference("specify_day_name");

        dayName.setChecked(true);
        // Below level 2 the switch is refused. A Hebrew toast shows, the switch turns back off and
        // false is stored.
        assertEquals("נדרש גירסה מלאה לפונקציה זו", ShadowToast.getTextOfLatestToast());
        assertFalse(dayName.isChecked());
        assertFalse(Host.prefs().getBoolean("specify_day_name", true));

        Host.prefs().edit().putString("string_premium_access", "2").commit();
        // Level 2 is read on this next change, with no restart.
        dayName.setChecked(true);
        assertTrue(dayName.isChecked());
        assertTrue(Host.prefs().getBoolean("specify_day_name", false));
    }

    @Test
    public void aChangedSettingChangesTheNextSpeech() {
        Host.prefs().edit().putString("string_premium_access", "2").commit();
        SwitchPreferenceCompat minutesInFull = openSettings().findPreference("minutes_in_full");

        minutesInFull.setChecked(false);
        // minutes_in_full off at 3:30 must give the half clip in the next speech, so the service
        // reads the setting when it speaks.
        assertTrue(Host.speak(LocalDateTime.of(2026, 12, 12, 3, 30)).contains("half"));
    }
}
