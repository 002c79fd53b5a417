package com.jalravel.errand.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalravel.errand.AppTestSupport;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the wallet tests: log in, open the user centre, follow the screens it opens. */
abstract class WalletTestSupport extends AppTestSupport {

    /** Logs in through the real login screen and opens the user centre as the home pages do. */
    static UserCenterActivity openUserCenter(String mobile) {
        loginAs(mobile, "123456");
        return userCenter();
    }

    static UserCenterActivity userCenter() {
        return Robolectric.buildActivity(UserCenterActivity.class, new Intent(app(), UserCenterActivity.class)).setup().get();
    }

    /** Starts the screen the given one opened last (it must be of the given class) with the intent it sent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Clicks a view (RxView taps pass once per 500 ms per view) and runs the main looper. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out the 500 ms tap throttle before a second tap on the same view. */
    static void pauseForThrottle() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view of page i of a screen's ViewPager2 (its fragments carry the tags f0, f1, ...). */
    static View page(FragmentActivity a, int i) {
        return a.getSupportFragmentManager().findFragmentByTag("f" + i).requireView();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The texts of the given view in each row of a list (the list is laid out tall enough for all rows). */
    static List<String> rows(View root, int listId, int textId) {
        RecyclerView rv = root.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(textId);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** Clicks the row of a list that shows the given text. */
    static void clickRow(View root, int listId, int textId, String shown) {
        int i = rows(root, listId, textId).indexOf(shown);
        if (i < 0) throw new AssertionError("no row " + shown);
        ((RecyclerView) root.findViewById(listId)).getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the latest dialog (XPopup stand-in popups are plain dialogs) is showing with this text. */
    static boolean dialogShows(String wanted) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && hasText(d.getWindow().getDecorView(), wanted);
    }

    private static boolean hasText(View v, String wanted) {
        if (v instanceof TextView && wanted.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), wanted)) return true;
        }
        return false;
    }

    /** Sends a form POST to the stand-in server in the logged-in session (to prepare records), expecting code 200; returns the answer. */
    static String serverPost(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("sessionId", MMKV.defaultMMKV().decodeString("sessionId"));
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!body.contains("\"code\":200")) throw new AssertionError(path + " answered " + body);
                return body;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
