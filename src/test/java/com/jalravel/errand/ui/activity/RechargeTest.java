package com.jalravel.errand.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/**
 * Recharge the imprest of each role. The recharge is created and its pay info fetched; WeChat
 * is not installed here, so the payment stays unpaid and its cancel / fail result is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends WalletTestSupport {
    private static final int AMOUNT = R.id.withdraw_balance_et, PAY = R.id.recharge_wx_small_program_recharge_btn;

    @Test
    public void driverRechargeEndsCancelledAndWalletStaysUnchanged() {
        UserCenterActivity uc = openUserCenter("13800000001");
        click(uc, R.id.user_center_recharge_button);
        RechargeActivity r = follow(uc, RechargeActivity.class);
        waitUntil(() -> text(r, R.id.recharge_my_balance_tv).equals("我的余额 200.00 元"));

        // a lone decimal point is refused like a small amount
        type(r, AMOUNT, ".");
        click(r, PAY);
        assertEquals("充值金额不能少于100元", toast());
        type(r, AMOUNT, "99.99");
        pauseForThrottle();
        click(r, PAY);
        assertEquals("充值金额不能少于100元", toast());

        ShadowSettings.setCanDrawOverlays(true);
        type(r, AMOUNT, "150");
        pauseForThrottle();
        click(r, PAY);
        // Shown only once the recharge exists and its pay info has come back.
        waitUntil(() -> "请先安装微信!".equals(toast()));
        // The recharge waits unpaid on the server with the typed amount.
        assertTrue(serverPost("v3/setting-read/small-program-pay-info", "").contains("\"amount\":\"150.00\""));
        EventBus.getDefault().post(new EventMessage(9006));
        assertEquals("支付已取消", toast());
        assertFalse(r.isFinishing());

        pauseForThrottle();
        click(uc, R.id.user_center_recharge_button);
        RechargeActivity again = follow(uc, RechargeActivity.class);
        waitUntil(() -> text(again, R.id.recharge_my_balance_tv).equals("我的余额 200.00 元"));
    }

    @Test
    public void errandRechargeShowsRiderWalletAndItsRefusals() {
        UserCenterActivity uc = openUserCenter("13800000001");
        click(uc, R.id.user_center_errands_recharge_button);
        ErrandRechargeActivity r = follow(uc, ErrandRechargeActivity.class);
        waitUntil(() -> text(r, R.id.recharge_my_balance_tv).equals("我的余额 100.00 元"));

        click(r, PAY);
        assertEquals("请输入充值金额", toast());
        type(r, AMOUNT, ".");
        pauseForThrottle();
        click(r, PAY);
        assertEquals("充值金额不能少于100元", toast());
        type(r, AMOUNT, "60000");
        pauseForThrottle();
        click(r, PAY);
        waitUntil(() -> "单次充值不能超过50000元".equals(toast()));

        // Without the overlay permission the pay step is not reached.
        type(r, AMOUNT, "100");
        pauseForThrottle();
        click(r, PAY);
        waitUntil(() -> dialogShows("未授予悬浮窗权限"));

        ShadowSettings.setCanDrawOverlays(true);
        pauseForThrottle();
        click(r, PAY);
        waitUntil(() -> "请先安装微信!".equals(toast()));
        EventBus.getDefault().post(new EventMessage(9005));
        assertEquals("支付失败", toast());
        assertFalse(r.isFinishing());
    }
}
