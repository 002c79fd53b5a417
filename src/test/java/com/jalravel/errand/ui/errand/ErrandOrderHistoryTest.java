/*
 * Checks ErrandOrderActivity, the errand order history split into date-range tabs. The first test
 * reaches it from the user center, which passes DateRangeType.TODAY as orderType. That test waits
 * for the tab counts, opens the all tab, and taps the finished order to reach its detail. The
 * second test builds the activity directly for another rider whose today range holds no history,
 * and expects the current-orders section to fill the page. Each page is found as the fragment
 * tagged "f" plus the tab index, once both the fragment and its view exist.
 */
package com.jalravel.errand.ui.errand;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalravel.errand.R;
import com.jalravel.errand.common.type.DateRangeType;
import com.jalravel.errand.ui.activity.ErrandOrderActivity;
import com.jalravel.errand.ui.activity.ErrandOrderDetailActivity;
import com.jalravel.errand.ui.activity.UserCenterActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The errand order history by date range, with the current orders above it; a tap opens the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class ErrandOrderHistoryTest extends ErrandTestSupport {

    @Test
    public void historyCountsOrdersByRangeAndOpensTheDoneOrder() {
        // The tab counts below expect this account to have one errand in all and none today.
        loginAs("13800000001", "123456");
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, new Intent(app(), UserCenterActivity.class)).setup().get();
        center.findViewById(R.id.user_center_errand_tv).performClick();
        Intent open = nextStarted(center);
        assertEquals(DateRangeType.TODAY, open.getSerializableExtra("orderType"));
        ErrandOrderActivity history = Robolectric.buildActivity(ErrandOrderActivity.class, open).setup().get();

        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) history.findViewById(R.id.my_order_tab_layout)).getNavigator();
        // Tab titles are a count, a newline, then the range name; index 4 is the all tab and index
        // 0 is today.
        waitUntil(() -> "1\n全部".contentEquals(((TextView) tabs.getPagerTitleView(4)).getText())
                && "0\n今日".contentEquals(((TextView) tabs.getPagerTitleView(0)).getText()));
        ((View) tabs.getPagerTitleView(4)).performClick();
        // A one-element array lets the lambda keep the fragment it finds.
        Fragment[] all = new Fragment[1];
        waitUntil(() -> (all[0] = history.getSupportFragmentManager().findFragmentByTag("f4")) != null && all[0].getView() != null);
        // Two rows: the history header and the one finished order.
        RecyclerView list = listWithRows(all[0].getView(), R.id.my_order_recycler_view, 2);
        assertEquals("历史订单", ((TextView) row(list, 0, R.id.errand_order_list_item_head_tv)).getText().toString());
        assertEquals("已完成", ((TextView) row(list, 1, R.id.errand_order_list_item_status_tv)).getText().toString());
        assertEquals("¥8.50", ((TextView) row(list, 1, R.id.errand_order_list_item_price_text_view)).getText().toString());

        // Child 1 is the order row; child 0 is the header.
        list.getChildAt(1).performClick();
        Intent detailIntent = nextStarted(history);
        assertEquals(ErrandOrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ErrandOrderDetailActivity detail = Robolectric.buildActivity(ErrandOrderDetailActivity.class, detailIntent).setup().get();
        waitUntil(() -> text(detail, R.id.errand_finish_order_status_tv).equals("已完成"));
        // A finished order labels its money 订单总额, where the pick-up detail shows 跑腿费.
        assertEquals("订单总额", text(detail, R.id.errand_finish_order_money_name_tv));
        assertEquals("￥8.50", text(detail, R.id.errand_finish_order_total_money_tv));
    }

    @Test
    public void currentOrdersShowWhenTheHistoryPageIsEmpty() {
        loginAs("13800000003", "123456");
        // Built directly with the intent the user center would send, carrying TODAY as orderType.
        Intent open = new Intent(app(), ErrandOrderActivity.class).putExtra("orderType", DateRangeType.TODAY);
        ErrandOrderActivity history = Robolectric.buildActivity(ErrandOrderActivity.class, open).setup().get();
        Fragment[] today = new Fragment[1];
        waitUntil(() -> (today[0] = history.getSupportFragmentManager().findFragmentByTag("f0")) != null && today[0].getView() != null);
        // Two rows: the 当前订单 header and the one current order, priced ¥14.00.
        RecyclerView list = listWithRows(today[0].getView(), R.id.my_order_recycler_view, 2);
        assertEquals("当前订单", ((TextView) row(list, 0, R.id.errand_order_list_item_head_tv)).getText().toString());
        assertEquals("¥14.00", ((TextView) row(list, 1, R.id.errand_order_list_item_price_text_view)).getText().toString());
    }
}
