/*
 * Builds the widget's views on each update and points its button at SpeakService, so a tap starts
 * the speech. DigitalClockWidget reuses all of this with its own layout by overriding layoutId.
 * Every id passed in gets the same views.
 */
package com.zaltelin.speakerclock.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.zaltelin.speakerclock.R;
import com.zaltelin.speakerclock.model.service.SpeakService;

/**
 * Home-screen widget whose tap speaks the time. SpeakService shows its on/off state.
 */
public class SayWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = new Intent(context, SpeakService.class);
        // From Android 8 the tap starts the service through getForegroundService. Request code 0
        // and an equal intent give every widget instance the same PendingIntent.
        PendingIntent speak = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId());
        views.setOnClickPendingIntent(R.id.appwidget_button_off, speak);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    /**
     * Subclasses override this to supply another layout. That layout must still hold
     * appwidget_button_off for the click binding.
     */
    int layoutId() {
        return R.layout.say_widget_provider;
    }
}
