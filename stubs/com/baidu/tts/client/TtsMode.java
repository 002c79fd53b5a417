// Stand-in for the Baidu TTS SDK (not served): TtsMode, online or offline synthesis.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE,
    OFFLINE,
    MIX
}
