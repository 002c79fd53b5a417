/*
 * Checks two ways a session ends: the exit button in Settings, and the app getting a not-logged-in
 * reply after the session was ended outside it. Both tests finish with assertLoggedOutTo, which
 * expects isLogin false and LoginActivity as the next screen started by the given activity. call
 * posts straight to the server with a chosen session header. This lets a test end or probe a
 * session without going through the app.
 */
package com.jalravel.errand.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.jalravel.errand.common.db.AppDatabase;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Log out from Settings, and the forced logout on a NOT_LOGIN reply. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppTestSupport {

    @Test
    public void logoutFromSettingsEndsSessionClearsDataAndOpensLogin() throws Exception {
        MainActivity main = startMain(loginAs("13800000001", "123456"));
        String session = MMKV.defaultMMKV().decodeString("sessionId");
        // EditInfo and Main stay open behind Settings, so the test can check that logging out
        // finishes every open screen, not only the one clicked.
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_exit_app_btn).performClick();
        waitUntil(settings::isFinishing);
        assertLoggedOutTo(settings);
        assertTrue(edit.isFinishing() && main.isFinishing());
        // Logging out blanks the session id, resets pushUserId to -1 and deletes user row 1.
        assertEquals("", MMKV.defaultMMKV().decodeString("sessionId"));
        assertEquals(-1, MMKV.defaultMMKV().decodeInt("pushUserId"));
        assertNull(AppDatabase.getInstance(app()).userDao().getById(1));
        // The old session id is refused by the server afterwards, which shows the logout was sent
        // there and not only cleared locally.
        assertTrue(call("v3/account/info", session).contains("\"code\":401"));
    }

    @Test
    public void notLoginReplyOnAnyScreenLogsOut() throws Exception {
        loginAs("13800000002", "123456");
        // Ending the session behind the app's back leaves MMKV still logged in, so the feedback
        // request that follows is what has to trigger the logout.
        call("v3/account/logout", MMKV.defaultMMKV().decodeString("sessionId")); // the session ends elsewhere
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextView) feedback.findViewById(R.id.feedback_input_et)).setText("路线规划很准");
        feedback.findViewById(R.id.feedback_confirm_btn).performClick();
        waitUntil(feedback::isFinishing);
        assertLoggedOutTo(feedback);
    }

    private static void assertLoggedOutTo(Activity screen) {
        assertFalse(MMKV.defaultMMKV().decodeBool("isLogin"));
        Intent next = nextStarted(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A request straight to the stand-in server with the given session; returns the reply body. */
    private static String call(String path, String session) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("sessionId", session);
        // getInputStream throws on an HTTP error status, so the 401 checked above arrives as a
        // code inside a normal JSON reply.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
