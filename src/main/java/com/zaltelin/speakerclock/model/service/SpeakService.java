/*
 * Speaks the current time by chaining short recorded clips in a foreground service. onStartCommand
 * takes a GetTime reading, and loadTimeAudio queues one SoundPool load per clip while counting
 * them in numOfLoadNeed. Once the load-complete listener has seen that many loads, speak schedules
 * each clip on a Handler at a growing delay. Each fired callback decrements numOfLoadNeed, and the
 * callback that finds it already at zero stops the service. onDestroy then releases the pool,
 * refreshes both widgets and broadcasts the stopped state. Most of this state is static and shared
 * across these steps.
 */
package com.zaltelin.speakerclock.model.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zaltelin.speakerclock.MainActivity;
import com.zaltelin.speakerclock.R;
import com.zaltelin.speakerclock.ui.widget.DigitalClockWidget;
import com.zaltelin.speakerclock.ui.widget.SayWidgetProvider;
import com.zaltelin.speakerclock.utils.DefaultPreferencesManager;

import java.util.Objects;

public class SpeakService extends Service {

    private static final String TAG = "Speak Service";

    private static final int ID_SERVICE = 101;
    public static final String CHANNEL_ID = "SAY_TIME_SERVICE_CHANNEL";
    public static final String SPEAK_ON = "com.zaltelin.speakerclock.SPEAK_ON_ACTION";
    /**
     * Extra key under which the SPEAK_ON broadcast carries isRunning.
     */
    public static final String EXTRA_BOOLEAN = SPEAK_ON + ".EXTRA_BOOLEAN";

    private static SoundPool soundPool;
    private static final int CALENDAR_AM = 0;
    /**
     * One delay unit in saySoundClip is 250 ms before it is divided by rate.
     */
    private static final int MIL_DELAY = 250;
    private static final int[] arrDemosId = {R.raw.demo1, R.raw.demo2, R.raw.demo3};
    /**
     * Sample ids returned by soundPool.load for each slot of the sentence; speak plays them in a
     * fixed order.
     */
    private static int theTimeIsId, Hrs1Id, Min1Id, DkotId, Min2Id, endingId, TimeOfDayId, DaysId;
    private static int countDelay = 0;
    /**
     * randomSayEnds ranges over 0–7, and only 0–2 index a demo ending, so values 3–7 add no
     * ending.
     */
    private static int andId, randomSayEnds;
    /**
     * numOfLoad counts finished loads. numOfLoadNeed counts requested loads and is afterwards
     * counted down by the playback callbacks.
     */
    private static int numOfLoad = 0, numOfLoadNeed = 0;
    private static float rate = 1f, volume = 1f;
    private static Boolean sayTimeIs = true, sayTimeOfDay = true, sayMinFull = true, sayDaysName = false;
    /**
     * Per-utterance flags telling speak which minute clips were loaded.
     */
    private Boolean asra = false, min1 = false, min2 = false;
    private static Boolean isPremium = false, isRunning = false;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();

        // With one stream, at most one clip sounds at a time, so clips must be spaced by the
        // delays in speak.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(audioAttributes)
                .build();
        loadPreference();
        // floor(random * 8) yields 0–7.
        if (!isPremium) {randomSayEnds = (int) Math.floor(Math.random() * 8);}

        // speak once every requested clip has finished loading
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                numOfLoad++;
                Log.d("numOfLoadNeed",  Integer.toString(numOfLoadNeed));
                Log.d("numOfLoad",  Integer.toString(numOfLoad));
                // Every completed load counts, whatever its status. Speech starts only when the
                // count matches the number requested, and numOfLoad is reset so the next round
                // starts from zero.
                if (numOfLoadNeed == numOfLoad && numOfLoadNeed != 0) {
                    numOfLoad = 0;
                    speak();
                }
            }
        });
        super.onCreate();
    }

    private void loadPreference() {
        DefaultPreferencesManager pref = DefaultPreferencesManager.getInstance(this);
        rate = pref.getRate();
        volume = pref.getVolume();
        sayTimeIs = pref.getSayTimeIs();
        sayMinFull = pref.getSayMinFull();
        sayTimeOfDay = pref.getSayOfDay();
        sayDaysName = pref.getDayName();

        // Premium is on only when the stored value is the string "2".
        isPremium = Objects.equals(pref.getPremium(), "2");

        Log.d(TAG, "loadPreference:vol_seek_bar " + volume);
        Log.d(TAG, "loadPreference:vol_seek_bar " + isPremium);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        isRunning = false;
        // isRunning is cleared before updateWidget, so the widgets show the idle state and the
        // broadcast carries false.
        updateWidget();
        soundPool.autoPause();
        soundPool.release();

        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    private void updateWidget() {
        broadcast();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

        RemoteViews sayRemoteViews = new RemoteViews(getPackageName(), R.layout.say_widget_provider);
        ComponentName sayWidget = new ComponentName(this, SayWidgetProvider.class);

        RemoteViews clockRemoteViews = new RemoteViews(getPackageName(), R.layout.digital_clock_widget);
        ComponentName clockWidget = new ComponentName(this, DigitalClockWidget.class);

        // While speaking, the say widget shows only its on button. When idle it shows the off
        // button and text, and the clock widget's on button is removed from the layout.
        if (isRunning) {
            sayRemoteViews.setViewVisibility(R.id.appwidget_button_off, View.INVISIBLE);
            sayRemoteViews.setViewVisibility(R.id.appwidget_text, View.INVISIBLE);
            sayRemoteViews.setViewVisibility(R.id.appwidget_button_on, View.VISIBLE);

            clockRemoteViews.setViewVisibility(R.id.appwidget_button_on, View.VISIBLE);
        } else {
            sayRemoteViews.setViewVisibility(R.id.appwidget_button_off, View.VISIBLE);
            sayRemoteViews.setViewVisibility(R.id.appwidget_text, View.VISIBLE);
            sayRemoteViews.setViewVisibility(R.id.appwidget_button_on, View.INVISIBLE);

            clockRemoteViews.setViewVisibility(R.id.appwidget_button_on, View.GONE);
        }
        // Updating by ComponentName applies the views to every placed instance of that widget
        // provider.
        appWidgetManager.updateAppWidget(sayWidget, sayRemoteViews);
        appWidgetManager.updateAppWidget(clockWidget, clockRemoteViews);
    }

    private void broadcast() {
        Intent speakIntent = new Intent(SPEAK_ON);
        speakIntent.putExtra(EXTRA_BOOLEAN, isRunning);
        speakIntent.setAction(SPEAK_ON);

        sendBroadcast(speakIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");

        // A start request that arrives while speaking is ignored. Going foreground comes first, so
        // the service is foreground before any audio loads.
        if (!isRunning) {
            runAsForeground();
            isRunning = true;
            updateWidget();
            // One GetTime snapshot, so hour and minute come from the same reading.
            GetTime time = GetTime.getInstance();
            loadTimeAudio(time.getClockHrs(), time.getClockMin(), time.getClockPM(), time.getDayNum());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void runAsForeground() {
        createNotificationChannel();

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity. FLAG_IMMUTABLE supplies the mutability flag
        // that newer Android versions require.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentText(getString(R.string.sayButtonMain))
                .setSmallIcon(R.drawable.ic_baseline_access_time_24)
                .setAutoCancel(true)
                .setSound(null)
                .setContentIntent(pendingIntent)
                .build();

        startForeground(ID_SERVICE, notification);
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26; on older versions the builder's channel id
        // has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID, "Say Time", NotificationManager.IMPORTANCE_HIGH
            );
            serviceChannel.enableVibration(false);
            serviceChannel.setShowBadge(false);
            // The channel is silent, so the notification makes no sound over the spoken clips.
            serviceChannel.setSound(null, null);

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    /**
     * Every load must also raise numOfLoadNeed, or the listener never reaches its target; direct
     * soundPool.load calls elsewhere raise it themselves.
     */
    private int loadId(int R_sound) {
        numOfLoadNeed++;
        return soundPool.load(this, R_sound, 1);
    }

    private void loadTimeAudio(int clockHrs, int clockMin, int clockPM, int dayNum) {
        min1 = false;
        min2 = false;
        asra = false;
        // The load target restarts at zero for each utterance.
        numOfLoadNeed = 0;

        if (sayTimeIs) { theTimeIsId = loadId(R.raw.the_time_is); }

        // Hour
        Hrs1Id = loadNumAudio(clockHrs);

        // Minute
        if (clockMin != 0) {
            // min1 marks that minute clips exist; at minute 0 only the hour is spoken, e.g. 3:00.
            min1 = true;
            if (sayMinFull){
                loadMinAudio(clockMin);
            } else {
                // The short form has clips only for 15 and 30; other minutes fall back to the full
                // form.
                loadMinPartAudio(clockMin);
            }
        }

        // time of day - AM / PM
        if (sayTimeOfDay){loadAmPmAudio(clockPM, clockHrs);}
        // The day name is loaded only for premium users who enabled it.
        if (isPremium && sayDaysName) {DaysId = loadDayAudio(dayNum);}

        // demos sounds for NO Premium
        if (!isPremium && randomSayEnds < arrDemosId.length) {
            // Demo ending for non-premium users, chosen once per service instance in onCreate.
            endingId = loadId(arrDemosId[randomSayEnds]);
        }
    }

    private void loadMinPartAudio(int clockMin){
        // 30 plays half then minutes, and 15 plays vrva then minutes; no and clip is loaded in
        // these cases.
        if (clockMin == 30) {
            Min1Id = loadId(R.raw.half);
            DkotId = loadId(R.raw.minutes);
        }
        else if (clockMin == 15) {
            Min1Id = loadId(R.raw.vrva);
            DkotId = loadId(R.raw.minutes);
        } else {
            // This sets the static flag so speak also plays the and clip. It stays true until
            // loadPreference runs again in a later onCreate.
            sayMinFull = true;
            loadMinAudio(clockMin);
        }

    }

    private void loadMinAudio(int clockMin) {
        andId = loadId(R.raw.and);

        // Minute 1 takes the singular word.
        if (clockMin != 1) { DkotId = loadId(R.raw.minutes); }
        else {  DkotId = loadId(R.raw.minute); }

        // Minutes 1–12 use a single number clip. For 20–59 the tens clip is Min1Id and any units
        // clip is Min2Id, so 47 plays forty, and, seven. For 13–19 the units clip becomes Min1Id
        // and asra becomes Min2Id, so 17 plays seven then asra.
        if (clockMin > 12) {
            if (clockMin >= 50) {
                Min1Id = soundPool.load(this, R.raw.fifty, 1);
            } else if (clockMin >= 40) {
                Min1Id = soundPool.load(this, R.raw.forty, 1);
            } else if (clockMin >= 30) {
                Min1Id = soundPool.load(this, R.raw.thirty, 1);
            } else if (clockMin >= 20) {
                Min1Id = soundPool.load(this, R.raw.twenty, 1);
            } else {
                Min2Id = soundPool.load(this, R.raw.asra, 1);
                asra = true;
                min2 = true;
            }
            // Counts the direct soundPool.load made in whichever branch above ran.
            numOfLoadNeed++;

            int mod = clockMin % 10;
            if (mod > 0) {
                if (asra) {
                    Min1Id = loadNumAudio(mod);
                } else {
                    // andId is replaced by this second sample. The earlier and sample stays loaded
                    // and counted, and speak plays the newer one in both places.
                    andId = loadId(R.raw.and);
                    Min2Id = loadNumAudio(mod);
                }
                min2 = true;
            }

        } else {
            // Minutes 1–12 reuse the hour number clips.
            Min1Id = loadNumAudio(clockMin);
        }
    }

    private void loadAmPmAudio(int clockPM, int clockHrs) {
        // clockHrs is already 1–12 here, so 12 with AM is midnight and is spoken as night.
        if (clockPM == CALENDAR_AM) {
            switch (clockHrs) {
                case 12, 1, 2, 3 -> TimeOfDayId = soundPool.load(this, R.raw.night, 1);
                case 4, 5 -> TimeOfDayId = soundPool.load(this, R.raw.before_morning, 1);
                case 6, 7, 8, 9, 10, 11 -> TimeOfDayId = soundPool.load(this, R.raw.morning, 1);
            }
        } else {
            switch (clockHrs) {
                case 12, 1, 2 -> TimeOfDayId = soundPool.load(this, R.raw.noon, 1);
                case 3, 4, 5 -> TimeOfDayId = soundPool.load(this, R.raw.afternoon, 1);
                case 6, 7, 8, 9 -> TimeOfDayId = soundPool.load(this, R.raw.evening, 1);
                case 10,11 -> TimeOfDayId = soundPool.load(this, R.raw.night, 1);
            }
        }
        // Counted once whether or not a case matched.
        numOfLoadNeed++;
    }

    private int loadNumAudio(int clockX){
        // A value outside 1–12 leaves the id at 0 but still counts as a load.
        int idNum = 0;
        switch (clockX) {
            case 1 -> idNum = soundPool.load(this, R.raw.one, 1);
            case 2 -> idNum = soundPool.load(this, R.raw.two, 1);
            case 3 -> idNum = soundPool.load(this, R.raw.three, 1);
            case 4 -> idNum = soundPool.load(this, R.raw.four, 1);
            case 5 -> idNum = soundPool.load(this, R.raw.five, 1);
            case 6 -> idNum = soundPool.load(this, R.raw.six, 1);
            case 7 -> idNum = soundPool.load(this, R.raw.seven, 1);
            case 8 -> idNum = soundPool.load(this, R.raw.eight, 1);
            case 9 -> idNum = soundPool.load(this, R.raw.nine, 1);
            case 10 -> idNum = soundPool.load(this, R.raw.ten, 1);
            case 11 -> idNum = soundPool.load(this, R.raw.eleven, 1);
            case 12 -> idNum = soundPool.load(this, R.raw.twelve, 1);
        }
        numOfLoadNeed++;
        return idNum;
    }

    private int loadDayAudio(int dayNum){
        int idNum = 0;
        switch (dayNum) {
            // 1 is Sunday, matching GetTime's day numbering.
            case 1 -> idNum = soundPool.load(this, R.raw.sunday, 1);
            case 2 -> idNum = soundPool.load(this, R.raw.monday, 1);
            case 3 -> idNum = soundPool.load(this, R.raw.tuesday, 1);
            case 4 -> idNum = soundPool.load(this, R.raw.wednesday, 1);
            case 5 -> idNum = soundPool.load(this, R.raw.thursday, 1);
            case 6 -> idNum = soundPool.load(this, R.raw.friday, 1);
            case 7 -> idNum = soundPool.load(this, R.raw.saturday, 1);
        }
        numOfLoadNeed++;
        return idNum;
    }

    private void speak() {
        Log.d(TAG, "speak!");
        // Delays are cumulative within one utterance, so the total restarts here.
        countDelay = 0;

        if (sayTimeIs) { saySoundClip(theTimeIsId, 0); }

        // The hour plays 4 units after the opening clip, i.e. 1000 ms at rate 1 or 500 ms at rate
        // 2.
        saySoundClip(Hrs1Id,4);

        if (min1) {
            if (sayMinFull) { saySoundClip(andId, 4); }
            saySoundClip(Min1Id, 3);

            if (min2) {
                // The and clip joins tens and units, as in forty and seven; for 13–19 the units
                // clip is followed directly by asra.
                if (!asra){ saySoundClip(andId, 3);}
                saySoundClip(Min2Id, 3);
            }
        }

        if (min1) { saySoundClip(DkotId, 4); }

        if (sayTimeOfDay) { saySoundClip(TimeOfDayId, 4); }

        if (isPremium && sayDaysName) { saySoundClip(DaysId, 5); }

        // After the demo ending, a silent callback waits 23 more units; otherwise the trailing
        // silent callback waits 6.
        if (!isPremium && randomSayEnds < arrDemosId.length) {
            saySoundClip(endingId, 5);
            saySoundClip(0, 23);
        } else {
            saySoundClip(0, 6); }

        // Clears the minute flags so the next utterance starts without them.
        asra = false;
        min1 = false;
        min2 = false;
    }

    private void saySoundClip(final int soundId, int sec) {
        // The Handler runs its callbacks on the looper of the thread that called speak.
        final Handler handler = new Handler(Looper.myLooper());
        // Each call adds to the running total, so the time-is clip at 0 and the hour at 4 give 0
        // ms and 1000 ms at rate 1.
        countDelay = countDelay + sec;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // id 0 means no clip, only a delay
                if (soundId != 0) { soundPool.play(soundId, volume, volume, 1, 0, rate);}

                // numOfLoadNeed acts as a countdown here; the callback that finds it at zero stops
                // the service, which triggers onDestroy.
                if (numOfLoadNeed == 0) {
                    Log.d(TAG, "* Stop the service");
                    SpeakService.this.stopSelf();
                } else {
                    numOfLoadNeed--;
                }
            }
        }, (long) (countDelay/rate * MIL_DELAY));
    }
}
