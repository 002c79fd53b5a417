/*
 * Tests of ForgetPasswordActivity. Requesting an SMS code starts a 60-second countdown on the code
 * button, and the code the test server recorded resets the password, which must then log in.
 * Password length, content, match and the code are each checked on the screen and reported by
 * toast. An unregistered number gets the server's message and leaves the button usable.
 */
package com.jalravel.errand.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;

/** Reset a forgotten password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest extends AppTestSupport {

    @Test
    public void smsCodeResetsPasswordAndNewPasswordLogsIn() {
        // Consent is stored first, so the forgot-password link on LoginActivity can be clicked
        // without the agreement dialog.
        agreeToTerms();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forget_tv).performClick();
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class, nextStarted(login)).setup().get();
        type(screen, R.id.forget_password_mobile_et, "13800000002");
        TextView codeButton = screen.findViewById(R.id.forget_get_verification_code_tv);
        codeButton.performClick();
        waitUntil(() -> screen.getString(R.string.send_code_success).equals(ShadowToast.getTextOfLatestToast()));
        // Right after a successful send, the button shows 60S and is disabled.
        assertEquals("60S", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());

        // The server remembers the last code it sent to each number, so the test types the code
        // that was really issued.
        type(screen, R.id.forget_input_verification_code_et, StandInServer.lastSmsCode("13800000002"));
        type(screen, R.id.forget_input_new_password_et, "abc789");
        type(screen, R.id.forget_input_again_password_et, "abc789");
        screen.findViewById(R.id.forget_confirm_change_btn).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("abc789", MMKV.defaultMMKV().decodeString("password"));

        // Moves the main looper's clock past 60 seconds so the countdown ends and the button
        // returns to its normal text and state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(codeButton.isEnabled());
        assertEquals(screen.getString(R.string.driver_get_verification_code), codeButton.getText().toString());

        Intent main = loginAs("13800000002", "abc789");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void screenRulesShowTheirMessagesBeforeAnythingIsSent() {
        // Here the screen is opened directly, with no login and no code request.
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(screen, R.id.forget_password_mobile_et, "13800000004");
        type(screen, R.id.forget_input_verification_code_et, "123456");
        // The rules are tried one at a time: five characters fail the length rule, six letters
        // fail the content rule, and differing entries fail the match rule. The fourth case passes
        // all of these, so the code hint is shown even though a code was typed.
        assertRule(screen, "abc12", "abc12", R.string.driver_password_min_number_rule);
        assertRule(screen, "abcdef", "abcdef", R.string.driver_password_content_rule);
        assertRule(screen, "abc123", "abc124", R.string.passwords_do_not_match);
        assertRule(screen, "abc123", "abc123", R.string.driver_get_verification_code_hint);

        // For an unregistered number the server's message must appear, and the button must stay
        // enabled, meaning no countdown started.
        type(screen, R.id.forget_password_mobile_et, "13900000000");
        screen.findViewById(R.id.forget_get_verification_code_tv).performClick();
        waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.findViewById(R.id.forget_get_verification_code_tv).isEnabled());
    }

    private static void assertRule(ForgetPasswordActivity screen, String password, String again, int message) {
        type(screen, R.id.forget_input_new_password_et, password);
        type(screen, R.id.forget_input_again_password_et, again);
        // All four cases click the same confirm button, so each click goes through
        // tapAfterThrottle.
        tapAfterThrottle(screen.findViewById(R.id.forget_confirm_change_btn));
        assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
    }

    static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks past RxView's 500 ms throttleFirst of the previous click. */
    static void tapAfterThrottle(View view) {
        // Waits in real time, past the 500 ms window.
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Also advances the main looper's clock by the same amount, so the throttle window has
        // passed on either clock before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550));
        view.performClick();
    }
}
