/*
 * Tests of changing the password through ChangePasswordActivity against the test server. A correct
 * old password must finish the screen, store the new password in MMKV and allow logging in with
 * it. A wrong old password keeps the screen open and shows the server's message. A blank old
 * password is refused before any request is sent.
 */
package com.jalravel.errand.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Change the password from Edit info's password row. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends AppTestSupport {

    @Test
    public void oldPasswordChangesItAndNewOneLogsIn() {
        loginAs("13800000003", "123456");
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        edit.findViewById(R.id.edit_info_login_password_siv).performClick();
        // The password row on Edit info must start ChangePasswordActivity; that same intent then
        // builds the screen.
        Intent next = nextStarted(edit);
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        submit(screen, "123456", "xyz321", "xyz321");
        // The answer arrives on another thread, so waitUntil idles the main looper until the
        // screen finishes.
        waitUntil(screen::isFinishing);
        assertEquals("xyz321", MMKV.defaultMMKV().decodeString("password"));

        // Logging in with the new password must reach MainActivity, which proves the server
        // accepted the change.
        Intent main = loginAs("13800000003", "xyz321");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void wrongOldPasswordShowsServerMessageAndEmptyOldSendsNothing() {
        loginAs("13800000002", "123456");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        submit(screen, "000000", "xyz321", "xyz321");
        // Waits for the toast with the server's error text; the stored password must still be the
        // one used at login.
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("123456", MMKV.defaultMMKV().decodeString("password"));

        ChangePasswordActivity again = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Clears the dialog record so that any dialog after this point comes from the next submit;
        // a loading dialog would mean a request went out.
        ShadowDialog.reset();
        // A single space must be treated as an empty old password: the hint toast appears and no
        // loading dialog is recorded.
        submit(again, " ", "xyz321", "xyz321");
        assertEquals(again.getString(R.string.driver_input_old_password_hint), ShadowToast.getTextOfLatestToast());
        assertNull("a request was sent (loading shown)", ShadowDialog.getLatestDialog());
    }

    /**
     * Fills the old, new and repeated password fields and taps confirm once.
     */
    private static void submit(ChangePasswordActivity screen, String old, String password, String again) {
        ((TextView) screen.findViewById(R.id.change_input_old_password_et)).setText(old);
        ((TextView) screen.findViewById(R.id.change_input_new_password_et)).setText(password);
        ((TextView) screen.findViewById(R.id.change_input_again_password_et)).setText(again);
        screen.findViewById(R.id.change_confirm_change_btn).performClick();
    }
}
