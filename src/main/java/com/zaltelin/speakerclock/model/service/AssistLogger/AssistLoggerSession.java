/*
 * Handles the system assistant gesture by starting SpeakService when the stored premium value
 * equals "2", or else showing a long Hebrew toast about buying the full version. Either way, the
 * session hides itself at once, so it only triggers an action and shows no UI of its own.
 */
package com.zaltelin.speakerclock.model.service.AssistLogger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.voice.VoiceInteractionSession;
import android.widget.Toast;

import com.zaltelin.speakerclock.model.service.SpeakService;
import com.zaltelin.speakerclock.utils.DefaultPreferencesManager;

import java.util.Objects;

public class AssistLoggerSession extends VoiceInteractionSession {
    public AssistLoggerSession(Context context) {
        super(context);
    }

    @Override
    public void onShow(Bundle args, int showFlags) {
        super.onShow(args, showFlags);
        // Objects.equals returns false for a null premium value, so a missing value leads to the
        // toast rather than an exception.
        if (Objects.equals(DefaultPreferencesManager.getInstance(getContext()).getPremium(), "2")) {
            Intent serviceIntent = new Intent(this.getContext(), SpeakService.class);
            this.getContext().startService(serviceIntent);
        } else {
            Toast.makeText(getContext(), "להפעלה דרך כפתור הבית יש לרכוש את הגירסה המלאה", Toast.LENGTH_LONG).show();
        }
        // Hiding right after the action closes the assistant session, so nothing stays on screen.
        hide();
    }


}
