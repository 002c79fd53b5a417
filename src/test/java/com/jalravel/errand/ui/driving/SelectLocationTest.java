/*
 * Checks SelectLocationActivity as opened from CarryPassengerActivity in two modes. CHANGE comes
 * from the change-end-address link, and END comes from arriving without a destination. The
 * title-bar confirm button does not finish the screen until a search has run and one of its
 * suggestions has been tapped. Each refusal is shown as a toast. After a valid pick, the test
 * reads the order back from server through DrivingOrders to check the new end address; in END mode
 * it also checks the order's status and that PayActivity starts.
 */
package com.jalravel.errand.ui.driving;

import static org.junit.Assert.assertEquals;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.common.type.TripPhase;
import com.jalravel.errand.ui.activity.CarryPassengerActivity;
import com.jalravel.errand.ui.activity.PayActivity;
import com.jalravel.errand.ui.activity.SelectLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.DrivingOrders;

/** Picking or changing an address (suggestions, END 1003 and CHANGE 1004) as reached from the trip screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectLocationTest extends DrivingTestSupport {

    /**
     * Reads the order id from the OrderBean extra of the activity's starting intent.
     */
    private static String id(android.app.Activity a) {
        return ((OrderListBean.ListBean) a.getIntent().getParcelableExtra("OrderBean")).getOrderId();
    }

    @Test
    public void changedDestinationIsSubmittedAndShownOnTheTrip() {
        CarryPassengerActivity carry = carrying(onDuty("13800000002"), "海口东站");
        carry.findViewById(R.id.carry_passenger_change_end_address_tv).performClick();
        SelectLocationActivity select = open(SelectLocationActivity.class, started(carry, SelectLocationActivity.class));
        assertEquals(TripPhase.CHANGE, select.getIntent().getSerializableExtra("type"));

        TextView confirm = select.findViewById(R.id.title_bar_right_btn);
        confirm.performClick();
        // Confirming before any search shows the 请搜索地址 toast.
        waitUntil(() -> "请搜索地址".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = search(select, "万绿", 1);
        assertEquals("万绿园", ((TextView) row(list, 0).findViewById(R.id.search_address_list_item_sug_key)).getText().toString());
        pause();
        // Suggestions are listed but none is tapped, so confirming gives the 请选择搜索到的地址 toast.
        confirm.performClick();
        waitUntil(() -> "请选择搜索到的地址".equals(ShadowToast.getTextOfLatestToast()));

        row(list, 0).performClick();
        pause();
        confirm.performClick();
        // A confirmed pick finishes the selection screen; the server and the trip screen are
        // checked only after that.
        waitUntil(select::isFinishing);
        assertEquals("万绿园", DrivingOrders.field(server, id(carry), "endAddr"));
        // The stored latitude is compared as the text 20.045.
        assertEquals("20.045", DrivingOrders.field(server, id(carry), "endLatitude"));
        assertEquals("万绿园", ((TextView) carry.findViewById(R.id.carry_passenger_end_address_tv)).getText().toString());
    }

    @Test
    public void arrivingWithoutDestinationAsksForItThenGoesToPayment() {
        CarryPassengerActivity carry = carrying(onDuty("13800000002"), "国贸大道万达广场");
        carry.findViewById(R.id.carry_passenger_arrive_end_btn).performClick();
        waitUntil(() -> dialogShows("请选择终点"));
        // Confirming the 请选择终点 dialog opens the selector in END mode.
        inDialog(carry.getString(R.string.confirm)).performClick();
        SelectLocationActivity select = open(SelectLocationActivity.class, started(carry, SelectLocationActivity.class));
        assertEquals(TripPhase.END, select.getIntent().getSerializableExtra("type"));

        RecyclerView list = search(select, "海南大学", 1);
        row(list, 0).performClick();
        pause(); // the trip's arrive button takes one tap in 1.2 s; the picked end taps it again
        pause();
        select.findViewById(R.id.title_bar_right_btn).performClick();
        // In END mode, confirming the pick also completes arrival, so the next screen is
        // PayActivity.
        started(carry, PayActivity.class);
        // Status and end address are read from server rather than from the screen, to check what
        // was submitted.
        assertEquals("6", DrivingOrders.status(server, id(carry)));
        assertEquals("海南大学", DrivingOrders.field(server, id(carry), "endAddr"));
    }
}
