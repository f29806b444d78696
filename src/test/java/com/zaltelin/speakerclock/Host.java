package com.zaltelin.speakerclock;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.zaltelin.speakerclock.model.service.SpeakService;
import com.zaltelin.speakerclock.repositories.BillingHelper;
import com.zaltelin.speakerclock.utils.DefaultPreferencesManager;

import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part around the app under Robolectric: a launcher's start, the clock, the sound
 * system reporting loads, Android running a started service; and a clean start for each test.
 */
public final class Host {
    /**
     * The fake BillingClient records test purchases under this id. It must match the product the
     * app buys, or buy() grants nothing.
     */
    public static final String PRODUCT = "purchase_premium_version3";
    /** The pool of the last speech, kept for its playbacks. */
    public static SoundPool pool;

    private Host() {
    }

    /** Clears what the app keeps in static fields, which outlive a test in its sandbox. */
    public static void reset() {
        // These statics outlive a test. Otherwise one test's preferences, billing client and
        // speech state carry into the next.
        setStatic(DefaultPreferencesManager.class, "sInstance", null);
        setStatic(BillingHelper.class, "sInstance", null);
        setStatic(SpeakService.class, "isRunning", false);
        setStatic(SpeakService.class, "numOfLoad", 0);
        // Purchases added with addPurchaseForTest stay until cleared, so one test's purchase would
        // grant the next one the full version.
        BillingClient.clearPurchasesForTest();
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity as a launcher does. */
    public static MainActivity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start, postCreate and resume, and makes the activity visible, so
        // the main screen is laid out on return.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Runs the main-looper work that setup left queued, such as navigation to the start
        // destination.
        idle();
        return controller.get();
    }

    /** Makes LocalDateTime.now() read the given time, on this thread, until closed. */
    public static MockedStatic<LocalDateTime> clockAt(LocalDateTime time) {
        // CALLS_REAL_METHODS keeps LocalDateTime.of and the other statics real, and only now() is
        // stubbed. The mock holds on this thread only, so the service must run here.
        MockedStatic<LocalDateTime> clock = mockStatic(LocalDateTime.class, CALLS_REAL_METHODS);
        clock.when(LocalDateTime::now).thenReturn(time);
        return clock;
    }

    /** Speaks at the given time, as finish does. */
    public static List<String> speak(LocalDateTime time) {
        // The start and every later step of the service run while the clock is still mocked.
        try (MockedStatic<LocalDateTime> ignored = clockAt(time)) {
            return finish(startService(new Intent(RuntimeEnvironment.getApplication(), SpeakService.class)));
        }
    }

    /** Creates SpeakService and starts it with the intent, as Android does for a started service. */
    public static ServiceController<SpeakService> startService(Intent intent) {
        // Flags 0 and start id 1, as for a first start.
        return Robolectric.buildService(SpeakService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Reports each clip loaded, runs the service's steps until it stops itself, then destroys it
     * as Android does. Returns the clips played, in order.
     */
    public static List<String> finish(ServiceController<SpeakService> service) {
        // Read after the start, so this is the pool this speech uses.
        pool = getStatic(SpeakService.class, "soundPool");
        // Playback follows the load reports, so they are sent before any step runs.
        loadAll(pool);
        List<String> played = new ArrayList<>();
        Map<Integer, Integer> counts = new HashMap<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // One main-looper task per step, so new playbacks are listed in the order the steps made
        // them.
        for (int step = 0; !shadowOf(service.get()).isStoppedBySelf(); step++) {
            // Bounds a service that never calls stopSelf to 100 tasks.
            assertTrue("the service did not stop itself", step < 100);
            looper.runOneTask();
            // Each clip's playback count is compared with the last step's. A clip played twice in
            // one step is listed only once.
            for (Field clip : R.raw.class.getFields()) {
                int id = getInt(clip);
                int n = shadowOf(pool).getResourcePlaybacks(id).size();
                if (n > counts.getOrDefault(id, 0)) {
                    played.add(clip.getName());
                    counts.put(id, n);
                }
            }
        }
        // isStoppedBySelf only records stopSelf. onDestroy runs only here.
        service.destroy();
        // Runs work that onDestroy posted, so the main screen sees the end of the speech.
        idle();
        return played;
    }

    /** Reports every clip that the pool is loading as loaded, as the sound system does. */
    public static void loadAll(SoundPool soundPool) {
        ShadowSoundPool sounds = shadowOf(soundPool);
        for (Field clip : R.raw.class.getFields()) {
            try {
                // Robolectric throws IllegalArgumentException for a resource this pool is not
                // loading.
                sounds.notifyResourceLoaded(getInt(clip), true);
            } catch (IllegalArgumentException notLoaded) {
                // this clip was not asked for
            }
        }
    }

    public static <T> T getStatic(Class<?> type, String name) {
        return field(type, null, name);
    }

    /** The value of a private field of the app, which only a test reads. */
    public static <T> T field(Object owner, String name) {
        return field(owner.getClass(), owner, name);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // The caller's T must match the field's type, or the cast fails where the value is
            // used.
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            // A renamed or removed field fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A static final field cannot be set this way, so the fields reset() clears must stay
            // non-final.
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int getInt(Field field) {
        try {
            // R fields are static, so no owner is passed.
            return field.getInt(null);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
