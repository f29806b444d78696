/*
 * Gives the system a new AssistLoggerSession, built on this service's context, each time a session
 * is requested; the args bundle is ignored.
 */
package com.zaltelin.speakerclock.model.service.AssistLogger;

import android.os.Bundle;
import android.service.voice.VoiceInteractionSession;
import android.service.voice.VoiceInteractionSessionService;

public class AssistLoggerSessionService extends VoiceInteractionSessionService {

    @Override
    public VoiceInteractionSession onNewSession(Bundle args) {
        return new AssistLoggerSession(this);
    }
}
