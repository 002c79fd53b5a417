/*
 * Robolectric test of the StatusInfoActivity rows: version, current address, notification state,
 * network type and location service state. The shadows for location, notification and connectivity
 * are set up before the screen is built. The address row fills in later, so it is polled for.
 * HaikouGeocoder stands in for geocoding and returns one fixed address.
 */
package com.jalravel.errand.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.app.NotificationManager;
import android.widget.TextView;

import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.jalravel.errand.ui.activity.StatusInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The status page shows version, location, notification and network state. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StatusInfoTest.HaikouGeocoder.class)
public class StatusInfoTest extends AppTestSupport {

    /** The device's geocoding service (none here): every point is in Haikou's Guomao road. */
    @Implements(Geocoder.class)
    public static class HaikouGeocoder {
        /**
         * LocationClient checks Geocoder.isPresent() before geocoding at all, so it must return
         * true here.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, "海南省海口市龙华区国贸大道");
            return Collections.singletonList(a);
        }
    }

    private static String row(StatusInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id).findViewById(R.id.setting_item_value)).getText().toString();
    }

    @Test
    public void showsVersionLocationNotificationAndNetwork() {
        loginAs("13800000001", "123456");
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // This gives a last-known GPS fix at (20.023, 110.33); the shadow geocoder answers with
        // the same address for any point.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, gpsFix(20.023, 110.33));
        // With notifications off, the notification row should read notification_close.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // This is a connected Wi-Fi network, which the network row shows as "Wi-Fi".
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));

        StatusInfoActivity screen = Robolectric.buildActivity(StatusInfoActivity.class).setup().get();
        assertEquals("2.0.66", row(screen, R.id.status_info_version_siv));
        assertEquals(screen.getString(R.string.notification_close), row(screen, R.id.status_info_notification_service_siv));
        assertEquals("Wi-Fi", row(screen, R.id.status_info_network_status_siv));
        // The address arrives after setup, so the row is polled until it matches the geocoder's
        // line.
        waitUntil(() -> row(screen, R.id.status_info_cur_location_siv).equals("海南省海口市龙华区国贸大道"));
        assertEquals(screen.getString(R.string.location_normal), row(screen, R.id.status_info_location_service_siv));
    }
}
