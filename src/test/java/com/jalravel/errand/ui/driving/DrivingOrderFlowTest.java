/*
 * Follows a driver's order under Robolectric from the driving tab's waiting list to payment, using
 * DrivingTestSupport's on-duty login, simulated location fixes and started-screen helpers. Each
 * screen is built from the intent the previous one started, and after each step the test server's
 * order status is read to confirm the server followed. In one test another driver takes the order
 * first. In another the driver leaves a trip while its trace runs. The last drives an order
 * through pick-up, waiting, the carried trip and cash payment, then checks the driving tab's
 * figures.
 */
package com.jalravel.errand.ui.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.ui.activity.CarryPassengerActivity;
import com.jalravel.errand.ui.activity.FinishOrderActivity;
import com.jalravel.errand.ui.activity.MainActivity;
import com.jalravel.errand.ui.activity.PayActivity;
import com.jalravel.errand.ui.activity.PickPassengerActivity;
import com.jalravel.errand.ui.activity.WaitingPassengerActivity;
import com.jalravel.errand.ui.adapter.DrivingAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.DrivingOrders;

/** A waiting order accepted on the driving tab, driven to the pick-up, waited for, carried and paid in cash, then viewed. */
@RunWith(RobolectricTestRunner.class)
public class DrivingOrderFlowTest extends DrivingTestSupport {

    /**
     * This local reader is needed because the driving support has no text helper.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void orderTakenMeanwhileShowsServerMessage() {
        MainActivity main = onDuty("13800000002");
        RecyclerView list = waitingList(main);
        // The row is found by its start address, and its order id is read from the adapter's data.
        int at = rowOf(list, "海口东站");
        String id = ((DrivingAdapter) list.getAdapter()).getData().get(at).getOrderId();
        // The order is marked taken on the server only after the list has shown it, so the app's
        // list still offers it.
        DrivingOrders.takenBy(server, id, 1);
        row(list, at).findViewById(R.id.driving_list_item_grab_order_text_view).performClick();
        // The server's refusal shows as a toast, and the row then leaves the list.
        waitUntil(() -> "该订单已被其他司机接走，无法接单".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> rowOf(list, "海口东站") < 0);
        // Nothing was started, so no pick-up screen opens for a taken order.
        assertNull(nextStarted(main));
    }

    @Test
    public void leavingATracedTripAsksFirstAndKeepsTheOrderInService() {
        CarryPassengerActivity carry = carrying(onDuty("13800000002"), "国贸大道万达广场");
        // The trace has begun before the back button is pressed.
        waitUntil(() -> "开始采集轨迹".equals(ShadowToast.getTextOfLatestToast()));
        carry.findViewById(R.id.title_bar_back_image_view).performClick();
        waitUntil(() -> dialogShows("轨迹采集中"));
        // While the trace runs, back only asks, and the screen stays open until the dialog is
        // confirmed.
        assertFalse(carry.isFinishing());
        inDialog("确定").performClick();
        waitUntil(carry::isFinishing);
        // Drains every intent the screen started; none may name a component, so no payment screen
        // was opened.
        for (Intent next; (next = nextStarted(carry)) != null; ) assertNull(next.getComponent());   // no PayActivity
        String id = ((OrderListBean.ListBean) carry.getIntent().getParcelableExtra("OrderBean")).getOrderId();
        // The server status stays 5, the value it has once the carry screen opens in the full
        // flow.
        assertEquals("5", DrivingOrders.status(server, id));
    }

    @Test
    public void acceptedOrderIsDrivenToCashPayment() {
        MainActivity main = onDuty("13800000002");
        RecyclerView list = waitingList(main);
        int at = rowOf(list, "海口美兰国际机场");
        // The row for this start shows its destination, which is checked again on the finished
        // order.
        TextView end = row(list, at).findViewById(R.id.driving_list_item_end_text_view);
        assertEquals("万绿园", end.getText().toString());
        row(list, at).findViewById(R.id.driving_list_item_grab_order_text_view).performClick();

        // 13: on the way on open, arrived on the button
        fix(20.0300, 110.3300);
        PickPassengerActivity pick = open(PickPassengerActivity.class, started(main, PickPassengerActivity.class));
        String id = ((OrderListBean.ListBean) pick.getIntent().getParcelableExtra("OrderBean")).getOrderId();
        // The status reaches 3 on the server only after the pick-up screen is open, hence the
        // wait.
        waitUntil(() -> "3".equals(DrivingOrders.status(server, id)));
        // The mileage-and-time line is filled once it ends with the minutes unit.
        waitUntil(() -> text(pick, R.id.pick_passenger_mileage_time_tv).endsWith("分钟"));
        pick.findViewById(R.id.pick_passenger_arrive_passenger_point_btn).performClick();

        // 14: passenger picked up
        WaitingPassengerActivity waiting = open(WaitingPassengerActivity.class, started(pick, WaitingPassengerActivity.class));
        // Arriving at the pick-up moved the status to 4 by the time the waiting screen was built.
        assertEquals("4", DrivingOrders.status(server, id));
        waiting.findViewById(R.id.waiting_passenger_received_passenger_btn).performClick();

        // 15: trace, fee estimate from the route, waiting / continue, arrive
        CarryPassengerActivity carry = open(CarryPassengerActivity.class, started(waiting, CarryPassengerActivity.class));
        assertEquals("5", DrivingOrders.status(server, id));
        waitUntil(() -> "开始采集轨迹".equals(ShadowToast.getTextOfLatestToast()));
        // Two fixes, each 6 s after the one before, give the trace two points 0.01° of latitude
        // apart, about 1.11 km.
        fix(20.0400, 110.3300);
        fix(20.0500, 110.3300);
        waitUntil(() -> text(carry, R.id.carry_passenger_cur_running_tv).equals("当前行驶：1.11公里"));
        waitUntil(() -> text(carry, R.id.carry_passenger_mileage_time_tv).startsWith("全程14.84公里"));
        // The detail button shows the route-based estimate in a dialog.
        carry.findViewById(R.id.carry_passenger_order_detail_btn).performClick();
        waitUntil(() -> dialogShows("预估费用：34.00元"));
        TextView wait = carry.findViewById(R.id.carry_passenger_waiting_passenger_btn);
        // The first tap starts waiting: the button switches to the continue label and the server
        // field becomes 1.
        wait.performClick();
        waitUntil(() -> "继续服务".equals(wait.getText().toString()));
        assertEquals("1", DrivingOrders.field(server, id, "waiting"));
        // The second tap on the same view has to wait out the throttle.
        pause();
        // This tap ends waiting: the label returns and the server field goes back to 0.
        wait.performClick();
        waitUntil(() -> "等待乘客".equals(wait.getText().toString()));
        assertEquals("0", DrivingOrders.field(server, id, "waiting"));
        // Arriving at the destination opens PayActivity and moves the status to 6.
        carry.findViewById(R.id.carry_passenger_arrive_end_btn).performClick();

        // 17: fee of the traced 1.11 km from order info, cash payment
        PayActivity pay = open(PayActivity.class, started(carry, PayActivity.class));
        assertEquals("6", DrivingOrders.status(server, id));
        // The total is awaited because it loads after the screen opens.
        waitUntil(() -> text(pay, R.id.arrive_destination_total_money_tv).equals("￥10.00"));
        // Paying offline moves the order to 7 and opens the finished screen.
        pay.findViewById(R.id.arrive_destination_offline_pay_btn).performClick();

        // 18: the finished order
        FinishOrderActivity finish = open(FinishOrderActivity.class, started(pay, FinishOrderActivity.class));
        assertEquals("7", DrivingOrders.status(server, id));
        waitUntil(() -> text(finish, R.id.finish_order_status_tv).equals("已完成"));
        assertEquals("￥10.00", text(finish, R.id.finish_order_total_money_tv));
        assertTrue(text(finish, R.id.finish_order_end_tv).contains("万绿园"));
        // the payment (event 1013) reloads the driving tab's figures: 20 % of the cash fare comes off the deposit
        waitUntil(() -> text(main, R.id.drivings_deposit_amount_tv).equals("118.00"));
        assertEquals("1", text(main, R.id.driving_driver_count_tv));
        // 8.0 is the ￥10.00 fare less the 2.00 share.
        assertEquals("8.0", text(main, R.id.drivings_today_income_tv));
    }
}
