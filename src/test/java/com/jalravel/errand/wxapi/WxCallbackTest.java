/*
 * Robolectric tests that start WeChat's entry activities with a response, as WeChat would, and
 * check the app's reaction. fromWeChat packs a BaseResp and its message extras into an intent, and
 * answer requires the entry activity to finish at once. Pay results are checked on an open
 * recharge screen. Mini-program and share returns are checked through toasts, through the EventBus
 * codes WxEvents records and through the wallet figure in UserCenterActivity.
 */
package com.jalravel.errand.wxapi;

import static com.jalravel.errand.ui.activity.MainScreen.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.jalravel.errand.ui.activity.RechargeActivity;
import com.jalravel.errand.ui.activity.UserCenterActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** WeChat starts the entry activities with its answer; the recharge screen and UserCenter act on it. */
@RunWith(RobolectricTestRunner.class)
public class WxCallbackTest extends AppTestSupport {

    /** Records the WeChat event codes. */
    public static class WxEvents {
        final List<EventMessage> seen = new ArrayList<>();

        @Subscribe
        public void on(EventMessage m) {
            // && binds tighter than ||, so this keeps codes 9003 to 9007 and 3000 and drops every
            // other message.
            if (m.getCode() >= 9003 && m.getCode() <= 9007 || m.getCode() == 3000) seen.add(m);
        }
    }

    /** The intent WeChat starts the entry activity with: the answer's bundle plus its message envelope. */
    static Intent fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields into the bundle that the entry activity reads
        // back.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx0000000000standin";
        int sdkVersion = 638058496;
        // The checksum is derived from the same content, sdkVersion and package given as extras,
        // so changing any of these changes it too.
        return new Intent(app(), entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, sdkVersion, "com.tencent.mm"));
    }

    static Activity answer(Class<? extends Activity> entry, BaseResp resp) {
        Activity a = Robolectric.buildActivity(entry, fromWeChat(entry, resp)).setup().get();
        // Each entry activity is expected to pass the response on and finish right away, whatever
        // the response is.
        assertTrue(a.isFinishing());
        return a;
    }

    static PayResp pay(int errCode) {
        PayResp r = new PayResp();
        r.errCode = errCode;
        return r;
    }

    static WXLaunchMiniProgram.Resp miniProgram(String extMsg) {
        WXLaunchMiniProgram.Resp r = new WXLaunchMiniProgram.Resp();
        r.extMsg = extMsg;
        return r;
    }

    @Test
    public void payResultsReachTheRechargeScreen() {
        loginAs("13800000001", "123456");
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(R.id.user_center_recharge_button).performClick();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, nextStarted(center)).setup().get();

        // Code -2 shows wx_pay_cancel and -1 shows wx_pay_failed, and the recharge screen stays
        // open after both.
        answer(WXPayEntryActivity.class, pay(-2));
        assertEquals(recharge.getString(R.string.wx_pay_cancel), ShadowToast.getTextOfLatestToast());
        answer(WXPayEntryActivity.class, pay(-1));
        assertEquals(recharge.getString(R.string.wx_pay_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
        // Only errCode 0 shows wx_pay_success and closes the recharge screen.
        answer(WXPayEntryActivity.class, pay(0));
        assertEquals(recharge.getString(R.string.wx_pay_success), ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void miniProgramReturnReloadsTheUserCenterWallet() throws IOException {
        loginAs("13800000002", "123456");
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        TextView deposit = center.findViewById(R.id.user_center_imprest_amount1_value_tv);
        waitUntil(() -> "120.00".contentEquals(deposit.getText()));
        // the recharge is paid: the payment server's notice reaches the backend
        String id = JsonParser.parseString(call("POST", "v3/account-write/recharge?amount=100")).getAsJsonObject()
                .getAsJsonObject("data").get("driverRechargeId").getAsString();
        // The notice for a recharge of 100 leaves the backend holding 120 + 100, which the wallet
        // should show as 220.00 once reloaded.
        call("POST", "pay/notify?recharge_id=" + id);

        WxEvents events = new WxEvents();
        // The recorder is registered before the first return, so any event posted for code -1 or a
        // null extMsg would be caught.
        EventBus.getDefault().register(events);
        // A code other than 200 in extMsg shows its msg as a toast and posts no recorded event.
        answer(WXEntryActivity.class, miniProgram("{\"code\":-1,\"msg\":\"支付未完成\"}"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(events.seen.isEmpty());
        // a return without extra data posts nothing either
        answer(WXEntryActivity.class, miniProgram(null));
        assertTrue(events.seen.isEmpty());
        answer(WXEntryActivity.class, miniProgram("{\"code\":200,\"msg\":\"ok\"}"));
        // Code 200 makes the user center reload, giving 120.00 + 100 = 220.00.
        waitUntil(() -> "220.00".contentEquals(deposit.getText()));

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.transaction = "share-1";
        answer(WXEntryActivity.class, shared);
        // There are exactly two events: 9007 from the successful mini-program return, then 3000,
        // which carries the share's transaction as its data.
        assertEquals(2, events.seen.size());
        assertEquals(9007, events.seen.get(0).getCode());
        assertEquals(3000, events.seen.get(1).getCode());
        assertEquals("share-1", events.seen.get(1).getData());
        // The default EventBus is shared by the whole process, so the recorder is taken off it at
        // the end.
        EventBus.getDefault().unregister(events);
    }
}
