/*
 * Drives the app from the user center to the imprest records screen and checks what each tab lists
 * for account 13800000001. There are two ways in: the petty cash details link, and the title bar
 * link of the errand recharge screen. Pages 0 to 3 are read as the all, subsidy, fine and reward
 * tabs. Rows load asynchronously, so each test first waits for the expected row counts and only
 * then compares names and amounts in their listed order.
 */
package com.jalravel.errand.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalravel.errand.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Imprest, subsidy, fine and reward records of each role, one tab each. */
@RunWith(RobolectricTestRunner.class)
public class ImprestRecordsTest extends WalletTestSupport {
    private static final int LIST = R.id.my_imprest_recycler_view, REFRESH = R.id.my_imprest_smart_refresh_layout;
    private static final int NAME = R.id.my_imprest_list_item_name_text_view, MONEY = R.id.my_imprest_list_item_money_text_view;

    @Test
    public void driverTabsShowEachKindOfRecord() {
        UserCenterActivity uc = openUserCenter("13800000001");
        click(uc, R.id.user_center_petty_cash_details_tv);
        MyImprestActivity records = follow(uc, MyImprestActivity.class);
        View all = page(records, 0), subsidy = page(records, 1), fine = page(records, 2), reward = page(records, 3);
        // The fine tab is not part of this wait, because an empty list looks the same whether it
        // has finished loading or not.
        waitUntil(() -> rows(all, LIST, NAME).size() == 3 && rows(subsidy, LIST, NAME).size() == 1 && rows(reward, LIST, NAME).size() == 1);
        assertEquals(Arrays.asList("夜间服务补贴", "五星好评奖励", "预付款充值"), rows(all, LIST, NAME));
        // Amounts carry an explicit plus sign and two decimals, and they line up row by row with
        // the names above.
        assertEquals(Arrays.asList("+20.00", "+50.00", "+200.00"), rows(all, LIST, MONEY));
        assertEquals(Collections.singletonList("夜间服务补贴"), rows(subsidy, LIST, NAME));
        assertEquals(Collections.singletonList("五星好评奖励"), rows(reward, LIST, NAME));
        // The fine tab is checked only once its refresh layout stops refreshing, so an empty list
        // there means a finished load that returned nothing.
        waitUntil(() -> !((SmartRefreshLayout) fine.findViewById(REFRESH)).isRefreshing());
        assertTrue(rows(fine, LIST, NAME).isEmpty());
        // The empty text view is how the tab shows that the load returned no rows.
        assertEquals(View.VISIBLE, fine.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void errandRecordsOpenFromTheRechargeRecordLink() {
        UserCenterActivity uc = openUserCenter("13800000001");
        click(uc, R.id.user_center_errands_recharge_button);
        ErrandRechargeActivity recharge = follow(uc, ErrandRechargeActivity.class);
        click(recharge, R.id.title_bar_right_text_view);
        MyImprestActivity records = follow(recharge, MyImprestActivity.class);
        View all = page(records, 0), fine = page(records, 2), reward = page(records, 3);
        // Entered this way, the set of records differs: two rows in all, one fine shown as -10.00,
        // and nothing under reward.
        waitUntil(() -> rows(all, LIST, NAME).size() == 2 && rows(fine, LIST, NAME).size() == 1);
        assertEquals(Arrays.asList("超时送达罚款", "预付款充值"), rows(all, LIST, NAME));
        assertEquals(Collections.singletonList("-10.00"), rows(fine, LIST, MONEY));
        // The same rule applies as for the fine tab above: emptiness is only trusted after
        // refreshing has stopped.
        waitUntil(() -> !((SmartRefreshLayout) reward.findViewById(REFRESH)).isRefreshing());
        assertTrue(rows(reward, LIST, NAME).isEmpty());
    }
}
