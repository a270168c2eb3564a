/*
 * Tests the annual car-check booking against the backend. The first test fills in the address,
 * photo and time, books, then follows the result screen into the order list and the order's page,
 * comparing each with what get_yearcheck_list returns. The second test books without a photo and
 * checks that no order is listed and that the list shows its empty face. Screens are built through
 * open, which starts the location service and mounts external storage before setup. The local next
 * and follow wait for a started activity before handing over to LoggedIn.next, because the booking
 * finishes asynchronously.
 */
package com.evmevik.safeclient.ui.map;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.CarCheckApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Booking the annual car check (年检): the pick-up place from the location, the licence photo from
 * the camera, the time from the wheel picker, the order on the stand-in (make_yearcheck_order),
 * the result screen and the order list (yearcheck_list) with the order's page.
 */
@RunWith(RobolectricTestRunner.class)
public class CarCheckJobTest {

    /**
     * The address must already be filled in from the location when open returns, and the photo and
     * time are set before booking; without the photo the screen refuses, as the second test shows.
     */
    @Test
    public void bookingACarCheckPutsTheOrderOnTheStandInAndInTheOrderList() throws Exception {
        UserBean user = LoggedIn.login("13820200020");
        CarCheckActivity check = open();
        String address = text(check, R.id.get_car_address);
        assertTrue(address.length() > 0);
        takePhoto(check);
        assertEquals(View.VISIBLE, check.findViewById(R.id.change_photo).getVisibility());
        check.findViewById(R.id.get_car_time).performClick();
        // Confirming the wheel picker's dialog without scrolling keeps its initial time, which
        // then appears in get_car_time.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        String time = text(check, R.id.get_car_time);
        assertTrue(time.length() > 0);

        check.findViewById(R.id.btn_car_check).performClick();
        // The result screen is built below from this same intent, so the status extra of 1 is what
        // leads to the 下单成功 text checked there.
        Intent toResult = next(check, CarCheckResultActivity.class);
        assertEquals("1", toResult.getStringExtra("status"));
        // A new user has no earlier checks, so the first list entry is the order just placed.
        JSONObject onServer = checks(user).getJSONArray("list").getJSONObject(0);
        assertEquals(address, onServer.getString("getcar_address"));
        assertEquals(time, onServer.getString("getcar_time"));
        // A positive img_size shows that the JPEG written by takePhoto was uploaded with the
        // order.
        assertTrue(onServer.getIntValue("img_size") > 0);
        assertEquals("0", onServer.getString("status"));

        // The test builds CarCheckResultActivity from the captured intent, because Robolectric
        // only records started activities.
        Activity result = Robolectric.buildActivity(CarCheckResultActivity.class, toResult).setup().get();
        idle(1);
        assertEquals("下单成功", text(result, R.id.order_status_infor));
        result.findViewById(R.id.btn_check_order).performClick();
        Activity records = follow(result, CarCheckRecordActivity.class);
        ListView list = records.findViewById(R.id.car_check_record_listview);
        // The record list loads over HTTP, so the test waits for the adapter to fill before
        // asserting exactly one row.
        LoggedIn.until(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        // performItemClick needs a row view; a fresh one from the adapter is enough to open the
        // order page for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity order = follow(records, CarCheckOrderActivity.class);
        assertEquals(onServer.getString("order_sn"), text(order, R.id.order_sn));
        assertEquals(address, text(order, R.id.get_car_address));
        assertEquals(time, text(order, R.id.get_car_time));
        assertEquals("派单中", text(order, R.id.order_status));
        assertEquals("90元", text(order, R.id.service_fee));
    }

    /**
     * Books with a time but no photo: the screen answers with an error dialog, and the list call's
     * top-level status is 0, which the test takes to mean nothing was booked.
     */
    @Test
    public void withoutAPhotoNothingIsBookedAndTheOrderListIsEmpty() throws Exception {
        UserBean user = LoggedIn.login("13820200021");
        CarCheckActivity check = open();
        check.findViewById(R.id.get_car_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();

        check.findViewById(R.id.btn_car_check).performClick();
        // Two seconds let the screen look for the photo and show its dialog.
        idle(2);
        assertEquals("图片不存在请重新拍照", LoggedIn.dialogMessage());
        assertEquals("0", checks(user).getString("status"));

        // The title bar's right button opens the record list directly.
        check.findViewById(R.id.right_btn).performClick();
        Activity records = follow(check, CarCheckRecordActivity.class);
        // Hiding the list view marks the end of its load, so the test waits for that before
        // checking the empty-state face.
        LoggedIn.until(() -> records.findViewById(R.id.car_check_record_listview).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, records.findViewById(R.id.smiling_face).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.car_check_record_listview).getVisibility());
    }

    /** The user's car-check orders on the stand-in (their first page). */
    private static JSONObject checks(UserBean user) throws Exception {
        // answer turns the callback-style API call into its response, which is parsed here as
        // JSON; the arguments ask for page 1 with 10 entries.
        return JSON.parseObject(answer(h -> CarCheckApi.get_yearcheck_list(
                AdjApplication.getAdjClientApplication().getHttpUtil(), user.getId(), "1", "10", h)));
    }

    private static CarCheckActivity open() {
        // The location must start before setup so the pick-up address can be filled in, and
        // storage is marked mounted before the screen prepares its photo.
        LoggedIn.startLocationService();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CarCheckActivity check = Robolectric.buildActivity(CarCheckActivity.class).setup().get();
        // One second lets the address arrive from the location.
        idle(1);
        return check;
    }

    /** Taps the photo; the camera (the test here) writes a picture to the MediaStore row the screen gave it. */
    private static void takePhoto(Activity check) throws Exception {
        check.findViewById(R.id.touchImageView).performClick();
        // Tapping the photo starts a camera intent; getNextStartedActivity removes it from the
        // queue, so it is read only once.
        Intent camera = shadowOf(check).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        File file;
        // The output Uri is a MediaStore row, and its DATA column gives the file path the screen
        // will read, so the test writes its picture there.
        try (Cursor row = check.getContentResolver().query(out, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // The parent directories are created first so that FileOutputStream can open the file.
        file.getParentFile().mkdirs();
        try (OutputStream picture = new FileOutputStream(file)) {
            // A grey 640 by 480 JPEG at quality 90 gives the upload a nonzero size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, picture);
        }
        // Delivers RESULT_OK for the camera intent, which makes the screen show change_photo.
        shadowOf(check).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * Polls until the screen has started some activity, then hands over to LoggedIn.next with the
     * expected class, which returns that activity's intent.
     */
    private static Intent next(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        LoggedIn.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return LoggedIn.next(from, expected);
    }

    /**
     * Builds and sets up the next activity from the captured intent, since Robolectric records
     * started activities without creating them.
     */
    private static Activity follow(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        return Robolectric.buildActivity(expected, next(from, expected)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
