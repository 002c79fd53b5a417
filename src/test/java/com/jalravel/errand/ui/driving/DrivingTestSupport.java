package com.jalravel.errand.ui.driving;

import static com.jalravel.errand.ui.activity.MainScreen.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.WaitListBean;
import com.jalravel.errand.location.TraceManager;
import com.jalravel.errand.ui.activity.CarryPassengerActivity;
import com.jalravel.errand.ui.activity.MainActivity;
import com.jalravel.errand.ui.activity.PickPassengerActivity;
import com.jalravel.errand.ui.activity.SelectLocationActivity;
import com.jalravel.errand.ui.activity.WaitingPassengerActivity;
import com.jalravel.errand.ui.adapter.DrivingAdapter;
import com.jalravel.errand.ui.adapter.SearchAdapter;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The driver's start for the driving tests: log in, go on duty on the driving tab; fixes; started screens. */
abstract class DrivingTestSupport extends AppTestSupport {

    /** The trace client is a process singleton; each test's app gets a fresh one. */
    @Before
    public void freshTrace() throws Exception {
        Field f = TraceManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Logs in, opens MainActivity (with the location service it binds) and taps its start button, unless the
     * server still has the driver on duty from an earlier test of the class (login then hides the button).
     */
    static MainActivity onDuty(String mobile) {
        Intent start = loginAs(mobile, "123456");
        MainActivity main = startMain(start);
        View button = main.findViewById(R.id.main_start_order_button);
        waitUntil(() -> true);
        if (button.isShown()) {
            button.performClick();
            waitUntil(() -> !button.isShown());
        }
        return main;
    }

    /** DrivingFragment's list of waiting orders, once it has rows. */
    static RecyclerView waitingList(MainActivity main) {
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("DrivingFragment").getView()
                .findViewById(R.id.driving_recycler_view);
        waitUntil(() -> ((DrivingAdapter) list.getAdapter()).getData().size() > 0);
        return list;
    }

    /** Position of the waiting order with this start address, or -1. */
    static int rowOf(RecyclerView list, String startAddr) {
        List<WaitListBean.ListBean> rows = ((DrivingAdapter) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) if (startAddr.equals(rows.get(i).getStartAddr())) return i;
        return -1;
    }

    /** Accepts the waiting order with this start address and drives it through pick-up and waiting to CarryPassengerActivity. */
    static CarryPassengerActivity carrying(MainActivity main, String startAddr) {
        RecyclerView list = waitingList(main);
        row(list, rowOf(list, startAddr)).findViewById(R.id.driving_list_item_grab_order_text_view).performClick();
        fix(20.0300, 110.3300);
        PickPassengerActivity pick = open(PickPassengerActivity.class, started(main, PickPassengerActivity.class));
        pick.findViewById(R.id.pick_passenger_arrive_passenger_point_btn).performClick();
        WaitingPassengerActivity waiting = open(WaitingPassengerActivity.class, started(pick, WaitingPassengerActivity.class));
        waiting.findViewById(R.id.waiting_passenger_received_passenger_btn).performClick();
        CarryPassengerActivity carry = open(CarryPassengerActivity.class, started(waiting, CarryPassengerActivity.class));
        fix(20.0310, 110.3300);
        return carry;
    }

    /** Types into SelectLocationActivity's search box and waits for the suggestion rows (after the 200 ms debounce). */
    static RecyclerView search(SelectLocationActivity select, String text, int rows) {
        ((EditText) select.findViewById(R.id.select_location_search_et)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = select.findViewById(R.id.select_location_recycler_view);
        waitUntil(() -> ((SearchAdapter) list.getAdapter()).getData().size() == rows);
        return list;
    }

    /** In the SelectLocationActivity that from started: searches keyword, taps the first place and confirms it. */
    static void pickPlace(Activity from, String keyword) {
        SelectLocationActivity select = open(SelectLocationActivity.class, started(from, SelectLocationActivity.class));
        row(search(select, keyword, 1), 0).performClick();
        select.findViewById(R.id.title_bar_right_btn).performClick();
        waitUntil(select::isFinishing);
    }

    /** The next screen the activity started of the given class (others, e.g. system settings, skipped). */
    static Intent started(Activity from, Class<?> screen) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(from)) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A location fix 6 s after the last one (the trace gathers a point every 5 s). */
    static void fix(double lat, double lng) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(gpsFix(lat, lng));
        waitUntil(() -> true);
    }

    /** The view reading text in a shown dialog (the XPopup stand-in shows plain Dialogs), or null. */
    static View inDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) return v;
        }
        return null;
    }

    static boolean dialogShows(String text) {
        return inDialog(text) != null;
    }

    /** Waits out RxView's 500 ms throttle (real time) before a view is clicked again. */
    static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
