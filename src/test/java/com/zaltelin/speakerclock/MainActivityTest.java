/*
 * Launches MainActivity as a launcher does and checks the main screen and two toolbar items. It
 * covers the title and start destination, the views on the main screen, the about dialog's version
 * and back button, and the rating item's store intent. Each test begins with Host.reset, so static
 * state from an earlier test cannot leak in.
 */
package com.zaltelin.speakerclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void startShowsTheMainScreen() {
        MainActivity activity = Host.start();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        // The NavHostFragment must start at mainFragment. The test compares the current
        // destination's id, not a fragment instance.
        assertEquals(R.id.mainFragment, Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
                .getCurrentDestination().getId());
        assertTrue(activity.findViewById(R.id.timeText) instanceof TextClock);
        assertTrue(activity.findViewById(R.id.dateText) instanceof TextClock);
        // Every listed view must be present and VISIBLE on start. This includes
        // purchaseStatusText, which becomes INVISIBLE once the full version is owned.
        for (int id : new int[]{R.id.timeText, R.id.dateText, R.id.button_main_frag, R.id.button_settings_sound, R.id.button_ways_start,
                R.id.button_purchase_full_version, R.id.purchaseStatusText}) {
            View view = activity.findViewById(id);
            assertNotNull(view);
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        assertEquals(activity.getString(R.string.sayButtonMain),
                ((Button) activity.findViewById(R.id.button_main_frag)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersion() {
        MainActivity activity = Host.start();

        // clickMenuItem drives the options menu that MainFragment fills, so it is the fragment's
        // handling that opens the about dialog.
        shadowOf(activity).clickMenuItem(R.id.top_bar_action_about);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView version = dialog.findViewById(R.id.versionName);
        // The version line is the ver string, then one space, then the expected version name.
        assertEquals(activity.getString(R.string.ver) + " 0.9.2", version.getText().toString());
        Button back = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button is expected to carry a fixed Hebrew label.
        assertEquals("חזור", back.getText().toString());
    }

    @Test
    public void ratingOpensTheStorePageAndSurvivesNoHandler() {
        MainActivity activity = Host.start();

        shadowOf(activity).clickMenuItem(R.id.top_bar_action_rating);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zaltelin.speakerclock",
                rate.getDataString());

        // With checkActivities on, Robolectric throws when no activity handles the intent. The
        // second click must be absorbed by the app, leaving the main screen shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.top_bar_action_rating);
        assertTrue(activity.findViewById(R.id.button_main_frag).isShown());
    }
}
