/*
 * Covers mobile and password login in three cases: an accepted login, a password the server
 * rejects, and input the screen refuses before sending anything. A good login is judged by what it
 * leaves in MMKV and in the user table of AppDatabase. Failures are judged by the latest toast and
 * by no activity being started. tryLogin builds a fresh LoginActivity for each attempt after
 * agreeing to the terms and granting permissions.
 */
package com.jalravel.errand.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.UserBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with mobile and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    @Test
    public void loginOpensMainAndStoresSession() {
        Intent main = loginAs("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MMKV mmkv = MMKV.defaultMMKV();
        // This account holds both roles, so driverFlag and riderFlag are both 1, and both duty
        // status keys are written.
        assertEquals(true, mmkv.decodeBool("isLogin"));
        assertEquals("rider_driver_id_1", mmkv.decodeString("alias"));
        assertEquals(1, mmkv.decodeInt("driverFlag"));
        assertEquals(1, mmkv.decodeInt("riderFlag"));
        assertTrue(mmkv.containsKey("workStatus") && mmkv.containsKey("errandWorkStatus"));
        UserBean user = AppDatabase.getInstance(app()).userDao().getById(1);
        assertEquals("13800000001", user.getMobile());
        // The session id kept in MMKV and the one saved with the user row must be the same value.
        assertEquals(mmkv.decodeString("sessionId"), user.getSessionId());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysOnLogin() {
        LoginActivity login = tryLogin("13800000002", "654321");
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No next screen and isLogin still false show that the rejected login left no session
        // behind.
        assertNull(nextStarted(login));
        assertFalse(MMKV.defaultMMKV().decodeBool("isLogin"));
    }

    @Test
    public void emptyOrSpacedFieldShowsItsHintAndSendsNothing() {
        // The three cases are an empty mobile, a password of only spaces that gets the plain
        // password hint, and a space inside an otherwise filled password.
        assertRefused("", "123456", R.string.login_mobile_hint);
        assertRefused("13800000002", "   ", R.string.login_password_hint);
        assertRefused("13800000002", "123 456", R.string.login_password_cannot_contain_spaces);
    }

    private void assertRefused(String mobile, String password, int hint) {
        // Clearing the dialog record keeps a loading dialog from an earlier case from failing the
        // next check.
        ShadowDialog.reset();
        LoginActivity login = tryLogin(mobile, password);
        assertEquals(login.getString(hint), ShadowToast.getTextOfLatestToast());
        // Any shown dialog is taken as the loading dialog of a sent request, so none means the
        // input was refused locally.
        assertNull("a request was sent (loading shown)", ShadowDialog.getLatestDialog());
        assertNull(nextStarted(login));
    }

    private static LoginActivity tryLogin(String mobile, String password) {
        agreeToTerms();
        grantAllPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_mobile_et)).setText(mobile);
        ((TextView) login.findViewById(R.id.login_password_et)).setText(password);
        login.findViewById(R.id.login_login_btn).performClick();
        waitUntil(() -> true);
        return login;
    }
}
