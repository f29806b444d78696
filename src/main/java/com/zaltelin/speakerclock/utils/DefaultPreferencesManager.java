/*
 * Reads speech settings and a premium-access status from the app's default shared preferences
 * through one lazily created instance. The getters turn stored strings and ints into a float rate,
 * a volume fraction and on/off flags for speaking.
 */
package com.zaltelin.speakerclock.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public  class DefaultPreferencesManager {

    /**
     * Status codes kept as strings under the premium key. getPremium's default "0" equals
     * AVAILABLE when nothing has been stored.
     */
    public static final String AVAILABLE = "0";
    public static final String WAITING = "1";
    public static final String PURCHASE_THE_FULL_VERSION = "2";

    private static volatile DefaultPreferencesManager sInstance; // Static pointer to singleton obj


    public static DefaultPreferencesManager getInstance(Context context) {
        // Double-checked locking: the volatile field and the second check inside the lock let only
        // one racing caller create the instance on the first call.
        if (sInstance == null) {
            synchronized (DefaultPreferencesManager.class) {
                if (sInstance == null) sInstance = new DefaultPreferencesManager(context);
            }
        }
        return sInstance;
    }


    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;

    public DefaultPreferencesManager(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
    }

    public void setPremium(String premium) {
        editor.putString("string_premium_access", premium).apply();
    }

    public String getPremium() {
        return sharedPreferences.getString("string_premium_access", "0");
    }


    public float getRate() {
        // The speed is stored as a string, so it is parsed here. "1.5" gives 1.5f, and a
        // non-numeric value throws NumberFormatException.
        return Float.parseFloat(sharedPreferences.getString("speed_List", "1"));
    }

    public float getVolume() {
        // The volume is stored as a whole percentage. 75 becomes 0.75f, and the default 100 gives
        // 1.0f.
        return (float) sharedPreferences.getInt("vol_seek_bar", 100) / 100f;
    }

    public Boolean getSayTimeIs() {
        return sharedPreferences.getBoolean("say_the_time_is", true);
    }

    public Boolean getSayMinFull() {
        return sharedPreferences.getBoolean("minutes_in_full", true);
    }

    public Boolean getSayOfDay() {
        return sharedPreferences.getBoolean("specify_time_of_day", true);
    }

    public Boolean getDayName() {
        return sharedPreferences.getBoolean("specify_day_name", false);
    }

}
