package com.zaltelin.speakerclock.ui.widget;

import com.zaltelin.speakerclock.R;

/**
 * Home-screen clock widget, showing time and date, whose tap speaks the time. SpeakService shows
 * its progress while it speaks.
 */
public class DigitalClockWidget extends SayWidgetProvider {

    @Override
    int layoutId() {
        // Only the layout differs. The tap wiring comes from SayWidgetProvider.onUpdate.
        return R.layout.digital_clock_widget;
    }
}
