// Stand-in for the Baidu TTS SDK (not served): SpeechSynthesizer speaks nothing. It keeps its settings and,
// for each speak(text), reports to the listener (on the main looper) onSynthesizeStart, onSynthesizeFinish,
// onSpeechStart, onSpeechProgressChanged(text length), onSpeechFinish with utterance ids "0", "1", ...;
// speak returns 0, or -1 (with onError) before initTts or for empty text. Each text it would say is
// written to the log (tag "SpeechSynthesizer", "speak: <text>") in place of the audio.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    private static SpeechSynthesizer instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private String secretKey;
    private TtsMode mode;
    private int nextUtterance;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public synchronized void setContext(Context context) {
        this.context = context;
    }

    public synchronized void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public synchronized int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public synchronized int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    public synchronized int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public synchronized String getParam(String key) {
        return params.get(key);
    }

    public synchronized int initTts(TtsMode mode) {
        this.mode = mode;
        return 0;
    }

    public synchronized int speak(String text) {
        final String id = String.valueOf(nextUtterance++);
        final SpeechSynthesizerListener l = listener;
        if (mode == null || text == null || text.isEmpty()) {
            if (l != null) {
                mainHandler.post(() -> l.onError(id, new SpeechError(-1, mode == null ? "tts not initialized" : "empty text")));
            }
            return -1;
        }
        Log.i("SpeechSynthesizer", "speak: " + text);
        if (l != null) {
            mainHandler.post(() -> {
                l.onSynthesizeStart(id);
                l.onSynthesizeFinish(id);
                l.onSpeechStart(id);
                l.onSpeechProgressChanged(id, text.length());
                l.onSpeechFinish(id);
            });
        }
        return 0;
    }

    public synchronized int stop() {
        return 0;
    }

    public synchronized int release() {
        mode = null;
        return 0;
    }
}
