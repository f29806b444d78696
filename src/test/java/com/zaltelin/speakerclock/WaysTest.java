/*
 * Robolectric tests that drive the app's entry points: the ways screen opening each page, the
 * voice input settings button, the add-widget buttons, widget taps, widget views following the
 * speaking service, and the assistant session's check of the premium preference. Each test starts
 * after Host.reset in setUp. Tests that need MainActivity take it from Host.start, and click runs
 * Host.idle after each tap. WidgetHost applies only to the widget-state test, so there an update
 * sent for a provider reaches the views that getViewFor returns.
 */
package com.zaltelin.speakerclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.service.voice.VoiceInteractionSession;
import android.view.View;
import android.widget.RemoteViews;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.zaltelin.speakerclock.model.service.AssistLogger.AssistLoggerSessionService;
import com.zaltelin.speakerclock.model.service.SpeakService;
import com.zaltelin.speakerclock.ui.widget.DigitalClockWidget;
import com.zaltelin.speakerclock.ui.widget.SayWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

@RunWith(RobolectricTestRunner.class)
public class WaysTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null until a test calls Host.start, so nav and click may only follow that call.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        Host.reset();
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
    }

    private void click(int id) {
        // Host.idle follows every tap, so callers assert only after it.
        activity.findViewById(id).performClick();
        Host.idle();
    }

    private String startedService() {
        // getNextStartedService removes the intent it returns, so two calls in a row see two
        // separate starts; null means no start is left.
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void waysScreenOpensEachPage() {
        activity = Host.start();
        click(R.id.button_ways_start);
        assertEquals(R.id.waysStartSettingsFragment, nav().getCurrentDestination().getId());

        // Each row pairs a button on the ways-start page with the destination it must open.
        int[][] ways = {{R.id.home_way_button, R.id.wayHomeButtonFragment},
                {R.id.widget_button, R.id.wayWidgetButtonFragment},
                {R.id.widget_digital_clock_widget, R.id.digitalClockWidgetFragment}};
        for (int[] way : ways) {
            click(way[0]);
            assertEquals(way[1], nav().getCurrentDestination().getId());
            // Going back returns to the ways-start page, where the next row's button is.
            activity.onBackPressed();
            Host.idle();
        }
    }

    @Test
    public void assistantButtonOpensTheAssistantSettings() {
        activity = Host.start();
        click(R.id.button_ways_start);
        click(R.id.home_way_button);

        click(R.id.buttonGoDigitalAssistants);
        // Robolectric records the started activity instead of opening it, so its action can be
        // read here.
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void eachAddWidgetButtonPinsItsOwnWidget() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // The shadow reports pin requests as unsupported unless this is set.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        activity = Host.start();
        click(R.id.button_ways_start);

        click(R.id.widget_button);
        click(R.id.buttonAddWidget);
        assertEquals(1, widgets.getAppWidgetIds(new ComponentName(app, SayWidgetProvider.class)).length);
        // The widget page's add button pins SayWidgetProvider alone; the zero count shows it did
        // not also pin the clock widget.
        assertEquals(0, widgets.getAppWidgetIds(new ComponentName(app, DigitalClockWidget.class)).length);

        activity.onBackPressed();
        Host.idle();
        click(R.id.widget_digital_clock_widget);
        click(R.id.buttonAddWidget);
        assertEquals(1, widgets.getAppWidgetIds(new ComponentName(app, DigitalClockWidget.class)).length);
    }

    @Test
    public void eachWidgetTapStartsSpeakService() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int say = widgets.createWidget(SayWidgetProvider.class, R.layout.say_widget_provider);
        int clock = widgets.createWidget(DigitalClockWidget.class, R.layout.digital_clock_widget);

        // Both layouts use appwidget_button_off, and each tap is checked right after it, because
        // startedService consumes one start per call.
        widgets.getViewFor(say).findViewById(R.id.appwidget_button_off).performClick();
        assertEquals(SpeakService.class.getName(), startedService());
        widgets.getViewFor(clock).findViewById(R.id.appwidget_button_off).performClick();
        assertEquals(SpeakService.class.getName(), startedService());
    }

    /**
     * The launcher's part that Robolectric leaves out: an update sent for a provider reaches
     * each of its widgets.
     */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Expands the provider to every widget id bound to it and applies the views to each
            // through the id-array overload.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    @Config(shadows = WidgetHost.class)
    public void widgetsShowTheSpeakingState() {
        // Stored before the service starts; the assistant test below shows this value lets
        // speaking go ahead.
        Host.prefs().edit().putString("string_premium_access", "2").commit();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View say = widgets.getViewFor(widgets.createWidget(SayWidgetProvider.class, R.layout.say_widget_provider));
        int clock = widgets.createWidget(DigitalClockWidget.class, R.layout.digital_clock_widget);

        // The try closes the returned MockedStatic, so the fixed time holds only while the service
        // runs and is finished.
        try (MockedStatic<LocalDateTime> ignored = Host.clockAt(LocalDateTime.of(2026, 12, 12, 9, 0))) {
            ServiceController<SpeakService> service = Host.startService(new Intent(app, SpeakService.class));
            // While the service runs, the say widget shows only its on button; the text goes
            // invisible along with the off button.
            assertEquals(View.VISIBLE, say.findViewById(R.id.appwidget_button_on).getVisibility());
            assertEquals(View.INVISIBLE, say.findViewById(R.id.appwidget_button_off).getVisibility());
            assertEquals(View.INVISIBLE, say.findViewById(R.id.appwidget_text).getVisibility());
            assertEquals(View.VISIBLE, widgets.getViewFor(clock).findViewById(R.id.appwidget_button_on).getVisibility());
            Host.finish(service);
        }
        // After finishing, the say widget is back to its off button, while the clock widget's on
        // button is GONE rather than INVISIBLE.
        assertEquals(View.INVISIBLE, say.findViewById(R.id.appwidget_button_on).getVisibility());
        assertEquals(View.VISIBLE, say.findViewById(R.id.appwidget_button_off).getVisibility());
        assertEquals(View.GONE, widgets.getViewFor(clock).findViewById(R.id.appwidget_button_on).getVisibility());
    }

    @Test
    public void assistantSpeaksOnlyWithTheFullVersion() {
        AssistLoggerSessionService sessions = Robolectric.buildService(AssistLoggerSessionService.class).create().get();

        VoiceInteractionSession session = sessions.onNewSession(new Bundle());
        shadowOf(session).create();
        session.show(new Bundle(), 0);
        // Without the premium value, showing the session gives this toast and starts no service.
        assertEquals("להפעלה דרך כפתור הבית יש לרכוש את הגירסה המלאה", ShadowToast.getTextOfLatestToast());
        assertNull(startedService());

        Host.prefs().edit().putString("string_premium_access", "2").commit();
        // A new session is made after the preference changes, and its show starts SpeakService.
        session = sessions.onNewSession(new Bundle());
        shadowOf(session).create();
        session.show(new Bundle(), 0);
        assertEquals(SpeakService.class.getName(), startedService());
    }
}
