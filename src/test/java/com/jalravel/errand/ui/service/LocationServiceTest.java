/*
 * Checks LocationService as MainActivity binds it. Each GPS fix is posted on EventBus as event
 * 1023. A timer on the RxJava computation scheduler posts the latest position as a bare
 * PlaceMarker and reports it to the server for the logged-in role, and shown push text is spoken
 * through the speech synthesizer. The computation scheduler is swapped for a TestScheduler so the
 * timer is advanced by hand, and resetRx restores the default after each test. Fixes collects both
 * kinds of post, and Spoken records what the synthesizer reports.
 */
package com.jalravel.errand.ui.service;

import static com.jalravel.errand.ui.activity.MainScreen.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.bean.PlaceMarker;
import com.jalravel.errand.ui.activity.MainActivity;
import com.jalravel.errand.ui.receiver.MessageReceiverTest;
import com.tencent.android.tpush.XGPushBaseReceiver;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The location service MainActivity binds posts each fix, reports it every 10 s and speaks pushes. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest extends AppTestSupport {

    /** Collects the fixes (event 1023) and the timer's bare markers. */
    public static class Fixes {
        /**
         * Holds the fixes from the location client, in arrival order, taken from event 1023.
         */
        final List<PlaceMarker> fixes = new ArrayList<>();
        /**
         * Holds the timer's posts, which are PlaceMarkers posted bare rather than wrapped in an
         * EventMessage.
         */
        final List<PlaceMarker> ticks = new ArrayList<>();

        @Subscribe
        public void on(EventMessage m) {
            if (m.getCode() == 1023) fixes.add((PlaceMarker) m.getData());
        }

        @Subscribe
        public void on(PlaceMarker p) {
            // only this service's: the test's fixes lie far north of anything else (Haikou, ~20°N)
            if (p.getPosition() != null && p.getPosition().latitude > 30) ticks.add(p);
        }
    }

    /** Lengths of the utterances the TTS stand-in spoke, and its errors (such as empty text). */
    static class Spoken implements SpeechSynthesizerListener {
        final List<Integer> lengths = new ArrayList<>();
        final List<SpeechError> errors = new ArrayList<>();

        public void onSynthesizeStart(String id) {}
        public void onSynthesizeDataArrived(String id, byte[] audio, int progress, int engineType) {}
        public void onSynthesizeFinish(String id) {}
        public void onSpeechStart(String id) {}
        /**
         * Records each reported progress value. The test compares the first one to the length of
         * the pushed text.
         */
        public void onSpeechProgressChanged(String id, int progress) { lengths.add(progress); }
        public void onSpeechFinish(String id) {}
        public void onError(String id, SpeechError error) { errors.add(error); }
    }

    @After
    public void resetRx() {
        // Puts back the default scheduler handlers. Without this, the TestScheduler handler would
        // stay installed for later tests in the same process.
        RxJavaPlugins.reset();
    }

    /** A GPS fix, two seconds after the last (the client asks for one fix a second). */
    private static void fix(double lat, double lng) {
        // Advancing the main looper two seconds before each simulated fix means at least one
        // one-second request interval has passed when the new fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(gpsFix(lat, lng));
    }

    /** Whether the server lists the driver within 1 km of the point (the reported position). */
    private static boolean nearHere(String side, double lat, double lng) {
        try {
            // Finding the driver's name in the server's nearby search around the point means that
            // position was reported.
            return call("GET", side + "?latitude=" + lat + "&longitude=" + lng + "&distance=1").contains("李志强");
        } catch (IOException e) {
            // The IOException is rethrown unchecked so this helper can be used inside a lambda
            // condition.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void fixesArePostedAndReportedEveryTenSecondsForTheRole() {
        TestScheduler clock = new TestScheduler();
        // From here on, every computation-scheduler request returns this clock, so timers move
        // only with advanceTimeBy. It must be set before the service starts its timer.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Intent main = loginAs("13800000002", "123456");
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
        Intent bind = new Intent(app(), LocationService.class);
        // Binding the built service to this intent's component makes MainActivity's bindService
        // connect to this instance.
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app(), LocationService.class), service.get().onBind(bind));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // MainActivity must have bound the service, or no fixes would reach it.
        assertFalse(shadowOf(app()).getBoundServiceConnections().isEmpty());

        Fixes seen = new Fixes();
        EventBus.getDefault().register(seen);
        // These coordinates lie far north of the app's other data, which is how Fixes tells this
        // service's posts apart.
        fix(39.9042, 116.4074);
        waitUntil(() -> seen.fixes.size() == 1);
        assertEquals(39.9042, seen.fixes.get(0).getPosition().latitude, 1e-9);

        // At 1 s the timer posts its first tick, and the position is then reported, as the server
        // query confirms.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(1, seen.ticks.size());
        waitUntil(() -> nearHere("v3/account-read/near-driver", 39.9042, 116.4074));
        // The driver role reports only to the driver endpoint, so a rider search near the same
        // point finds nothing.
        assertFalse(nearHere("ptv1/account-read/near-rider", 39.9042, 116.4074)); // a driver only

        fix(31.2304, 121.4737);
        waitUntil(() -> seen.fixes.size() == 2);
        // The clock now reads 10 s, still short of the second tick at 11 s, so the new fix is not
        // reported yet.
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        assertEquals(1, seen.ticks.size());
        assertFalse(nearHere("v3/account-read/near-driver", 31.2304, 121.4737));
        // At 11 s the second tick posts the latest fix, and the server then holds the new
        // position.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(2, seen.ticks.size());
        assertEquals(31.2304, seen.ticks.get(1).getPosition().latitude, 1e-9);
        waitUntil(() -> nearHere("v3/account-read/near-driver", 31.2304, 121.4737));
        // The recorder is unregistered so later tests on the default bus do not feed it.
        EventBus.getDefault().unregister(seen);
        service.destroy();
    }

    @Test
    public void shownPushTextIsSpoken() {
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
        Spoken spoken = new Spoken();
        // The listener is set on the synthesizer's shared instance, which the service speaks
        // through.
        SpeechSynthesizer.getInstance().setSpeechSynthesizerListener(spoken);
        // The first push has empty content and must produce no speech, so the second push is the
        // only one spoken.
        MessageReceiverTest.push(XGPushBaseReceiver.ACTION_SHOW_NOTIFICATION, "", "{\"module_type\":\"paotui\"}");
        MessageReceiverTest.push(XGPushBaseReceiver.ACTION_SHOW_NOTIFICATION, "您有新的代驾订单", "{\"module_type\":\"daijia\"}");
        waitUntil(() -> !spoken.lengths.isEmpty());
        // The first reported progress equals the length of the second push's text, which shows the
        // empty push was skipped rather than spoken first.
        assertEquals("您有新的代驾订单".length(), (int) spoken.lengths.get(0));
        assertTrue(spoken.errors.isEmpty()); // the empty text was not handed to TTS
        service.destroy();
    }
}
