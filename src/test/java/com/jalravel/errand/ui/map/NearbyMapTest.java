/*
 * Checks that the nearby-drivers and nearby-riders map screens, opened from the user centre, draw
 * markers at the positions the server returns for a logged-in user who has a GPS fix. openMap
 * clicks a user-centre row, builds the activity that the click started, and waits for its first
 * markers. markers turns the map's live markers into a sorted set of rounded coordinates, so the
 * assertions compare positions rather than overlay objects. Zooming the driver map in from the
 * default level shows one cluster splitting into two markers.
 */
package com.jalravel.errand.ui.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.jalravel.errand.ui.activity.DriverAndErrandLocationActivity;
import com.jalravel.errand.ui.activity.UserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

/** The map of nearby drivers / riders, opened from the user centre. */
@RunWith(RobolectricTestRunner.class)
public class NearbyMapTest extends AppTestSupport {

    /**
     * Each position is rounded to four decimals with %.4f, so a latitude of 20.032 becomes
     * "20.0320". The TreeSet gives a stable order and merges duplicates.
     */
    private static Set<String> markers(BaiduMap map) {
        Set<String> at = new TreeSet<>();
        // Overlays that are not Markers, or that are already removed, are skipped. This keeps a
        // cluster marker that was replaced after a zoom from being counted.
        for (Overlay o : map.getOverlays())
            if (o instanceof Marker && !o.isRemoved()) at.add(String.format("%.4f,%.4f", ((Marker) o).getPosition().latitude, ((Marker) o).getPosition().longitude));
        return at;
    }

    private static BaiduMap openMap(UserCenterActivity center, int row) {
        // The click only records the started intent. The screen is then built from that intent by
        // hand, because Robolectric does not launch started activities by itself.
        center.findViewById(row).performClick();
        Intent intent = nextStarted(center);
        DriverAndErrandLocationActivity screen = Robolectric.buildActivity(DriverAndErrandLocationActivity.class, intent).setup().get();
        BaiduMap map = ((TextureMapView) screen.findViewById(R.id.driver_location_map_view)).getMap();
        // Returning before any marker exists would make the first assertion compare against an
        // empty set.
        waitUntil(() -> !markers(map).isEmpty());
        return map;
    }

    @Test
    public void nearbyDriversAndRidersAreMarkedOnTheMap() {
        loginAs("13800000001", "123456");
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled and given a last known fix at 20.03, 110.33 before the user
        // centre opens, so the screens find a location when they ask for one.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, gpsFix(20.03, 110.33));
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();

        BaiduMap drivers = openMap(center, R.id.user_center_driver_location_tv);
        // At zoom 12 the two drivers 2 km apart share one cluster; zoomed in, each has its marker.
        assertEquals(Set.of("20.0320,110.3250"), markers(drivers));
        // Zoom 18 is requested. Idling the main looper lets the status change, and the
        // reclustering it causes, run before the markers are read again.
        drivers.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18f).build()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Set.of("20.0230,110.3300", "20.0410,110.3200"), markers(drivers));

        // The same user centre opens the riders' map. Its two riders show as separate markers
        // without any zoom change.
        BaiduMap riders = openMap(center, R.id.user_center_errands_location_tv);
        assertEquals(Set.of("20.0250,110.3350", "20.0300,110.3450"), markers(riders));
    }
}
