/*
 * Robolectric test that checks three things on one SettingsActivity. Each row starts its own
 * screen, the cache row shows and clears the cache directory's size, and the service row dials the
 * customer-service number. opened taps a row and returns the class its started intent targets.
 * rowValue reads the text each row keeps under setting_item_value. The checks run in order on the
 * same screen, after a cache file has been written.
 */
package com.jalravel.errand.ui.settings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.ui.activity.AboutActivity;
import com.jalravel.errand.ui.activity.EditInfoActivity;
import com.jalravel.errand.ui.activity.FeedbackActivity;
import com.jalravel.errand.ui.activity.SettingsActivity;
import com.jalravel.errand.ui.activity.StatusInfoActivity;
import com.jalravel.errand.ui.activity.UserAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The settings hub, its rows, clearing the cache and calling customer service. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    private static String opened(SettingsActivity settings, int row) {
        settings.findViewById(row).performClick();
        return nextStarted(settings).getComponent().getClassName();
    }

    private static String rowValue(SettingsActivity settings, int row) {
        return ((TextView) settings.findViewById(row).findViewById(R.id.setting_item_value)).getText().toString();
    }

    @Test
    public void rowsOpenTheirScreensCacheIsClearedAndServiceIsDialled() throws IOException {
        loginAs("13800000001", "123456");
        // This writes 3 × 1024 = 3072 bytes of zeros, which the cache row must show as "3.0KB".
        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "old.bin"))) {
            out.write(new byte[3 * 1024]);
        }
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(EditInfoActivity.class.getName(), opened(settings, R.id.settings_edit_info_siv));
        assertEquals(AboutActivity.class.getName(), opened(settings, R.id.settings_about_we_siv));
        assertEquals(FeedbackActivity.class.getName(), opened(settings, R.id.settings_feedback_siv));
        assertEquals(StatusInfoActivity.class.getName(), opened(settings, R.id.settings_status_info_siv));
        settings.findViewById(R.id.settings_user_agreement_siv).performClick();
        Intent agreement = nextStarted(settings);
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // getIntExtra falls back to 0, so this also fails when the extra is missing.
        assertEquals(1, agreement.getIntExtra("type", 0));

        assertEquals("3.0KB", rowValue(settings, R.id.settings_clear_cache_siv));
        settings.findViewById(R.id.settings_clear_cache_siv).performClick();
        // Once cleared, the row reads "0K", a different format from the one used for a non-empty
        // size.
        assertEquals("0K", rowValue(settings, R.id.settings_clear_cache_siv));

        // No settings stored yet: they are loaded, stored, and the stored number is dialled.
        settings.findViewById(R.id.settings_service_siv).performClick();
        // A one-element array lets the lambda keep the intent it polled, since captured locals
        // must be effectively final.
        Intent[] call = new Intent[1];
        // The call is started asynchronously, so nextStarted is polled until it yields an intent.
        waitUntil(() -> (call[0] = nextStarted(settings)) != null);
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
        assertEquals("tel:0898-66668888", call[0].getDataString());
        // The number dialled is the one now stored in base-data row 1.
        assertEquals("0898-66668888", AppDatabase.getInstance(app()).baseDataDao().getById(1L).getServiceTel());
    }
}
