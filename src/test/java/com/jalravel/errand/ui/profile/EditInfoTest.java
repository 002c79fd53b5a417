/*
 * Checks profile editing from start to finish. A new avatar is chosen in the album screen,
 * cropped, uploaded and stored on the local user record. A new name is trimmed, saved, and still
 * shown after the screen is rebuilt, and a blank name is refused. relay carries each
 * start-for-result hop by hand: it builds the requested activity, can answer that activity's own
 * pick request with a file Uri, and feeds its result code and intent back to the caller.
 * storedUser reads the user row keyed by the pushUserId held in MMKV.
 */
package com.jalravel.errand.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.R;
import com.jalravel.errand.common.db.AppDatabase;
import com.jalravel.errand.common.db.bean.UserBean;
import com.jalravel.errand.ui.activity.EditInfoActivity;
import com.jalravel.errand.ui.activity.EditUserNameActivity;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Edit the profile — a new avatar through album, crop and upload, and a new name. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoTest extends AppTestSupport {

    private static UserBean storedUser() {
        return AppDatabase.getInstance(app()).userDao().getById(MMKV.defaultMMKV().decodeInt("pushUserId"));
    }

    private static String nameRow(Activity a) {
        // The name row is a composite setting item, so its value text view is looked up inside
        // that row rather than on the whole activity.
        return ((TextView) a.findViewById(R.id.edit_info_user_name_siv).findViewById(R.id.setting_item_value)).getText().toString();
    }

    /** Runs a started screen for a result and hands the result back to the screen that asked for it. */
    private static ShadowActivity.IntentForResult relay(Activity from, Class<? extends Activity> expected, Uri picked) {
        // This takes the oldest start-for-result that has not yet been consumed. Calling relay
        // twice in a row therefore handles the album request first and the crop request second.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(expected.getName(), asked.intent.getComponent().getClassName());
        // Robolectric does not launch started activities, so the requested one is built here from
        // the exact intent the caller sent.
        Activity screen = Robolectric.buildActivity(expected, asked.intent).setup().get();
        if (picked != null) {   // the system picker answers the album with the chosen image
            ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
            // The album's own request to the system picker is answered with RESULT_OK and the file
            // Uri, as if the user had chosen that image.
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        }
        // The result code and intent set by the built screen are returned together with the
        // original request intent, so the caller's onActivityResult sees its own request code.
        shadowOf(from).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return asked;
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndNameChanged() throws IOException {
        loginAs("13800000001", "123456");
        File photo = new File(app().getFilesDir(), "photo.png");
        // A real 40 by 30 PNG is written into the app's files dir, so the crop and upload steps
        // get an image they can decode.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        assertEquals("王建国", nameRow(edit));

        edit.findViewById(R.id.edit_info_my_avatar_uiv).performClick();
        // The album is started for result with request code 101. relay returns the request so that
        // the code can be checked.
        assertEquals(101, relay(edit, EasyPhotosActivity.class, Uri.fromFile(photo)).requestCode);
        // Crop is relayed with no picked image. Its result goes straight back to the edit screen,
        // and the upload follows from there.
        relay(edit, UCropActivity.class, null);
        // The upload counts as done once the stored avatar URL points under the server's /uploads/
        // path.
        waitUntil(() -> storedUser().getAvatar().startsWith(server.baseUrl() + "/uploads/"));
        assertEquals(edit.getString(R.string.upload_image_succeed), ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.edit_info_user_name_siv).performClick();
        Intent nameIntent = nextStarted(edit);
        EditUserNameActivity name = Robolectric.buildActivity(EditUserNameActivity.class, nameIntent).setup().get();
        ((EditText) name.findViewById(R.id.edit_user_name_input_et)).setText("  王建军 ");
        name.findViewById(R.id.title_bar_right_text_view).performClick();
        waitUntil(name::isFinishing);
        assertEquals("王建军", nameRow(edit));

        // A freshly built EditInfoActivity also shows the new name. This proves the name was
        // stored, not just set on the open screen's row.
        EditInfoActivity again = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        assertEquals("王建军", nameRow(again));
        assertEquals("王建军", storedUser().getName());
    }

    @Test
    public void emptyNameIsRefused() {
        loginAs("13800000002", "123456");
        EditUserNameActivity name = Robolectric.buildActivity(EditUserNameActivity.class).setup().get();
        ((EditText) name.findViewById(R.id.edit_user_name_input_et)).setText("   ");
        name.findViewById(R.id.title_bar_right_text_view).performClick();
        // Idling the main looper runs the queued work, so the toast exists before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(name.getString(R.string.input_user_name_hint), ShadowToast.getTextOfLatestToast());
        // A refusal leaves the screen open and the stored name unchanged.
        assertFalse(name.isFinishing());
        assertEquals("李志强", storedUser().getName());
    }
}
