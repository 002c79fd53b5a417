/*
 * Checks the errand hall, the list of waiting errands on the rider's main screen. One test grabs
 * the first row and confirms the prompt. It then expects the pager to move to the pick-up tab with
 * that order on top, and the hall to hold one row fewer. The other test opens the first row's map
 * detail and has another rider take the same order. It then checks that grabbing the order from
 * the list and from ErrandMapDetailActivity both show the errand_order_hint2 prompt.
 */
package com.jalravel.errand.ui.errand;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.ErrandWaitListBean;
import com.jalravel.errand.ui.activity.ErrandMapDetailActivity;
import com.jalravel.errand.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The errand hall lists the waiting errands and grabs one. */
@RunWith(RobolectricTestRunner.class)
public class ErrandHallTest extends ErrandTestSupport {

    @Test
    public void grabbedErrandMovesToPickUpTab() {
        MainActivity main = riderOnDuty("13800000003");
        RecyclerView hall = listWithRows(main.getWindow().getDecorView(), R.id.errand_listen_recycler_view, -1);
        // The hall's size before the grab, so the hall can be expected to shrink by exactly one
        // afterwards.
        int waiting = rows(hall);
        // The order number identifies the grabbed errand on the pick-up tab.
        String orderNo = ((TextView) row(hall, 0, R.id.errand_list_item_order_number_tv)).getText().toString();
        Dialog prompt = grab(hall, 0);
        assertEquals(main.getString(R.string.errand_order_hint), text(prompt, R.id.popup_prompt_message_tv));
        prompt.findViewById(R.id.popup_prompt_confirm_btn).performClick();

        ViewPager2 pager = main.findViewById(R.id.errand_tab_view_pager2);
        // Index 1 of the pager is the pick-up tab.
        waitUntil(() -> pager.getCurrentItem() == 1);
        RecyclerView pickUp = listWithRows(main.getWindow().getDecorView(), R.id.errand_sub_recycler_view, -1);
        assertEquals(orderNo, ((TextView) row(pickUp, 0, R.id.errand_list_item_order_number_tv)).getText().toString());
        // Waits for the hall to drop to waiting - 1 rows, for example from 3 to 2.
        listWithRows(main.getWindow().getDecorView(), R.id.errand_listen_recycler_view, waiting - 1);
    }

    @Test
    public void orderTakenMeanwhileShowsHintInListAndMap() throws Exception {
        MainActivity main = riderOnDuty("13800000003");
        RecyclerView hall = listWithRows(main.getWindow().getDecorView(), R.id.errand_listen_recycler_view, -1);
        row(hall, 0, R.id.errand_list_item_map_detail_tv).performClick();
        // Only the intent is captured here; the map activity is built after the order is taken, so
        // it carries the order as it was before.
        Intent mapIntent = nextStarted(main);
        String orderId = ((ErrandWaitListBean.ListBean) mapIntent.getParcelableExtra("errandOrderBean")).getOrderId();
        otherRiderGrabs(orderId);

        // Grabbing the order another rider took shows errand_order_hint2 with an i_see button
        // instead of the grab prompt.
        row(hall, 0, R.id.errand_list_item_grab_order_text_view).performClick();
        Dialog hint = popupWith(R.id.popup_prompt_message_tv);
        assertEquals(main.getString(R.string.errand_order_hint2), text(hint, R.id.popup_prompt_message_tv));
        assertEquals(main.getString(R.string.i_see), text(hint, R.id.popup_prompt_confirm_btn));
        hint.findViewById(R.id.popup_prompt_confirm_btn).performClick();

        ErrandMapDetailActivity map = Robolectric.buildActivity(ErrandMapDetailActivity.class, mapIntent).setup().get();
        map.findViewById(R.id.errand_map_detail_grab_single_btn).performClick();
        // The map screen's grab button gives the same hint as the list.
        assertEquals(map.getString(R.string.errand_order_hint2), text(popupWith(R.id.popup_prompt_message_tv, hint), R.id.popup_prompt_message_tv));
    }
}
