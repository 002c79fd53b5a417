/*
 * Walks a grabbed errand through its stages on the rider's main screen: the pick-up tab, then the
 * delivering tab, then delivery confirmed by pick code. The step helper checks the label on the
 * first row's status button, taps it, and confirms the common popup, so each call advances that
 * row by one stage. A wrong code leaves the order in place and shows a toast. The right code opens
 * ErrandOrderDetailActivity, empties the delivering tab and hides its badge. A second test calls
 * the pick-up contact and requests a transfer; after that, a further tap only shows an in-progress
 * toast.
 */
package com.jalravel.errand.ui.errand;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalravel.errand.R;
import com.jalravel.errand.ui.activity.ErrandOrderDetailActivity;
import com.jalravel.errand.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Work a grabbed errand by stage, up to delivery with its pick code. */
@RunWith(RobolectricTestRunner.class)
public class ErrandStageTest extends ErrandTestSupport {

    /** Taps the row's status button, confirms its step, and answers the popup that follows. */
    private static Dialog step(RecyclerView list, String label) {
        // Only row 0 is stepped; checking its label first makes a wrong stage fail here rather
        // than at a later wait.
        TextView status = (TextView) row(list, 0, R.id.errand_list_item_bottom_order_status_type_tv);
        assertEquals(label, status.getText().toString());
        status.performClick();
        Dialog confirm = popupWith(R.id.popup_common_confirm_btn);
        confirm.findViewById(R.id.popup_common_confirm_btn).performClick();
        return confirm;
    }

    @Test
    public void grabbedErrandIsPickedUpDeliveredAndAsksItsPickCode() {
        MainActivity main = riderOnDuty("13800000003");
        // Page 0 of the errand pager is the hall.
        RecyclerView hall = listWithRows(errandPage(main, 0), R.id.errand_listen_recycler_view, -1);
        String orderNo = ((TextView) row(hall, 0, R.id.errand_list_item_order_number_tv)).getText().toString();
        // grab returns the prompt dialog, and its confirm takes the order.
        grab(hall, 0).findViewById(R.id.popup_prompt_confirm_btn).performClick();

        // The pick-up tab now holds two errands: the one already there and the one just grabbed.
        RecyclerView pickUp = listWithRows(errandPage(main, 1), R.id.errand_sub_recycler_view, 2);
        settle();
        View badge = errandTab(main, 1).getBadgeView();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge shows the tab's row count, 2 here and later 1 on the delivering tab.
        assertEquals("2", ((TextView) badge).getText().toString());
        // The newly grabbed errand is listed first.
        assertEquals(orderNo, ((TextView) row(pickUp, 0, R.id.errand_list_item_order_number_tv)).getText().toString());

        step(pickUp, "已取货");
        ViewPager2 pager = main.findViewById(R.id.errand_tab_view_pager2);
        // After pick-up the pager moves to index 2, the delivering tab, and the pick-up tab drops
        // back to one row.
        waitUntil(() -> pager.getCurrentItem() == 2);
        listWithRows(errandPage(main, 1), R.id.errand_sub_recycler_view, 1);
        RecyclerView delivering = listWithRows(errandPage(main, 2), R.id.errand_sub_recycler_view, 1);
        assertEquals("1", ((TextView) errandTab(main, 2).getBadgeView()).getText().toString());
        settle();
        // 运送中 is a step of its own; the row's label changes to 已送达 after it.
        step(delivering, "运送中");
        waitUntil(() -> "已送达".contentEquals(((TextView) row(delivering, 0, R.id.errand_list_item_bottom_order_status_type_tv)).getText()));

        step(delivering, "已送达");
        // Confirming 已送达 opens a pick-code popup.
        Dialog code = popupWith(R.id.popup_pick_code_et);
        ((EditText) code.findViewById(R.id.popup_pick_code_et)).setText("1111");
        code.findViewById(R.id.popup_pick_code_confirm_btn).performClick();
        // The code 1111 is rejected with 取货码错误 and the row stays, so the step is repeated.
        waitUntil(() -> "取货码错误".equals(ShadowToast.getTextOfLatestToast()));

        step(delivering, "已送达");
        Dialog again = popupWith(R.id.popup_pick_code_et, code);
        ((EditText) again.findViewById(R.id.popup_pick_code_et)).setText("2468");
        again.findViewById(R.id.popup_pick_code_confirm_btn).performClick();
        Intent[] detail = new Intent[1];
        waitUntil(() -> (detail[0] = nextStarted(main)) != null);
        assertEquals(ErrandOrderDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        // Once delivered, the order leaves the delivering tab, which then has zero rows and a
        // hidden badge.
        listWithRows(errandPage(main, 2), R.id.errand_sub_recycler_view, 0);
        assertEquals(View.GONE, errandTab(main, 2).getBadgeView().getVisibility());
    }

    @Test
    public void pickUpOrderCallsItsContactsAndIsTransferredOnce() {
        MainActivity main = riderOnDuty("13800000003");
        ((View) errandTab(main, 1).getInnerPagerTitleView()).performClick();
        RecyclerView pickUp = listWithRows(errandPage(main, 1), R.id.errand_sub_recycler_view, 1);
        settle();

        // The call icon opens a contact chooser: the first entry is the pick-up contact and the
        // second is the end contact.
        row(pickUp, 0, R.id.errand_list_item_call_image_view).performClick();
        Dialog contact = popupWith(R.id.popup_contact_first_tv);
        assertEquals("终点联系人 13900000026", text(contact, R.id.popup_contact_second_tv));
        contact.findViewById(R.id.popup_contact_first_tv).performClick();
        Intent call = nextStarted(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The first entry dials 13900000025, the same number the detail screen uses for its
        // pick-up contact.
        assertEquals("tel:13900000025", call.getDataString());

        TextView transfer = (TextView) row(pickUp, 0, R.id.errand_list_item_bottom_turn_single_tv);
        assertEquals("转单", transfer.getText().toString());
        transfer.performClick();
        popupWith(R.id.popup_turn_single_confirm_btn).findViewById(R.id.popup_turn_single_confirm_btn).performClick();
        // After the confirm, the transfer label changes to 转单中.
        waitUntil(() -> "转单中".contentEquals(((TextView) row(pickUp, 0, R.id.errand_list_item_bottom_turn_single_tv)).getText()));
        row(pickUp, 0, R.id.errand_list_item_bottom_turn_single_tv).performClick();
        // A second transfer tap only shows a toast, so an order is put up for transfer once.
        assertEquals("正在转单中...", ShadowToast.getTextOfLatestToast());
    }
}
