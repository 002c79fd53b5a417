package com.jalravel.errand.location;

/**
 * Baidu speech (TTS) keys, used by the navigation TTS set-up and the order-voice service. The
 * values are placeholders, like the other YOUR_* ids of DriverApp; put the real keys here.
 */
public final class ApiKeys {

    private static final String APP_ID = "YOUR_BAIDU_TTS_APP_ID";
    private static final String API_KEY = "YOUR_BAIDU_TTS_API_KEY";
    private static final String SECRET_KEY = "YOUR_BAIDU_TTS_SECRET_KEY";

    private ApiKeys() {
    }

    public static String getAppId() {
        return APP_ID;
    }

    public static String getApiKey() {
        return API_KEY;
    }

    public static String getSecretKey() {
        return SECRET_KEY;
    }
}
