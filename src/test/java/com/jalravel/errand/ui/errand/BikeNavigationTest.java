/*
 * Checks the rider's route to a pick-up point by bike and on foot. The started helper polls for
 * the next intent an activity launches. The spoken helper waits for a log line under the
 * SpeechSynthesizer tag that begins with the given text, which is how the test sees spoken
 * guidance. The flow opens the pick-up tab and feeds a GPS fix. It then taps the row's navigation
 * link, builds BikeNavigationActivity from the captured intent, and starts both guide activities
 * from it.
 */
package com.jalravel.errand.ui.errand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.jalravel.errand.R;
import com.jalravel.errand.ui.activity.BNaviGuideActivity;
import com.jalravel.errand.ui.activity.BikeNavigationActivity;
import com.jalravel.errand.ui.activity.MainActivity;
import com.jalravel.errand.ui.activity.WNaviGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Ride or walk to the pick-up point; the guidance is spoken through LocationService. */
@RunWith(RobolectricTestRunner.class)
public class BikeNavigationTest extends ErrandTestSupport {

    /**
     * Polls nextStarted until it returns an intent, since the launch can happen after the click
     * returns.
     */
    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    private static void spoken(String prefix) {
        waitUntil(() -> ShadowLog.getLogsForTag("SpeechSynthesizer").stream().anyMatch(l -> l.msg.startsWith("speak: " + prefix)));
    }

    @Test
    public void pickUpNavigationGuidesByBikeAndOnFoot() {
        ShadowEnvironment.addExternalDir("sdcard");   // a device has shared storage (all-files access granted)
        MainActivity main = riderOnDuty("13800000003");
        ((View) errandTab(main, 1).getInnerPagerTitleView()).performClick();
        RecyclerView pickUp = listWithRows(errandPage(main, 1), R.id.errand_sub_recycler_view, 1);
        // The fix at 20.0300, 110.3450 becomes the route's start, checked below through the
        // startLatLng extra.
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(gpsFix(20.0300, 110.3450));
        settle();

        row(pickUp, 0, R.id.errand_list_item_bottom_navigation_tv).performClick();
        Intent route = started(main);
        assertEquals(BikeNavigationActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("海口市美兰区和平大道", route.getStringExtra("endAddress"));
        assertEquals(20.0300, ((LatLng) route.getParcelableExtra("startLatLng")).latitude, 1e-9);

        // Robolectric records launches without starting them, so each activity is built from the
        // intent that was captured.
        BikeNavigationActivity bike = Robolectric.buildActivity(BikeNavigationActivity.class, route).setup().get();
        // This button leads to the bike guide, BNaviGuideActivity.
        bike.findViewById(R.id.bike_pedestrian_navi_btn).performClick();
        Intent bikeGuide = started(bike);
        assertEquals(BNaviGuideActivity.class.getName(), bikeGuide.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(BNaviGuideActivity.class, bikeGuide).setup().get();
        // The guide's first content child is a TextView summary whose text begins with the
        // whole-route length.
        TextView summary = (TextView) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(summary.getText().toString().startsWith("全程约"));
        spoken("开始骑行导航，全程约");

        // This button leads to the walking guide, WNaviGuideActivity.
        bike.findViewById(R.id.bike_cycling_navi_btn).performClick();
        Intent walkGuide = started(bike);
        assertEquals(WNaviGuideActivity.class.getName(), walkGuide.getComponent().getClassName());
        Robolectric.buildActivity(WNaviGuideActivity.class, walkGuide).setup();
        spoken("开始步行导航，全程约");
    }
}
