package com.jalravel.errand.ui.errand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.jalravel.errand.ui.activity.MainActivity;
import com.jalravel.errand.ui.service.LocationService;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The rider's start: log in, open the errand tab, go on duty, open the order centre (ErrandFragment). */
abstract class ErrandTestSupport extends AppTestSupport {

    /** The location service MainActivity binds, created as Android would create it. */
    static LocationService bindLocationService() {
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), LocationService.class), service.onBind(null));
        return service;
    }

    static MainActivity riderOnDuty(String mobile) {
        Intent start = loginAs(mobile, "123456");
        bindLocationService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        waitUntil(() -> true);
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) main.findViewById(R.id.main_tabs)).getNavigator();
        ((View) tabs.getPagerTitleView(1)).performClick();
        main.findViewById(R.id.main_start_order_button).performClick();
        View label = main.findViewById(R.id.main_create_order_or_order_center_home_tv);
        waitUntil(() -> label.isShown());
        label.performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("ErrandFragment") != null);
        return main;
    }

    /** The list once it shows n rows (n < 0: any rows at all). */
    static RecyclerView listWithRows(View root, int listId, int n) {
        RecyclerView list = root.findViewById(listId);
        waitUntil(() -> {
            layout(list);
            if (!(list.getAdapter() instanceof BaseQuickAdapter)) return false;
            int count = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
            return list.getChildCount() == list.getAdapter().getItemCount() && (n < 0 ? count > 0 : count == n);
        });
        return list;
    }

    /** The view of page i of ErrandFragment's pager (0 hall, 1 pick-up, 2 delivering, 3 cancelled). */
    static View errandPage(MainActivity main, int i) {
        Fragment errand = main.getSupportFragmentManager().findFragmentByTag("ErrandFragment");
        Fragment[] page = new Fragment[1];
        waitUntil(() -> (page[0] = errand.getChildFragmentManager().findFragmentByTag("f" + i)) != null && page[0].getView() != null);
        return page[0].getView();
    }

    /** The title (with its badge) of tab i of ErrandFragment. */
    static BadgePagerTitleView errandTab(MainActivity main, int i) {
        MagicIndicator tabs = main.findViewById(R.id.errand_tab_layout);
        return (BadgePagerTitleView) ((CommonNavigator) tabs.getNavigator()).getPagerTitleView(i);
    }

    static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Lays the list out tall enough for all its rows (the stand-in screen is not drawn). */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 20000, 20000);
    }

    static View row(RecyclerView list, int i, int id) {
        layout(list);
        return ((ViewGroup) list.getChildAt(i)).findViewById(id);
    }

    /** The popup on screen once it holds the given view. */
    static Dialog popupWith(int viewId) {
        return popupWith(viewId, null);
    }

    /** As popupWith(viewId), a popup other than the one given. */
    static Dialog popupWith(int viewId, Dialog notThis) {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != notThis && d.isShowing() && d.findViewById(viewId) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog popup, int viewId) {
        return ((TextView) popup.findViewById(viewId)).getText().toString();
    }

    static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    /** The value shown on the right of a SettingItemView row. */
    static String value(Activity screen, int rowId) {
        return ((TextView) screen.findViewById(rowId).findViewById(R.id.setting_item_value)).getText().toString();
    }

    /** Grabs row i of the hall; answers the continue prompt shown after the "grabbed" popup. */
    static Dialog grab(RecyclerView hall, int i) {
        row(hall, i, R.id.errand_list_item_grab_order_text_view).performClick();
        Dialog grabbed = popupWith(R.id.tv_title);
        assertEquals(grabbed.getContext().getString(R.string.order_succeed), text(grabbed, R.id.tv_title));
        pass(600);
        return popupWith(R.id.popup_prompt_message_tv);
    }

    /** Runs the main looper for a short real time, so reloads already under way have landed. */
    static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Lets time pass on the main looper (delayed popups, click throttles). */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A form POST of another account, sent straight to the stand-in server; answers the JSON text. */
    static String post(String session, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        if (session != null) c.setRequestProperty("sessionId", session);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Rider 13800000001 goes on duty elsewhere and grabs the order. */
    static void otherRiderGrabs(String orderId) throws Exception {
        String login = post(null, "v3/account/login", "username=13800000001&password=123456");
        String session = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("sessionId").getAsString();
        post(session, "ptv1/account-write/start-work", "");
        post(session, "ptv1/order-write/receiving", "order_id=" + orderId);
    }
}
