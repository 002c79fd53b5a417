/*
 * Checks UserCenterActivity under Robolectric: each test logs in through the shared helpers, opens
 * the screen and reads its text views once the data loaded over the network has arrived, so checks
 * on loaded data sit behind waitUntil. Clicks on rows are followed by reading the next started
 * intent and checking its target class or extras, without launching the target. Event-bus messages
 * are posted to the live activity to show that it applies a pushed wallet and refetches wallets or
 * order counts. The order-count test changes server state through serverPost in the logged-in
 * session, both before the screen opens and while it is open.
 */
package com.jalravel.errand.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.common.type.OrderScope;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user centre shows the user, the wallets and badges of the roles held, opens its rows and follows the refresh events. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends WalletTestSupport {

    /**
     * This account holds both the driver and the errand role, so both wallet cards fill and each
     * row can be followed.
     */
    @Test
    public void driverAndRiderSeeBothWalletsOpenTheRowsAndFollowEvents() {
        UserCenterActivity uc = openUserCenter("13800000001");
        // Both cards' totals are awaited together, so the plain reads below, which do not wait,
        // see loaded values.
        waitUntil(() -> text(uc, R.id.user_center_total_revenue_value_tv).equals("1280.00")
                && text(uc, R.id.user_center_errands_total_revenue_value_tv).equals("560.00"));
        assertEquals("王建国", text(uc, R.id.user_center_driver_name_tv));
        assertEquals("13800000001", text(uc, R.id.user_center_driver_mobile_tv));
        assertEquals("320.50", text(uc, R.id.user_center_withdrawable_amount_value_tv));
        assertEquals("200.00", text(uc, R.id.user_center_imprest_amount1_value_tv));
        assertEquals("86.00", text(uc, R.id.user_center_errands_withdrawable_amount_value_tv));
        assertEquals("100.00", text(uc, R.id.user_center_errands_imprest_amount1_value_tv));
        // Both order badges stay hidden for this account.
        assertEquals(View.GONE, uc.findViewById(R.id.user_center_driver_underway_count_tv).getVisibility());
        assertEquals(View.GONE, uc.findViewById(R.id.user_center_errand_count_tv).getVisibility());

        click(uc, R.id.user_center_income_details_tv);
        // Only the orderType extra is checked here: the driving income row passes ORDER_DRIVING.
        assertEquals(OrderScope.ORDER_DRIVING, nextStarted(uc).getSerializableExtra("orderType"));
        click(uc, R.id.user_center_errands_petty_cash_details_tv);
        Intent imprest = nextStarted(uc);
        // The errand petty-cash row opens MyImprestActivity and passes its scope as the orderType
        // extra, here ORDER_ERRAND.
        assertEquals(MyImprestActivity.class.getName(), imprest.getComponent().getClassName());
        assertEquals(OrderScope.ORDER_ERRAND, imprest.getSerializableExtra("orderType"));
        click(uc, R.id.user_center_recharge_button);
        assertEquals(RechargeActivity.class.getName(), nextStarted(uc).getComponent().getClassName());
        click(uc, R.id.user_center_errands_withdraw_button);
        Intent withdraw = nextStarted(uc);
        assertEquals(ErrandWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw screen receives the errand wallet as a parcelable, and its balance 86.00
        // matches the errand withdrawable figure read above.
        assertEquals("86.00", ((ErrandWallet.WalletBean) withdraw.getParcelableExtra("WalletBean")).getBalance());

        // A wallet change posted by another screen shows at once; 9007 reloads both wallets from the server.
        EventMessage changed = new EventMessage(1007);
        // Gson reads this single-quoted JSON with unquoted keys leniently into the wallet bean
        // that the 1007 event carries.
        changed.setData(new Gson().fromJson("{balance:'1.00',deposit:'2.00',income:'3.00'}", MyWalletBean.WalletBean.class));
        EventBus.getDefault().post(changed);
        // Read without waiting: the pushed wallet shows as soon as post returns.
        assertEquals("1.00", text(uc, R.id.user_center_withdrawable_amount_value_tv));
        EventBus.getDefault().post(new EventMessage(9007));
        // The server's 320.50 replaces the pushed 1.00 once the 9007 reload returns.
        waitUntil(() -> text(uc, R.id.user_center_withdrawable_amount_value_tv).equals("320.50"));
    }

    /**
     * This account has only the errand role: the driver card and driver order row are hidden, and
     * the errand badge counts its open order.
     */
    @Test
    public void riderOnlySeesErrandCardWithOpenOrderBadge() {
        UserCenterActivity uc = openUserCenter("13800000003");
        // The badge turns visible only after the count loads, so its visibility is the condition
        // to wait on.
        waitUntil(() -> uc.findViewById(R.id.user_center_errand_count_tv).getVisibility() == View.VISIBLE);
        assertEquals("1", text(uc, R.id.user_center_errand_count_tv));
        assertEquals(View.GONE, uc.findViewById(R.id.user_center_driver_wallet_card_view).getVisibility());
        assertEquals(View.GONE, uc.findViewById(R.id.user_center_driver_order_rl).getVisibility());
        assertEquals(View.VISIBLE, uc.findViewById(R.id.user_center_errands_wallet_card_view).getVisibility());
        // The errand balance is awaited on its own rather than assumed loaded along with the
        // badge.
        waitUntil(() -> text(uc, R.id.user_center_errands_withdrawable_amount_value_tv).equals("45.00"));
    }

    /**
     * This driver-only account has accepted orders set up on the server before the screen opens,
     * and changed again while it is open.
     */
    @Test
    public void driverBadgeCountsOrdersUnderWayAndReloadsOnOrderChange() {
        loginAs("13800000002", "123456");
        // The driver goes on duty on the server before waiting orders are requested; the answer's
        // data.list gives their ids.
        serverPost("v3/account-write/start-work", "");
        JsonArray waiting = JsonParser.parseString(serverPost("v3/order-read/wait-order", ""))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
        String first = waiting.get(0).getAsJsonObject().get("orderId").getAsString();
        // Accepting the first waiting order leaves one order under way when the user centre first
        // loads.
        serverPost("v3/order-write/receiving", "order_id=" + first);
        UserCenterActivity uc = userCenter();
        waitUntil(() -> uc.findViewById(R.id.user_center_driver_underway_count_tv).getVisibility() == View.VISIBLE);
        assertEquals("1", text(uc, R.id.user_center_driver_underway_count_tv));
        // The account is driver-only, so the errand wallet card is hidden.
        assertEquals(View.GONE, uc.findViewById(R.id.user_center_errands_wallet_card_view).getVisibility());

        // The second accept changes only the server; the open screen learns of it through the
        // event below.
        serverPost("v3/order-write/receiving", "order_id=" + waiting.get(1).getAsJsonObject().get("orderId").getAsString());
        EventMessage changed = new EventMessage(1009);
        changed.setData(new Gson().fromJson("{orderId:'" + first + "'}", OrderListBean.ListBean.class));
        // The 1009 event names only the first order, yet the badge reaches 2, the count after the
        // second accept, so the number comes from a reload and not from the event's data.
        EventBus.getDefault().post(changed);
        waitUntil(() -> text(uc, R.id.user_center_driver_underway_count_tv).equals("2"));
    }
}
