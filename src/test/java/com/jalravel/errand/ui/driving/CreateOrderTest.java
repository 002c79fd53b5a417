/*
 * Tests manual creation of a driving order under Robolectric: a driver on duty taps the main
 * screen's label, and CreateOrderActivity is built from the intent that tap started. Screens
 * started for a result, the photo picker and the cropper, are built and their results handed back
 * by relay, while places are picked in SelectLocationActivity through pickPlace. The first test
 * checks that a failed plate reading keeps the typed plate and that the created order reaches
 * PickPassengerActivity and the server. The second taps confirm with fields missing and reads each
 * message in turn.
 */
package com.jalravel.errand.ui.driving;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.ui.activity.CreateOrderActivity;
import com.jalravel.errand.ui.activity.MainActivity;
import com.jalravel.errand.ui.activity.PickPassengerActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import server.DrivingOrders;

/** A driving order made by hand from the driving tab's "manual create order" label. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest extends DrivingTestSupport {

    /**
     * Goes on duty, taps the label and builds the screen from the intent the tap started.
     */
    private static CreateOrderActivity openCreateOrder() {
        MainActivity main = onDuty("13800000002");
        main.findViewById(R.id.main_create_order_or_order_center_home_tv).performClick();
        return open(CreateOrderActivity.class, started(main, CreateOrderActivity.class));
    }

    /** Runs a screen started for a result (the picker answering with picked) and hands its result back. */
    private static void relay(Activity from, Class<? extends Activity> expected, Uri picked) {
        // Takes the screen that from started for a result and checks that it is of the expected
        // class.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(expected.getName(), asked.intent.getComponent().getClassName());
        Activity screen = open(expected, asked.intent);
        // When a uri is given, the built screen has itself started a picker for a result, and that
        // picker is answered with RESULT_OK and the uri.
        if (picked != null) {
            ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        }
        // Whatever code and intent the built screen set as its result go back to the starter, so
        // with no uri the screen's own result is relayed unchanged.
        shadowOf(from).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * This is an EditText variant of typing; a view of any other type throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void typedPlateOutlivesAnUnreadPhotoAndPickedPointsMakeTheOrder() throws IOException {
        CreateOrderActivity create = openCreateOrder();
        type(create, R.id.create_order_car_number_et, "琼a55555");
        File photo = new File(app().getFilesDir(), "plate.png");
        // A blank 60 by 20 PNG carries no plate, so recognition is expected to fail.
        ImageIO.write(new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB), "png", photo);
        create.findViewById(R.id.create_order_ocr_image_view).performClick();
        relay(create, EasyPhotosActivity.class, Uri.fromFile(photo));
        relay(create, UCropActivity.class, null);
        // Waits until the server has exactly one upload and the no-plate toast is showing.
        waitUntil(() -> DrivingOrders.uploads(server) == 1 && "未识别出车牌号，请手动输入".equals(ShadowToast.getTextOfLatestToast()));
        // The plate typed before the photo survives the failed reading.
        assertEquals("琼a55555", ((TextView) create.findViewById(R.id.create_order_car_number_et)).getText().toString());

        type(create, R.id.create_order_name_et, "吴先生");
        type(create, R.id.create_order_mobile_et, "13900000099");
        create.findViewById(R.id.create_order_select_start_ll).performClick();
        pickPlace(create, "骑楼");
        create.findViewById(R.id.create_order_select_end_ll).performClick();
        pickPlace(create, "海南大学");
        // Searching a partial name fills the start with the full name of the first suggestion.
        assertEquals("骑楼老街", ((TextView) create.findViewById(R.id.create_order_select_start_tv)).getText().toString());
        create.findViewById(R.id.confirm_create_order_btn).performClick();

        // Confirming opens PickPassengerActivity with the new order as its OrderBean extra.
        OrderListBean.ListBean order = started(create, PickPassengerActivity.class).getParcelableExtra("OrderBean");
        // The lower-case a typed earlier is stored on the server as an upper-case A.
        assertEquals("琼A55555", DrivingOrders.field(server, order.getOrderId(), "plateNumber"));
        assertEquals("海南大学", order.getEndAddr());
        // The end latitude comes from the picked place and is held as a string.
        assertEquals("20.058", order.getEndLatitude());
        assertEquals("2", DrivingOrders.status(server, order.getOrderId()));
    }

    /**
     * Each tap meets the first check that still fails: neither plate nor mobile, then no start
     * point, then a mobile number that is too short.
     */
    @Test
    public void missingFieldsShowTheirMessages() {
        CreateOrderActivity create = openCreateOrder();
        create.findViewById(R.id.confirm_create_order_btn).performClick();
        // An empty form gets the message asking for a plate or a mobile number.
        waitUntil(() -> "请输入车牌号或手机号".equals(ShadowToast.getTextOfLatestToast()));

        type(create, R.id.create_order_car_number_et, "琼A12121");
        // Waits out the throttle before the confirm button is tapped again.
        pause();
        create.findViewById(R.id.confirm_create_order_btn).performClick();
        // A plate alone passes the first check, so the missing start point is reported next.
        waitUntil(() -> "请选择起点".equals(ShadowToast.getTextOfLatestToast()));

        create.findViewById(R.id.create_order_select_start_ll).performClick();
        pickPlace(create, "万绿园");
        type(create, R.id.create_order_mobile_et, "1390000");
        pause();
        create.findViewById(R.id.confirm_create_order_btn).performClick();
        // The seven-digit mobile is refused in a dialog rather than a toast, even though no end
        // point has been picked.
        waitUntil(() -> dialogShows("请输入正确的客户手机号"));
    }
}
