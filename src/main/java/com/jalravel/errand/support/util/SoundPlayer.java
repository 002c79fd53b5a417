package com.jalravel.errand.support.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Short prompt sounds (start / stop taking orders) on a SoundPool. Sounds are loaded once under
 * a caller-chosen key and played by that key.
 */
public class SoundPlayer {

    private final Context context;
    private final SoundPool soundPool;
    /** caller key → SoundPool sound id */
    private final SparseIntArray sounds = new SparseIntArray();

    public SoundPlayer(Context context, int maxStreams) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(maxStreams)
                .setAudioAttributes(attributes)
                .build();
    }

    /**
     * Loads the raw resource rawRes and keeps it under key (a later load replaces it).
     */
    public void load(int key, int rawRes) {
        sounds.put(key, soundPool.load(context, rawRes, 1));
    }

    /**
     * Plays the sound kept under key at full volume; loop is SoundPool's loop count (0 plays
     * once, -1 forever). Returns the stream id, or 0 when nothing is loaded under key.
     */
    public int play(int key, int loop) {
        int soundId = sounds.get(key, 0);
        if (soundId == 0) {
            return 0;
        }
        return soundPool.play(soundId, 1f, 1f, 1, loop, 1f);
    }

    public void release() {
        sounds.clear();
        soundPool.release();
    }
}
