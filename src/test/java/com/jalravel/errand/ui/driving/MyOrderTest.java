/*
 * Drives the driver's order history from start to finish. A driver grabs a waiting order, opens
 * MyOrderActivity from the user center, then checks the pages by date range. The page helper first
 * waits for the fragment tagged "f" plus the page index to exist with a view. It then waits for
 * that page's adapter to hold exactly n rows, so no assertion reads a half-loaded list. The test
 * taps rows to check that the under-way order reopens PickPassengerActivity with the same order
 * id, and that a finished order opens FinishOrderActivity.
 */
package com.jalravel.errand.ui.driving;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.ui.activity.FinishOrderActivity;
import com.jalravel.errand.ui.activity.MainActivity;
import com.jalravel.errand.ui.activity.MyOrderActivity;
import com.jalravel.errand.ui.activity.PickPassengerActivity;
import com.jalravel.errand.ui.activity.UserCenterActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The driver's orders by date range, under-way ones on top, a tapped order resumes at its stage. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends DrivingTestSupport {

    /** The list of MyOrderActivity's page i (0 today ... 4 all) once it shows n rows. */
    private static RecyclerView page(MyOrderActivity orders, int i, int n) {
        // A one-element array lets the lambda below keep the fragment it finds, since a lambda may
        // only capture effectively final locals.
        Fragment[] page = new Fragment[1];
        // Both the fragment and its view must exist before the list can be looked up inside it.
        waitUntil(() -> (page[0] = orders.getSupportFragmentManager().findFragmentByTag("f" + i)) != null && page[0].getView() != null);
        RecyclerView list = page[0].getView().findViewById(R.id.my_order_recycler_view);
        // The count includes header rows: with n of 2 on the today page, that is one header and
        // one order.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == n);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void underWayOrderIsOnTopAndEachOrderResumesAtItsStage() {
        MainActivity main = onDuty("13800000001");
        RecyclerView waiting = waitingList(main);
        // Grabs the waiting order whose row shows 海口东站, so the driver has one order under way.
        row(waiting, rowOf(waiting, "海口东站")).findViewById(R.id.driving_list_item_grab_order_text_view).performClick();
        // Keeps the order id handed to the pick-up screen, to compare later with the id the
        // history resumes.
        String taken = started(main, PickPassengerActivity.class).<OrderListBean.ListBean>getParcelableExtra("OrderBean").getOrderId();

        UserCenterActivity center = open(UserCenterActivity.class, new Intent(app(), UserCenterActivity.class));
        center.findViewById(R.id.user_center_driver_underway_tv).performClick();
        MyOrderActivity orders = open(MyOrderActivity.class, started(center, MyOrderActivity.class));

        RecyclerView today = page(orders, 0, 2);     // nothing finished today: only the under-way order
        // Row 0 is the section header and row 1 is the order itself.
        assertEquals("当前订单", text(row(today, 0), R.id.errand_order_list_item_head_tv));
        assertEquals("海口东站", text(row(today, 1), R.id.my_order_list_item_start_text_view));
        row(today, 1).performClick();
        // Tapping an under-way order goes back to its pick-up stage, not to a finished-order
        // screen.
        Intent resume = started(orders, PickPassengerActivity.class);
        assertEquals(taken, resume.<OrderListBean.ListBean>getParcelableExtra("OrderBean").getOrderId());

        // The all page holds four rows: the current header and order, then the history header and
        // one finished order.
        RecyclerView all = page(orders, 4, 4);
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) orders.findViewById(R.id.my_order_tab_layout)).getNavigator();
        // Tab titles are a count, a newline, then the range name; the all tab is index 4 and today
        // is index 0.
        waitUntil(() -> "1\n全部".contentEquals(((TextView) tabs.getPagerTitleView(4)).getText()));
        assertEquals("0\n今日", ((TextView) tabs.getPagerTitleView(0)).getText().toString());
        assertEquals("当前订单", text(row(all, 0), R.id.errand_order_list_item_head_tv));
        assertEquals("历史订单", text(row(all, 2), R.id.errand_order_list_item_head_tv));
        assertEquals("¥16.00", text(row(all, 3), R.id.my_order_list_item_price_text_view));
        row(all, 3).performClick();
        // A finished order opens FinishOrderActivity, which shows its status and end address.
        FinishOrderActivity done = open(FinishOrderActivity.class, started(orders, FinishOrderActivity.class));
        assertEquals("已完成", ((TextView) done.findViewById(R.id.finish_order_status_tv)).getText().toString());
        assertEquals("海南大学", ((TextView) done.findViewById(R.id.finish_order_end_tv)).getText().toString());
    }
}
