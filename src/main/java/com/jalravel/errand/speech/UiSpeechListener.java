package com.jalravel.errand.speech;

import android.os.Handler;
import android.os.Message;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * Forwards the speech synthesizer's progress to a Handler (usually on the main looper). Each
 * callback sends one Message whose what is one of the WHAT_* codes and whose obj is a short text
 * naming the utterance (and the error for WHAT_ERROR). Audio data and progress counts are not
 * forwarded.
 */
public class UiSpeechListener implements SpeechSynthesizerListener {

    public static final int WHAT_SYNTHESIZE_START = 1;
    public static final int WHAT_SYNTHESIZE_FINISH = 2;
    public static final int WHAT_SPEECH_START = 3;
    public static final int WHAT_SPEECH_FINISH = 4;
    public static final int WHAT_ERROR = 5;

    private final Handler handler;

    public UiSpeechListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        send(WHAT_SYNTHESIZE_START, "synthesize start: " + utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType) {
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        send(WHAT_SYNTHESIZE_FINISH, "synthesize finish: " + utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        send(WHAT_SPEECH_START, "speech start: " + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        send(WHAT_SPEECH_FINISH, "speech finish: " + utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        String detail = error == null ? "" : " (" + error.code + ") " + error.description;
        send(WHAT_ERROR, "error: " + utteranceId + detail);
    }

    private void send(int what, String text) {
        if (handler != null) {
            Message message = handler.obtainMessage(what, text);
            handler.sendMessage(message);
        }
    }
}
