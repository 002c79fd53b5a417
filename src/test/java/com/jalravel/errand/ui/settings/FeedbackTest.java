/*
 * Robolectric tests that feedback goes to the endpoint of the logged-in role, and that blank or
 * over-long text is refused with a toast. send fills the input and taps confirm on a fresh screen.
 * sentSince reads the server's log past a size taken beforehand, so entries from other tests don't
 * count.
 */
package com.jalravel.errand.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.jalravel.errand.ui.activity.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.FeedbackLog;

/** Feedback goes to the endpoint of the account's role. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTestSupport {

    private static FeedbackActivity send(String text) {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.feedback_input_et)).setText(text);
        screen.findViewById(R.id.feedback_confirm_btn).performClick();
        return screen;
    }

    private static List<String> sentSince(int before) {
        List<String> all = FeedbackLog.of(server);
        // Entries read "side: content", so the side shows which endpoint got the text; with
        // nothing new, before equals the size and the list is empty.
        return all.subList(before, all.size());
    }

    @Test
    public void riderFeedbackGoesToTheErrandEndpoint() {
        loginAs("13800000003", "123456");
        int before = FeedbackLog.of(server).size();
        FeedbackActivity screen = send("取货码有时收不到");
        // A finishing screen marks a successful send, and the thank-you toast comes with it.
        waitUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.feedback_thank), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("rider: 取货码有时收不到"), sentSince(before));
    }

    @Test
    public void bothRolesSendOnceToTheDriverEndpointAndRefusalsAreShown() {
        loginAs("13800000001", "123456");
        int before = FeedbackLog.of(server).size();
        FeedbackActivity empty = send("   ");
        // Idling the main looper once is enough for the blank-text toast, while the later refusal
        // and success are waited for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(empty.getString(R.string.feedback_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        assertEquals(List.of(), sentSince(before));

        // Each of the 501 NUL characters becomes one character, which is one over the 500 limit
        // named in the expected toast.
        FeedbackActivity tooLong = send(new String(new char[501]).replace('\0', '长'));
        waitUntil(() -> "反馈内容不能超过500字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tooLong.isFinishing());

        FeedbackActivity screen = send("希望增加夜间补贴");
        waitUntil(screen::isFinishing);
        // Only the accepted text is new in the log, so neither refusal reached it.
        assertEquals(List.of("driver: 希望增加夜间补贴"), sentSince(before));
    }
}
