/*
 * Drives the home pages each role sees after login and checks what they load from the server: the
 * wallet amount, the driver name and count, a location label taken from a posted PlaceMarker
 * event, and a three-item news list that opens a detail screen. page waits until the tagged home
 * fragment is visible and has a view. newsOf waits until the news adapter holds the given count.
 * The last test shows that a rejected session sends the app back to the login screen with the
 * login flag cleared.
 */
package com.jalravel.errand.ui.news;

import static com.jalravel.errand.ui.activity.MainScreen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.jalravel.errand.bean.PlaceMarker;
import com.jalravel.errand.ui.activity.LoginActivity;
import com.jalravel.errand.ui.activity.MainActivity;
import com.jalravel.errand.ui.activity.NewsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The role home pages (stats, location label, paged news) and the news detail they open. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTestSupport {

    /** The root view of the visible home fragment with this tag, once it shows. */
    private static View page(MainActivity main, String tag) {
        // A one-element array lets the lambda hand the fragment's view out, since a lambda can
        // only capture effectively final locals.
        View[] root = new View[1];
        waitUntil(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            // Requiring isVisible as well as a view skips a fragment that is added but hidden
            // behind another tab.
            return f != null && f.isVisible() && (root[0] = f.getView()) != null;
        });
        return root[0];
    }

    /** Taps the home tab titled so. */
    private static void clickTab(MainActivity main, String title) {
        // The tab is found by the title it shows, not by its position, so a change in tab order
        // does not change which page opens.
        View tab = find(main.findViewById(R.id.main_tabs), title);
        tab.performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView newsOf(View page, int count) {
        RecyclerView list = page.findViewById(R.id.news_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void driverPageAfterDutyShowsWalletLocationAndNewsAndOpensDetail() {
        MainActivity main = startMain(loginAs("13800000002", "123456"));
        // The start button goes on duty and reveals the end-order label. The test clicks that
        // label and then waits for the NewsFragment page.
        main.findViewById(R.id.main_start_order_button).performClick();
        waitUntil(() -> main.findViewById(R.id.main_end_order_tv).isShown());
        main.findViewById(R.id.main_end_order_tv).performClick();
        View page = page(main, "NewsFragment");
        RecyclerView list = newsOf(page, 3);
        waitUntil(() -> text(page, R.id.news_deposit_amount_tv).equals("120.00"));
        assertEquals("李志强", text(page, R.id.news_driver_name_tv));
        assertEquals("0", text(page, R.id.new_driver_count_tv));
        SmartRefreshLayout refresh = page.findViewById(R.id.news_smart_refresh_layout);
        // All three news items fit on one page, so the refresh layout already reports no more
        // data. The pull-to-refresh that follows must reload the same three items rather than
        // append to them.
        assertTrue(refresh.isNoMoreData());
        refresh.autoRefresh();
        waitUntil(() -> !refresh.isRefreshing());
        assertEquals(3, list.getAdapter().getItemCount());

        // A PlaceMarker posted on the default EventBus replaces the page's location label with its
        // address. The label is read straight after posting, so the page must update before post
        // returns.
        EventBus.getDefault().post(new PlaceMarker(new LatLng(20.02, 110.33), "海口市龙华区国贸大道"));
        assertEquals("海口市龙华区国贸大道", text(page, R.id.news_driver_location_tv));

        // Row 1 is the second news item. The click only records the detail intent, so the screen
        // is built from it here. The title is checked at once, while the body text arrives later
        // and is waited for.
        row(list, 1).performClick();
        Intent detail = nextStarted(main);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        NewsDetailActivity screen = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        assertEquals("夜间代驾补贴活动", ((TextView) screen.findViewById(R.id.news_detail_title_tv)).getText().toString());
        waitUntil(() -> ((TextView) screen.findViewById(R.id.news_detail_content_tv)).getText().toString().contains("每单补贴5元"));
    }

    @Test
    public void errandTabShowsRiderWalletAndRiderNews() {
        MainActivity main = startMain(loginAs("13800000003", "123456"));
        // The rider account opens the errand tab. Its home page carries the tag ErrandNewsFragment
        // and shows the rider's own wallet and news.
        clickTab(main, "接跑腿");
        View page = page(main, "ErrandNewsFragment");
        RecyclerView list = newsOf(page, 3);
        waitUntil(() -> text(page, R.id.news_deposit_amount_tv).equals("80.00"));
        assertEquals("跑腿骑手配送规范", text(row(list, 0), R.id.news_list_item_title_text_view));
        // On this page the count caption switches to the errand wording.
        assertEquals(main.getString(R.string.today_errand_count), text(page, R.id.driver_errand_news_count_title_tv));
    }

    @Test
    public void expiredSessionOnTheNewsPageSendsTheUserBackToLogin() {
        MainActivity main = startMain(loginAs("13800000003", "123456"));
        // Overwriting the stored session with a value the server rejects makes the next page load
        // fail as an expired session.
        MMKV.defaultMMKV().encode("sessionId", "expired");
        clickTab(main, "接跑腿");
        Intent[] next = new Intent[1];
        // The condition is checked again and again, and passes only once the next started intent
        // targets LoginActivity.
        waitUntil(() -> (next[0] = nextStarted(main)) != null && next[0].getComponent().getClassName().equals(LoginActivity.class.getName()));
        // The redirect to login also clears the isLogin flag in MMKV.
        assertFalse(MMKV.defaultMMKV().decodeBool("isLogin"));
    }
}
