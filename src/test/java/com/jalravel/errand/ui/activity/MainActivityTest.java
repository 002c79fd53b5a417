/*
 * Exercises the home screen after real logins with several prepared accounts. It covers which tabs
 * each role flag opens, the bottom label that creates orders or switches errand pages, going on
 * and off duty in both roles, server refusals, the duty status refresh on a relaunch, and the
 * cached settings read by About. The MainScreen helpers click by visible text, test fragment
 * visibility by tag and call the server in the app's current session. Driving duty is read from
 * workStatus and the v3 API, errand duty from errandWorkStatus and the ptv1 API.
 */
package com.jalravel.errand.ui.activity;

import static com.jalravel.errand.ui.activity.MainScreen.call;
import static com.jalravel.errand.ui.activity.MainScreen.click;
import static com.jalravel.errand.ui.activity.MainScreen.dialogShows;
import static com.jalravel.errand.ui.activity.MainScreen.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.BaseDataBean;
import com.jalravel.errand.core.util.AppComponentHolder;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The home tabs, going on and off duty, and the settings cache, from the login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /** Each test leaves its account off duty on the server, which lives as long as the class. */
    @After
    public void offDuty() throws IOException {
        // Without a stored session there is nothing to send; otherwise off-work goes to both the
        // driving and the errand API, whatever the test changed.
        if (MMKV.defaultMMKV().containsKey("sessionId")) {
            call("POST", "v3/account-write/off-work");
            call("POST", "ptv1/account-write/off-work");
        }
    }

    @Test
    public void tabsFollowTheRoleFlags() {
        MainActivity main = startMain(loginAs("13800000002", "123456"));
        // 13800000002 has the driving role only: DrivingFragment on the driving tab,
        // PermissionDeniedFragment on the errand tab, and no start button there.
        assertTrue(shows(main, "DrivingFragment"));
        click(main.findViewById(R.id.main_tabs), "接跑腿");
        assertTrue(shows(main, "PermissionDeniedFragment"));
        assertEquals(View.GONE, main.findViewById(R.id.main_start_order_button).getVisibility());

        // 13800000003 is the reverse case: the driving tab is denied and the errand tab shows
        // ErrandNewsFragment with the start button visible.
        main = startMain(loginAs("13800000003", "123456"));
        assertTrue(shows(main, "PermissionDeniedFragment"));
        click(main.findViewById(R.id.main_tabs), "接跑腿");
        assertTrue(shows(main, "ErrandNewsFragment"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_start_order_button).getVisibility());

        // Clearing riderFlag for this account leaves it no usable tab, so a new MainActivity
        // finishes at once and starts LoginActivity.
        MMKV.defaultMMKV().encode("riderFlag", 0);
        main = startMain(new Intent(app(), MainActivity.class));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void bottomLabelTogglesErrandPagesAndCreatesDrivingOrders() {
        MainActivity main = startMain(loginAs("13800000001", "123456"));
        TextView label = main.findViewById(R.id.main_create_order_or_order_center_home_tv);
        // Going on duty reveals the bottom label. On the driving tab it reads manual create order
        // and opens CreateOrderActivity.
        main.findViewById(R.id.main_start_order_button).performClick();
        waitUntil(() -> label.isShown());
        assertEquals(main.getString(R.string.manual_create_order), label.getText().toString());
        click(label, label.getText().toString());
        assertEquals(CreateOrderActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        click(main.findViewById(R.id.main_tabs), "接跑腿");
        assertTrue(shows(main, "ErrandNewsFragment"));
        // On the errand tab the same label cycles. Order center shows ErrandFragment and turns
        // into back home, which returns to ErrandNewsFragment and reads order center again.
        main.findViewById(R.id.main_start_order_button).performClick();
        waitUntil(() -> main.getString(R.string.order_center).contentEquals(label.getText()) && label.isShown());
        click(label, label.getText().toString());
        assertTrue(shows(main, "ErrandFragment"));
        assertEquals(main.getString(R.string.back_home), label.getText().toString());
        click(label, label.getText().toString());
        assertTrue(shows(main, "ErrandNewsFragment"));
        assertEquals(main.getString(R.string.order_center), label.getText().toString());
    }

    @Test
    public void dutyOfBothRolesFollowsTheServer() throws IOException {
        MainActivity main = startMain(loginAs("13800000001", "123456"));
        View start = main.findViewById(R.id.main_start_order_button);
        View end = main.findViewById(R.id.main_end_order_tv);
        MMKV mmkv = MMKV.defaultMMKV();
        start.performClick();
        // The start button hiding is the sign the server accepted the change, after which MMKV and
        // the server's account info must both report the same duty status.
        waitUntil(() -> start.getVisibility() == View.GONE);
        assertEquals(1, mmkv.decodeInt("workStatus"));
        assertTrue(call("GET", "v3/account/info").contains("\"workStatus\":1"));
        end.performClick();
        waitUntil(() -> start.getVisibility() == View.VISIBLE);
        assertEquals(0, mmkv.decodeInt("workStatus"));
        assertTrue(call("GET", "v3/account/info").contains("\"workStatus\":0"));

        // After switching tabs, the same start and end buttons change the errand duty status
        // instead of the driving one.
        click(main.findViewById(R.id.main_tabs), "接跑腿");
        start.performClick();
        waitUntil(() -> start.getVisibility() == View.GONE);
        assertEquals(1, mmkv.decodeInt("errandWorkStatus"));
        assertTrue(call("GET", "ptv1/account/info").contains("\"workStatus\":1"));
        end.performClick();
        waitUntil(() -> start.getVisibility() == View.VISIBLE);
        assertEquals(0, mmkv.decodeInt("errandWorkStatus"));
        assertTrue(call("GET", "ptv1/account/info").contains("\"workStatus\":0"));
    }

    @Test
    public void refusalsShowTheServerMessage() throws IOException {
        // 13800000004 is refused when starting. The server's message is shown unchanged as a
        // toast, and neither the button nor workStatus changes.
        MainActivity main = startMain(loginAs("13800000004", "123456"));
        View start = main.findViewById(R.id.main_start_order_button);
        start.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("预付款不足50.00元，请先充值后再接单", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(0, MMKV.defaultMMKV().decodeInt("workStatus"));

        // code -1 on stopping (an order is under way) comes in a dialog, and the driver stays on duty
        MainActivity busy = startMain(loginAs("13800000002", "123456"));
        View busyStart = busy.findViewById(R.id.main_start_order_button);
        busyStart.performClick();
        waitUntil(() -> busyStart.getVisibility() == View.GONE);
        // The first waiting order is accepted on the server in the app's session, so this driver
        // now has an order under way.
        String id = JsonParser.parseString(call("GET", "v3/order-read/wait-order")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("orderId").getAsString();
        call("POST", "v3/order-write/receiving?order_id=" + id);
        busy.findViewById(R.id.main_end_order_tv).performClick();
        waitUntil(() -> dialogShows("您还有进行中的订单，完成后才能收工"));
        // While the order is under way, the end click leaves the start button hidden and
        // workStatus at 1.
        assertEquals(View.GONE, busyStart.getVisibility());
        assertEquals(1, MMKV.defaultMMKV().decodeInt("workStatus"));
    }

    @Test
    public void requestUserInfoRefreshesTheStoredStatus() throws IOException {
        Intent intent = loginAs("13800000001", "123456");
        // Duty is started for both roles on the server after login, so a MainActivity built from
        // the login intent still shows the stale off-duty state.
        call("POST", "v3/account-write/start-work");
        call("POST", "ptv1/account-write/start-work");
        MainActivity stale = startMain(intent);
        assertEquals(View.VISIBLE, stale.findViewById(R.id.main_start_order_button).getVisibility());

        // the next launch goes through the launcher, which asks Main to refresh from the server
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The relaunch through SplashActivity picks up the server's status. The test waits for
        // errandWorkStatus 1 with the start button hidden, and then expects workStatus 1 and the
        // driving label as it reads on duty.
        MainActivity main = startMain(nextStarted(splash));
        waitUntil(() -> MMKV.defaultMMKV().decodeInt("errandWorkStatus") == 1
                && main.findViewById(R.id.main_start_order_button).getVisibility() == View.GONE);
        assertEquals(1, MMKV.defaultMMKV().decodeInt("workStatus"));
        assertEquals(main.getString(R.string.manual_create_order),
                ((TextView) main.findViewById(R.id.main_create_order_or_order_center_home_tv)).getText().toString());
    }

    @Test
    public void settingsAreCachedAndReadBackByAbout() {
        startMain(loginAs("13800000002", "123456"));
        BaseDataBean[] row = new BaseDataBean[1];
        // The settings row is written some time after Main starts, so the test polls base data row
        // 1; the one-element array lets the lambda hand the row out.
        waitUntil(() -> (row[0] = AppDatabase.getInstance(app()).baseDataDao().getById(1)) != null);
        assertEquals(server.baseUrl() + "/pages/about.html", row[0].getAboutUrl());
        assertEquals(server.baseUrl() + "/pages/agreement.html", row[0].getUserAgreementUrl());
        assertEquals("0898-66668888", row[0].getServiceTel());
        assertEquals("wx0000000000standin", row[0].getWxAppId());
        assertEquals("wx0000000000standin", AppComponentHolder.getInstance().getWxAppId());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ViewGroup x5 = about.findViewById(R.id.about_web_view);
        // The About view holds its web view as the first child, and the URL it loads last must be
        // the cached about URL.
        assertEquals(row[0].getAboutUrl(), shadowOf((android.webkit.WebView) x5.getChildAt(0)).getLastLoadedUrl());
    }
}
