/*
 * Checks the income and withdrawal tabs of the income records screen, reached from the withdraw
 * screen or from the user center. Withdrawals are created on the server with serverPost before the
 * screen reads them. The list is then grown with load more and reloaded with refresh. Page 0 holds
 * income rows, identified by order number, and page 1 holds withdrawal rows, identified by amount
 * and status.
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
import java.util.List;

/** Income and withdrawal records of each role, paged, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class IncomeRecordsTest extends WalletTestSupport {
    private static final int LIST = R.id.my_income_recycler_view, REFRESH = R.id.my_income_smart_refresh_layout;
    private static final int ORDER_NO = R.id.my_income_list_item_order_number_text_view;
    private static final int CASH = R.id.my_withdraw_list_item_money_text_view, STATUS = R.id.my_withdraw_list_item_status_text_view;
    /**
     * Form body for a withdrawal request; the caller appends the amount, so CARD + "1" asks to
     * withdraw 1.
     */
    private static final String CARD = "bank_code=ICBC&bank_name=ICBC&spec_bank_card_no=6222020000001234&spec_name=X&amount=";

    @Test
    public void driverWithdrawalsArePagedAndRefreshShowsTheNewest() {
        UserCenterActivity uc = openUserCenter("13800000001");
        // Twenty-one withdrawals are one more than the first page of 20 rows awaited below, so
        // exactly one row should arrive on load more.
        for (int i = 0; i < 21; i++) serverPost("v3/account-write/add-cash", CARD + "1");
        // The withdraw button is clicked only once the user center has filled in the withdrawable
        // amount.
        waitUntil(() -> !text(uc, R.id.user_center_withdrawable_amount_value_tv).isEmpty());
        click(uc, R.id.user_center_withdraw_button);
        WithdrawActivity w = follow(uc, WithdrawActivity.class);
        click(w, R.id.title_bar_right_text_view);   // "withdraw record" opens the withdrawal tab
        MyIncomeActivity records = follow(w, MyIncomeActivity.class);
        // Entered from the withdraw screen's title bar link, the pager opens on item 1, the
        // withdrawal tab, not on item 0.
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) records.findViewById(R.id.my_income_view_pager2)).getCurrentItem());

        View incomes = page(records, 0), cash = page(records, 1);
        waitUntil(() -> rows(incomes, LIST, ORDER_NO).equals(Collections.singletonList("订单号：DJ20240101900")));
        waitUntil(() -> rows(cash, LIST, CASH).size() == 20);
        ((SmartRefreshLayout) cash.findViewById(REFRESH)).autoLoadMore();
        // After one load more all 21 rows are present, and every one of them is still under
        // review.
        waitUntil(() -> rows(cash, LIST, CASH).size() == 21);
        assertEquals(Collections.nCopies(21, "审核中"), rows(cash, LIST, STATUS));

        // A 22nd withdrawal of 2 followed by a refresh should reload from the first page, newest
        // first. Row 0 then reads 2.00, and the size drops back to 20 instead of growing to 22.
        serverPost("v3/account-write/add-cash", CARD + "2");
        ((SmartRefreshLayout) cash.findViewById(REFRESH)).autoRefresh();
        waitUntil(() -> rows(cash, LIST, CASH).get(0).equals("2.00"));
        assertEquals(20, rows(cash, LIST, CASH).size());
    }

    @Test
    public void errandRecordsStartEmptyAndRefreshShowsANewWithdrawal() {
        UserCenterActivity uc = openUserCenter("13800000001");
        click(uc, R.id.user_center_errands_income_details_tv);
        MyIncomeActivity records = follow(uc, MyIncomeActivity.class);
        View incomes = page(records, 0), cash = page(records, 1);
        // The errand income tab holds a single order, and its withdrawal tab starts with no rows
        // at all.
        waitUntil(() -> rows(incomes, LIST, ORDER_NO).equals(Collections.singletonList("订单号：PT20240101903")));
        waitUntil(() -> !((SmartRefreshLayout) cash.findViewById(REFRESH)).isRefreshing());
        assertTrue(rows(cash, LIST, CASH).isEmpty());
        assertEquals(View.VISIBLE, cash.findViewById(R.id.empty_text).getVisibility());

        // Errand withdrawals go to their own endpoint. After a refresh, the one new row shows 5.00
        // and is under review.
        serverPost("ptv1/cash-write/add", CARD + "5");
        ((SmartRefreshLayout) cash.findViewById(REFRESH)).autoRefresh();
        waitUntil(() -> rows(cash, LIST, CASH).equals(Arrays.asList("5.00")));
        List<String> status = rows(cash, LIST, STATUS);
        assertEquals(Collections.singletonList("审核中"), status);
    }
}
