/*
 * Robolectric tests that the About and user agreement screens load the expected page URL into
 * their WebView. pageOf checks the started intent, builds the screen from it and waits for a URL.
 * The first test starts with no base data stored and later finds the server's URLs in row 1. The
 * second test stores row 1 first and expects that URL to be used.
 */
package com.jalravel.errand.ui.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.BaseDataBean;
import com.jalravel.errand.ui.activity.AboutActivity;
import com.jalravel.errand.ui.activity.SettingsActivity;
import com.jalravel.errand.ui.activity.UserAgreementActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about and user agreement pages load the server's URLs. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTestSupport {

    /** Opens the screen the intent names and returns the URL its WebView loads. */
    private static String pageOf(Class<? extends Activity> screen, Intent intent, int webViewId) {
        // Checking the target first means a row that opens the wrong screen fails here, with both
        // class names shown.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(screen, intent).setup().get().findViewById(webViewId);
        // The URL is set asynchronously, so it is polled until it is non-null instead of being
        // read right after setup.
        waitUntil(() -> web.getUrl() != null);
        return web.getUrl();
    }

    @Test
    public void aboutAndAgreementFromSettingsShowTheServerPages() {
        loginAs("13800000002", "123456");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_about_we_siv).performClick();
        assertEquals(server.baseUrl() + "/pages/about.html", pageOf(AboutActivity.class, nextStarted(settings), R.id.about_web_view));
        // Opening About has left base-data row 1 stored, and that row already holds the agreement
        // URL the next screen should load.
        BaseDataBean stored = AppDatabase.getInstance(app()).baseDataDao().getById(1L);
        assertEquals(server.baseUrl() + "/pages/agreement.html", stored.getUserAgreementUrl());

        settings.findViewById(R.id.settings_user_agreement_siv).performClick();
        assertEquals(server.baseUrl() + "/pages/agreement.html", pageOf(UserAgreementActivity.class, nextStarted(settings), R.id.agreement_web_view));
    }

    @Test
    public void aboutUsesTheStoredUrlWithoutAsking() {
        loginAs("13800000002", "123456");
        BaseDataBean stored = new BaseDataBean();
        stored.setId(1L);
        // The server's about page is about.html, so seeing privacy.html proves the stored URL was
        // used.
        stored.setAboutUrl(server.baseUrl() + "/pages/privacy.html");
        AppDatabase.getInstance(app()).baseDataDao().insert(stored);
        assertEquals(server.baseUrl() + "/pages/privacy.html",
                pageOf(AboutActivity.class, new Intent(app(), AboutActivity.class), R.id.about_web_view));
    }
}
