/*
 * Opens the detail of the errand on the rider's pick-up tab and checks what
 * ErrandOrderDetailActivity shows for it. That covers the status, the fee heading and total, the
 * delivery time, the pick-up contact, the fee rows, the payment, the return status and a two-step
 * track. The test then taps both contact rows and checks the call intents they start.
 */
package com.jalravel.errand.ui.errand;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalravel.errand.R;
import com.jalravel.errand.ui.activity.ErrandOrderDetailActivity;
import com.jalravel.errand.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The detail of an errand taken from the pick-up tab: its layout, fees and track; call its contacts. */
@RunWith(RobolectricTestRunner.class)
public class ErrandOrderDetailTest extends ErrandTestSupport {

    @Test
    public void pickUpOrderDetailShowsFeesTrackAndCallsBothContacts() {
        MainActivity main = riderOnDuty("13800000003");
        ((View) errandTab(main, 1).getInnerPagerTitleView()).performClick();
        RecyclerView pickUp = listWithRows(errandPage(main, 1), R.id.errand_sub_recycler_view, 1);
        // A tap on the row itself, not on its buttons, opens the detail.
        pickUp.getChildAt(0).performClick();
        Intent open = nextStarted(main);
        assertEquals(ErrandOrderDetailActivity.class.getName(), open.getComponent().getClassName());

        ErrandOrderDetailActivity detail = Robolectric.buildActivity(ErrandOrderDetailActivity.class, open).setup().get();
        // The status is filled in after setup, so the test waits for 待取货 before reading the other
        // fields.
        waitUntil(() -> text(detail, R.id.errand_finish_order_status_tv).equals("待取货"));
        assertEquals("跑腿费", text(detail, R.id.errand_finish_order_money_name_tv));
        assertEquals("￥18.00", text(detail, R.id.errand_finish_order_total_money_tv));
        assertEquals("配送时间：立即送", text(detail, R.id.errand_finish_order_remark_item1_text_view));
        assertEquals(View.GONE, detail.findViewById(R.id.errand_finish_order_remark_item2_text_view).getVisibility());
        assertEquals("林先生 13900000025", text(detail, R.id.errand_finish_order_start_name_phone_text_view));
        // The base-fee row's label covers 3 km; its value of ￥18.00 equals the total because the
        // deduction is ￥0.00.
        assertEquals("起步价（含3公里）", ((android.widget.TextView) detail.findViewById(R.id.errand_finish_order_start_errand_total_money_siv)
                .findViewById(R.id.setting_item_content)).getText().toString());
        assertEquals("￥18.00", value(detail, R.id.errand_finish_order_start_errand_total_money_siv));
        assertEquals("￥0.00", value(detail, R.id.errand_finish_order_preferential_deduction_siv));
        assertEquals("微信支付", value(detail, R.id.errand_finish_order_order_pay_type_siv));
        assertEquals("无返程", value(detail, R.id.errand_finish_order_order_back_status_siv));
        // An order that has just been taken has two track steps: ordered, then accepted.
        RecyclerView track = listWithRows(detail.getWindow().getDecorView(), R.id.errand_finish_order_step_rv, 2);
        assertEquals("用户已下单", text(track, 0));
        assertEquals("骑手已接单", text(track, 1));

        assertEquals("联系取货人", text(detail, R.id.errand_finish_order_contact_take_address_rv));
        detail.findViewById(R.id.errand_finish_order_contact_take_address_rv).performClick();
        // Only the data URI is checked for this call; the next call also checks ACTION_CALL.
        assertEquals("tel:13900000025", nextStarted(detail).getDataString());
        detail.findViewById(R.id.errand_finish_order_contact_send_address_rv).performClick();
        Intent call = nextStarted(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000026", call.getDataString());
    }

    /**
     * Reads the step name of track row i.
     */
    private static String text(RecyclerView track, int i) {
        return ((android.widget.TextView) row(track, i, R.id.step_list_item_name_tv)).getText().toString();
    }
}
