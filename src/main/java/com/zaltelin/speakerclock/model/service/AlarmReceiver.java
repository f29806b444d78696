/*
 * Starts SpeakService as a foreground service whenever this receiver gets a broadcast, so the
 * speaking runs in the service rather than in the receiver.
 */
package com.zaltelin.speakerclock.model.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, SpeakService.class);
        ContextCompat.startForegroundService(context, serviceIntent);
    }
}
