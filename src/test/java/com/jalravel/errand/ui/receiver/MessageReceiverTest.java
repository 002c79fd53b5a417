/*
 * Checks how pushes, delivered as broadcasts to the app's receiver, turn into EventBus messages
 * and home-tab switches. push sends an intent carrying title, content and customContent extras,
 * limited to this package, and then idles the main looper so the receiver and its event posts run
 * before any assertion. text wraps push as a plain message push. PushCodes is registered on the
 * default EventBus and records only the codes of interest, in order, so each test can compare the
 * exact sequence that was posted.
 */
package com.jalravel.errand.ui.receiver;

import static com.jalravel.errand.ui.activity.MainScreen.call;
import static com.jalravel.errand.ui.activity.MainScreen.callAs;
import static com.jalravel.errand.ui.activity.MainScreen.click;
import static com.jalravel.errand.ui.activity.MainScreen.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.jalravel.errand.ui.activity.MainActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Pushes reach MessageReceiver as the push channel's broadcasts and become the app's events. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest extends AppTestSupport {

    /** Records the push event codes in the order posted. */
    public static class PushCodes {
        final List<Integer> seen = new ArrayList<>();

        @Subscribe
        public void on(EventMessage m) {
            // Codes outside this set are ignored, so unrelated events the app posts in the
            // meantime do not disturb the order the test compares.
            if (Set.of(1014, 1016, 1018, 1019, 1028, 1029).contains(m.getCode())) seen.add(m.getCode());
        }
    }

    /** Delivers a push the way the push channel does: a broadcast to this app's receiver. */
    public static void push(String action, String content, String customContent) {
        // setPackage limits the broadcast to this app, so only its own receiver gets it.
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName())
                .putExtra("title", "新消息").putExtra("content", content).putExtra("customContent", customContent));
        // Under Robolectric, broadcast delivery runs on the main looper. Idling the looper makes
        // the receiver run before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void text(String customContent) {
        // Message pushes here carry empty content, so customContent alone decides which event, if
        // any, is posted.
        push(XGPushBaseReceiver.ACTION_PUSH_MESSAGE, "", customContent);
    }

    @Test
    public void pushesBecomeEventsAndSwitchTheHomeTab() {
        MainActivity main = startMain(loginAs("13800000001", "123456"));
        // Logging in and starting main registers for pushes: a token exists, and the account id is
        // bound in the xg_push preferences.
        assertNotNull(XGPushConfig.getToken(app()));
        assertTrue(app().getSharedPreferences("xg_push", 0).getStringSet("accounts", Set.of()).contains("rider_driver_id_1"));

        PushCodes codes = new PushCodes();
        EventBus.getDefault().register(codes);
        // Each valid module and action pair maps to one code: daijia refresh to 1016, paotui
        // refresh to 1018, paotui trans_refresh to 1028, and paotui cancel_refresh to 1029.
        text("{\"module_type\":\"daijia\",\"action\":\"refresh\"}");
        text("{\"module_type\":\"paotui\",\"action\":\"refresh\"}");
        text("{\"module_type\":\"paotui\",\"action\":\"trans_refresh\"}");
        text("{\"module_type\":\"paotui\",\"action\":\"cancel_refresh\"}");
        // nothing for an unknown action or module, a missing field, broken or no custom content
        text("{\"module_type\":\"daijia\",\"action\":\"trans_refresh\"}");
        text("{\"module_type\":\"other\",\"action\":\"refresh\"}");
        text("{\"action\":\"refresh\"}");
        text("{module_type");
        text(null);
        // The five ignored pushes add nothing, so exactly four codes remain, in the order they
        // were sent.
        assertEquals(List.of(1016, 1018, 1028, 1029), codes.seen);

        // A shown notification switches the home tab by module and also posts a code. Here paotui
        // opens ErrandFragment and adds 1019, and daijia then opens DrivingFragment and adds 1014.
        push(XGPushBaseReceiver.ACTION_SHOW_NOTIFICATION, "您有新的跑腿订单", "{\"module_type\":\"paotui\"}");
        assertTrue(shows(main, "ErrandFragment"));
        push(XGPushBaseReceiver.ACTION_SHOW_NOTIFICATION, "您有新的代驾订单", "{\"module_type\":\"daijia\"}");
        assertTrue(shows(main, "DrivingFragment"));
        assertEquals(List.of(1016, 1018, 1028, 1029, 1019, 1014), codes.seen);
        // Unregistering keeps this recorder from collecting events in later tests that share the
        // default bus.
        EventBus.getDefault().unregister(codes);
    }

    @Test
    public void theRoleWhosePageANotificationOpenedGoesOnDuty() throws IOException {
        MainActivity main = startMain(loginAs("13800000001", "123456"));
        View start = main.findViewById(R.id.main_start_order_button);
        // The notification switched to the errand page, so the start button now puts the errand
        // role on duty. errandWorkStatus becomes 1, while the server's driving workStatus stays 0.
        push(XGPushBaseReceiver.ACTION_SHOW_NOTIFICATION, "您有新的跑腿订单", "{\"module_type\":\"paotui\"}");
        click(start, main.getString(R.string.main_start_order));
        waitUntil(() -> start.getVisibility() == View.GONE);
        assertEquals(1, MMKV.defaultMMKV().decodeInt("errandWorkStatus"));
        assertTrue(call("GET", "v3/account/info").contains("\"workStatus\":0"));

        // After the driving notification, the same button acts for driving, and the server's
        // workStatus turns to 1.
        push(XGPushBaseReceiver.ACTION_SHOW_NOTIFICATION, "您有新的代驾订单", "{\"module_type\":\"daijia\"}");
        assertTrue(shows(main, "DrivingFragment"));
        click(start, main.getString(R.string.main_start_order));
        waitUntil(() -> start.getVisibility() == View.GONE);
        assertEquals(1, MMKV.defaultMMKV().decodeInt("workStatus"));
        assertTrue(call("GET", "v3/account/info").contains("\"workStatus\":1"));
    }

    @Test
    public void drivingRefreshReloadsTheWaitingOrders() throws IOException {
        MainActivity main = startMain(loginAs("13800000001", "123456"));
        // The driving page is shown after login, and its list loads the waiting orders on its own.
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("DrivingFragment").getView()
                .findViewById(R.id.driving_recycler_view);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> !rows.getData().isEmpty());
        int before = rows.getData().size();

        // another driver takes the first waiting order; the server then pushes a refresh
        JsonObject other = JsonParser.parseString(callAs(null, "POST", "v3/account/login?username=13800000002&password=123456"))
                .getAsJsonObject().getAsJsonObject("data");
        // A second driver logs in directly against the server, outside the app, and goes on duty
        // so it is allowed to take an order.
        String session = other.get("sessionId").getAsString();
        callAs(session, "POST", "v3/account-write/start-work");
        // The other driver takes the first waiting order the server lists.
        String id = JsonParser.parseString(call("GET", "v3/order-read/wait-order")).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("orderId").getAsString();
        callAs(session, "POST", "v3/order-write/receiving?order_id=" + id);
        // With no push, the app does not notice the change, and its list keeps the old size.
        assertEquals(before, rows.getData().size());

        text("{\"module_type\":\"daijia\",\"action\":\"refresh\"}");
        // The daijia refresh push makes the page reload. The taken order drops out, leaving one
        // row fewer.
        waitUntil(() -> rows.getData().size() == before - 1);
    }
}
