/*
 * Robolectric tests of the consent dialog on LoginActivity. Each link in its text must open
 * UserAgreementActivity with its own type extra and a page from the test server. Agreeing must
 * store isShowAgreement and bring up the navigation, TTS and map SDKs. Declining closes login, and
 * a later login attempt without consent brings the dialog back.
 */
package com.jalravel.errand.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The agreement dialog on first use, its links, agree and disagree. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest extends AppTestSupport {

    @Test
    public void agreeStoresConsentSetsUpSdksAndLinksShowServerPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The latest dialog is taken to be the one LoginActivity showed during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        Intent agreement = linkOpens(login, content, "《用户协议》");
        Intent privacy = linkOpens(login, content, "《隐私政策》");
        // The two link intents are told apart by the type extra, 1 for the first link and 2 for
        // the second; each must load its own page under the server's base URL.
        assertEquals(1, agreement.getIntExtra("type", 0));
        assertEquals(2, privacy.getIntExtra("type", 0));
        assertEquals(server.baseUrl() + "/pages/agreement.html", pageShownBy(agreement));
        assertEquals(server.baseUrl() + "/pages/privacy.html", pageShownBy(privacy));

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(MMKV.defaultMMKV().decodeBool("isShowAgreement"));
        // TTS readiness is polled with waitUntil, which idles the main looper for up to 10
        // seconds; the navigation and map SDK flags are then checked once.
        waitUntil(() -> BaiduNaviManagerFactory.getTTSManager().isTTSInited());
        assertTrue(BaiduNaviManagerFactory.getBaiduNaviManager().isInited());
        assertTrue(SDKInitializer.isInitialized());
    }

    @Test
    public void disagreeClosesLoginAndLoginWithoutConsentAsksAgain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        // Declining must finish LoginActivity.
        first.findViewById(R.id.tv_cancel).performClick();
        assertTrue(login.isFinishing());

        // A new LoginActivity shows the dialog again; dismissing it leaves no consent stored, so
        // the login click must raise the dialog once more, identified by its title.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) login.findViewById(R.id.login_mobile_et)).setText("13800000001");
        ((TextView) login.findViewById(R.id.login_password_et)).setText("123456");
        login.findViewById(R.id.login_login_btn).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertEquals(login.getString(R.string.driver_login_user_agreement_title),
                ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Clicks the link drawn over the given words of the dialog text; returns what it started. */
    private static Intent linkOpens(LoginActivity login, TextView content, String words) {
        // Calls onClick on the matching span directly instead of simulating a touch; the result is
        // whatever intent the activity started last.
        Spanned text = (Spanned) content.getText();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().equals(words)) {
                link.onClick(content);
                return nextStarted(login);
            }
        }
        // Fails when no span covers exactly these words.
        throw new AssertionError("no link over " + words);
    }

    private static String pageShownBy(Intent intent) {
        // Builds the agreement screen from the link's intent and waits until its WebView reports a
        // URL, which is the value compared.
        UserAgreementActivity screen = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        com.tencent.smtt.sdk.WebView web = screen.findViewById(R.id.agreement_web_view);
        waitUntil(() -> web.getUrl() != null);
        return web.getUrl();
    }
}
