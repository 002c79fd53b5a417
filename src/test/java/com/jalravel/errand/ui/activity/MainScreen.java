package com.jalravel.errand.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers of the home-screen, push, location service and WeChat tests: start MainActivity, click, look, ask the server. */
public final class MainScreen {
    private MainScreen() {
    }

    /** Clicks the view under root that reads text, then waits out RxView's 500 ms throttle (real time). */
    public static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view reads " + text, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    public static boolean shows(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible();
    }

    /** A GET or POST of the stand-in server in the app's session, as the raw JSON text. */
    public static String call(String method, String path) throws IOException {
        return callAs(MMKV.defaultMMKV().decodeString("sessionId"), method, path);
    }

    /** The same in another session (another device's user; null for none). */
    public static String callAs(String session, String method, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + System.getProperty("errand.server.port") + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (session != null) c.setRequestProperty("sessionId", session);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
