/*
 * Checks the car-navigation screens reached from the pick-up and trip screens. Before each test,
 * shared storage is added, a LoginActivity is set up, and the confirm button of its latest dialog
 * is tapped. The setup then waits until the Baidu navigation manager reports that it is
 * initialised. The pick-up test checks the destination extras passed to NavigationActivity, the
 * route summary, and the switch to a NavigationFragment. The trip test checks that a trip without
 * an end point is refused with a dialog, and that a trip with an end point lists start and end
 * rows.
 */
package com.jalravel.errand.ui.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.jalravel.errand.R;
import com.jalravel.errand.ui.activity.CarryPassengerActivity;
import com.jalravel.errand.ui.activity.LoginActivity;
import com.jalravel.errand.ui.activity.MainActivity;
import com.jalravel.errand.ui.activity.NavigationActivity;
import com.jalravel.errand.ui.activity.PickPassengerActivity;
import com.jalravel.errand.ui.fragment.NavigationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Car navigation (RouteFragment, then NavigationFragment) opened from the pick-up and trip screens. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends DrivingTestSupport {

    /** First launch: agreeing on the login screen sets up Baidu navigation; the device has shared storage. */
    @Before
    public void agreeOnFirstLaunch() {
        // Added before LoginActivity is built, so the navigation setup started from it already
        // sees external storage.
        ShadowEnvironment.addExternalDir("sdcard");
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The latest dialog is the first-launch agreement; its confirm starts navigation init,
        // which the wait lets finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> BaiduNaviManagerFactory.getBaiduNaviManager().isInited());
    }

    private static String text(NavigationActivity navi, int id) {
        return ((TextView) navi.findViewById(id)).getText().toString();
    }

    @Test
    public void pickUpRouteIsPlannedThenGuided() {
        MainActivity main = onDuty("13800000002");
        RecyclerView list = waitingList(main);
        row(list, rowOf(list, "海口东站")).findViewById(R.id.driving_list_item_grab_order_text_view).performClick();
        // The position fix is given before PickPassengerActivity opens, so the screen starts with
        // a known location.
        fix(20.0300, 110.3300);
        PickPassengerActivity pick = open(PickPassengerActivity.class, started(main, PickPassengerActivity.class));
        pick.findViewById(R.id.pick_passenger_navigation_iv).performClick();

        Intent route = started(pick, NavigationActivity.class);
        // The route ends at the grabbed order's start, 海口东站, passed as the endLatLng and
        // endAddress extras.
        assertEquals(new LatLng(19.9880, 110.3900), route.getParcelableExtra("endLatLng"));
        assertEquals("海口东站", route.getStringExtra("endAddress"));
        NavigationActivity navi = open(NavigationActivity.class, route);
        // The summary ends with the straight-line distance in km to two decimals; the 7817 m the
        // guide shows later rounds to 7.82.
        waitUntil(() -> text(navi, R.id.route_summary_tv).endsWith("海口东站，直线距离约7.82公里"));
        navi.findViewById(R.id.route_start_navigation_btn).performClick();
        // The guide fragment is added under the tag NavigationFragment; the wait allows for it
        // being added after the click returns.
        waitUntil(() -> navi.getSupportFragmentManager().findFragmentByTag("NavigationFragment") != null);
        Fragment guide = navi.getSupportFragmentManager().findFragmentByTag("NavigationFragment");
        assertTrue(guide instanceof NavigationFragment);
        // The guide's root view is a TextView holding the whole route length in metres.
        assertEquals("全程约7817米", ((TextView) guide.getView()).getText().toString());
    }

    @Test
    public void tripNavigationNeedsADestinationAndListsTheRoute() {
        MainActivity main = onDuty("13800000002");
        // This order's trip has no end address, so its navigation tap is refused with the
        // 没有终点，无法导航 dialog.
        CarryPassengerActivity noEnd = carrying(main, "国贸大道万达广场");
        noEnd.findViewById(R.id.carry_passenger_navigation_iv).performClick();
        waitUntil(() -> dialogShows("没有终点，无法导航"));

        CarryPassengerActivity carry = carrying(main, "海口美兰国际机场");
        carry.findViewById(R.id.carry_passenger_navigation_iv).performClick();
        Intent route = started(carry, NavigationActivity.class);
        // The default of -1 means the assertion also proves the routePlan extra is present with
        // value 0.
        assertEquals(0, route.getIntExtra("routePlan", -1));
        NavigationActivity navi = open(NavigationActivity.class, route);
        RecyclerView rows = navi.findViewById(R.id.route_recycler_view);
        // The route list shows two rows, the start and then the end.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("起点：海口美兰国际机场", ((TextView) row(rows, 0).findViewById(R.id.route_detail_list_item_title_tv)).getText().toString());
        assertEquals("终点：万绿园", ((TextView) row(rows, 1).findViewById(R.id.route_detail_list_item_title_tv)).getText().toString());
    }
}
