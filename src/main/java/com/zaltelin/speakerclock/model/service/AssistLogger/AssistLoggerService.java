/*
 * Declares a voice interaction service that adds no behavior of its own.
 */
package com.zaltelin.speakerclock.model.service.AssistLogger;

import android.service.voice.VoiceInteractionService;

public class AssistLoggerService extends VoiceInteractionService {
}
