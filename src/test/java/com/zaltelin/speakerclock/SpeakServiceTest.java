/*
 * Runs SpeakService through Host under a fixed clock and checks the ordered clips it plays. The
 * clips cover hour and minute, part of day, day name and demo ending. The tests also check the
 * main screen's state while speaking and how its receiver is registered. setUp stores level 2, so
 * any test needing the unpaid path stores 0 itself.
 */
package com.zaltelin.speakerclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zaltelin.speakerclock.model.service.SpeakService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeakServiceTest {

    @Before
    public void setUp() {
        Host.reset();
        Host.prefs().edit().putString("string_premium_access", "2").commit();
    }

    private static LocalDateTime at(int hour, int minute) {
        // All times fall on one fixed day, so only the hour and minute change between calls.
        return LocalDateTime.of(2026, 12, 12, hour, minute);
    }

    private static List<String> says(String... clips) {
        return Arrays.asList(clips);
    }

    @Test
    public void speakButtonSpeaksTheTimeAndStops() {
        // Volume 40 on the seek bar should become 0.4, and speed 1.5 the playback rate, which is
        // checked after the speech.
        Host.prefs().edit().putString("speed_List", "1.5").putInt("vol_seek_bar", 40).commit();
        MainActivity activity = Host.start();

        activity.findViewById(R.id.button_main_frag).performClick();
        // The button only asks for the service. The test then creates the service from that same
        // intent.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(SpeakService.class.getName(), started.getComponent().getClassName());

        // At 15:47 the twelve-hour clock gives three, 47 splits into forty and seven, and hour 15
        // gives afternoon.
        try (MockedStatic<LocalDateTime> ignored = Host.clockAt(at(15, 47))) {
            ServiceController<SpeakService> service = Host.startService(started);
            // Idling lets the screen react to the start: the progress bar shows and the settings
            // and ways buttons are disabled.
            Host.idle();
            assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_Bar_speak_on).getVisibility());
            assertFalse(activity.findViewById(R.id.button_settings_sound).isEnabled());
            assertFalse(activity.findViewById(R.id.button_ways_start).isEnabled());

            assertEquals(says("the_time_is", "three", "and", "forty", "and", "seven", "minutes", "afternoon"),
                    Host.finish(service));
        }
        ShadowSoundPool.Playback three = shadowOf(Host.pool).getResourcePlaybacks(R.raw.three).get(0);
        assertEquals(0.4f, three.leftVolume, 0.001f);
        assertEquals(1.5f, three.rate, 0.001f);
        // After destroy and idle, the progress bar hides and both buttons work again.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progress_Bar_speak_on).getVisibility());
        assertTrue(activity.findViewById(R.id.button_settings_sound).isEnabled());
        assertTrue(activity.findViewById(R.id.button_ways_start).isEnabled());
    }

    @Test
    public void mainScreenListensOnceAcrossResumes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A pause and resume must not register a second receiver.
        controller.pause().resume();
        Host.idle();
        assertEquals(1, speakListeners());

        // Leaving for settings unregisters the receiver, and going back registers exactly one
        // again.
        controller.get().findViewById(R.id.button_settings_sound).performClick();
        Host.idle();
        assertEquals(0, speakListeners());
        controller.get().onBackPressed();
        Host.idle();
        assertEquals(1, speakListeners());
    }

    private static int speakListeners() {
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(SpeakService.SPEAK_ON)).size();
    }

    @Test
    public void minutesFollowTheirRules() {
        // With part of day off, only time words remain. Minute 0 adds nothing, 1 is singular, 17
        // is seven then asra, round tens are one word, and 59 is fifty and nine.
        Host.prefs().edit().putBoolean("specify_time_of_day", false).commit();

        assertEquals(says("the_time_is", "three"), Host.speak(at(3, 0)));
        assertEquals(says("the_time_is", "three", "and", "one", "minute"), Host.speak(at(3, 1)));
        assertEquals(says("the_time_is", "three", "and", "twelve", "minutes"), Host.speak(at(3, 12)));
        assertEquals(says("the_time_is", "three", "and", "seven", "asra", "minutes"), Host.speak(at(3, 17)));
        assertEquals(says("the_time_is", "three", "and", "forty", "minutes"), Host.speak(at(3, 40)));
        assertEquals(says("the_time_is", "three", "and", "fifty", "and", "nine", "minutes"), Host.speak(at(3, 59)));
    }

    @Test
    public void hourAndMinuteComeFromOneReading() {
        Host.prefs().edit().putBoolean("specify_time_of_day", false).commit();
        LocalDateTime first = at(3, 59);
        LocalDateTime next = at(4, 0);
        try (MockedStatic<LocalDateTime> clock = Host.clockAt(first)) {
            // The clock gives 3:59 first and 4:00 on later calls. The speech must stay at 3:59, so
            // hour and minute come from one reading.
            clock.when(LocalDateTime::now).thenReturn(first, next);
            assertEquals(says("the_time_is", "three", "and", "fifty", "and", "nine", "minutes"),
                    Host.finish(Host.startService(new Intent())));
        }
    }

    @Test
    public void partModeSaysQuarterAndHalfOnly() {
        // With minutes in full off, 15 and 30 become vrva and half, while other minutes such as 20
        // are still spoken in full.
        Host.prefs().edit().putBoolean("specify_time_of_day", false).putBoolean("minutes_in_full", false).commit();

        assertEquals(says("the_time_is", "three", "vrva", "minutes"), Host.speak(at(3, 15)));
        assertEquals(says("the_time_is", "three", "half", "minutes"), Host.speak(at(3, 30)));
        assertEquals(says("the_time_is", "three", "and", "twenty", "minutes"), Host.speak(at(3, 20)));
    }

    @Test
    public void timeOfDayFollowsTheHour() {
        // Hours follow a twelve-hour clock, with 0 and 12 both said as twelve. The part-of-day
        // word follows the hour: 4 is before_morning, 17 is afternoon, 18 is evening and 22 is
        // night.
        assertEquals(says("the_time_is", "twelve", "night"), Host.speak(at(0, 0)));
        assertEquals(says("the_time_is", "four", "before_morning"), Host.speak(at(4, 0)));
        assertEquals(says("the_time_is", "eleven", "morning"), Host.speak(at(11, 0)));
        assertEquals(says("the_time_is", "twelve", "noon"), Host.speak(at(12, 0)));
        assertEquals(says("the_time_is", "five", "afternoon"), Host.speak(at(17, 0)));
        assertEquals(says("the_time_is", "six", "evening"), Host.speak(at(18, 0)));
        assertEquals(says("the_time_is", "ten", "night"), Host.speak(at(22, 0)));
    }

    @Test
    public void dayNameNeedsTheFullVersionAndItsSetting() {
        Host.prefs().edit().putBoolean("specify_time_of_day", false).commit();
        // The day name needs both specify_day_name and level 2. Dropping to level 0 removes it
        // again.
        assertEquals(says("the_time_is", "three"), Host.speak(at(3, 0)));

        Host.prefs().edit().putBoolean("specify_day_name", true).commit();
        assertEquals(says("the_time_is", "three", "saturday"), Host.speak(at(3, 0)));

        Host.prefs().edit().putString("string_premium_access", "0").commit();
        assertFalse(Host.speak(at(3, 0)).contains("saturday"));
    }

    @Test
    public void demoEndingOnlyWithoutTheFullVersion() {
        Host.prefs().edit().putBoolean("specify_time_of_day", false).commit();
        // At level 2 there is never a demo ending. When unpaid, pick 1 ends the speech with demo2
        // and pick 5 ends it with nothing.
        assertEquals(says("the_time_is", "three"), speakWithDemo(1));

        Host.prefs().edit().putString("string_premium_access", "0").commit();
        assertEquals(says("the_time_is", "three", "demo2"), speakWithDemo(1));
        assertEquals(says("the_time_is", "three"), speakWithDemo(5));
    }

    /** Speaks at 3:00 with the service's random pick of a demo ending set to pick. */
    private static List<String> speakWithDemo(int pick) {
        try (MockedStatic<LocalDateTime> ignored = Host.clockAt(at(3, 0))) {
            ServiceController<SpeakService> service = Robolectric.buildService(SpeakService.class).create();
            // The pick is set between create and startCommand, and only when unpaid.
            if (!"2".equals(Host.prefs().getString("string_premium_access", "0"))) {
                Host.setStatic(SpeakService.class, "randomSayEnds", pick);
            }
            return Host.finish(service.startCommand(0, 1));
        }
    }

    @Test
    public void secondStartWhileSpeakingIsIgnored() {
        try (MockedStatic<LocalDateTime> ignored = Host.clockAt(at(15, 0))) {
            ServiceController<SpeakService> service = Host.startService(new Intent());
            // A second start id during the speech must not add a second run of clips.
            service.startCommand(0, 2);
            assertEquals(says("the_time_is", "three", "afternoon"), Host.finish(service));
        }
    }

    @Test
    public void withoutTheTimeIsNoStaleClipPlays() {
        // A first speech fills the pool. The second one, with the_time_is off, must begin at the
        // hour with no clip left over from the first.
        Host.speak(at(15, 0));
        Host.prefs().edit().putBoolean("say_the_time_is", false).commit();

        assertEquals(says("three", "afternoon"), Host.speak(at(15, 0)));
    }
}
