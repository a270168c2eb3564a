/*
 * Tests the profile screen and the address pickers under Robolectric, against the backend read
 * back through onServer. Screens here start their editors for a result. open builds the started
 * editor from the peeked intent so the test can act on it. giveBack then consumes that intent and
 * delivers the finished editor's result code and intent to the caller's onActivityResult. open
 * must come before giveBack, since only giveBack removes the intent from the queue. After each
 * test the static if_select flag is cleared.
 */
package com.evmevik.safeclient.ui.center.activity;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.mydata.CarNameActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.DesignatedAddressActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.MyMainDataAddressActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.MydataAddressActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.UrgencyPhoneActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.WriteNameActivity;
import com.evmevik.safeclient.util.SelectCallDriverAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The profile job: the name edited on 个人资料 through its editor and the home address set through the
 * search of the address picker (as the home map opens it) are kept by the backend stand-in and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class MydataActivityTest {

    /** What the backend stand-in holds for the user. */
    static JSONObject onServer(UserBean user, String endpoint) throws Exception {
        // Posts with an empty body and returns the whole reply, so callers pick out data
        // themselves.
        return LoggedIn.post(user, "/manager/index.php/InterfaceUserClient/" + endpoint, "");
    }

    /** Starts the screen the caller started for a result, lets the test act on it, and hands its result back. */
    static <T extends Activity> T open(Activity caller, Class<T> screen) {
        // Peeks rather than takes, leaving the intent queued for giveBack to consume.
        Intent intent = shadowOf(caller).peekNextStartedActivity();
        // Fails at once if the click started some other screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void giveBack(Activity caller, Activity screen) {
        // The editor must already have called finish; only then are its result code and intent
        // final.
        assertTrue(screen.isFinishing());
        Intent started = shadowOf(caller).getNextStartedActivity();
        // receiveResult matches the started intent's request code, so the caller's
        // onActivityResult runs with the editor's result.
        shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @After
    public void forgetThePick() {
        MyMainDataAddressActivity.if_select = false; // static: would outlive this test in the shared sandbox
    }

    @Test
    public void theHomeAddressIsKeptAndShownAgain() throws Exception {
        UserBean user = LoggedIn.login("13818180000");

        // the address picker as the home map opens it: 家 has no address yet, so it opens the search
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SelectCallDriverAddressActivity.class)
                .putExtra("address", "武林广场").putExtra("c_lat", "30.281108").putExtra("c_lng", "120.171395")
                .putExtra("city", "杭州市").putExtra("district", "").putExtra("type", 999);
        SelectCallDriverAddressActivity picker = Robolectric.buildActivity(SelectCallDriverAddressActivity.class, pick).setup().get();
        // With no home address stored, tapping 家 starts the search screen rather than returning a
        // place.
        picker.findViewById(R.id.select_call_driver_address_jia_rl).performClick();
        MyMainDataAddressActivity search = open(picker, MyMainDataAddressActivity.class);
        EditText field = search.findViewById(R.id.activity_mydata_getaddress_et);
        waitFor(() -> field.getText().length() > 0); // the place at the map's centre
        // Runs main-looper tasks due within one second of the first fill, before the query is
        // typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        field.setText("东站");
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        // Waits for exactly one result row, named 杭州东站.
        waitFor(() -> rows.getChildCount() == 1 && ((TextView) rows.getChildAt(0).findViewById(R.id.name_txt)).getText().toString().equals("杭州东站"));
        rows.getChildAt(0).findViewById(R.id.rl_listview_item).performClick();
        // The row click finishes the search screen asynchronously, so giveBack waits until it is
        // finishing.
        waitFor(search::isFinishing);
        giveBack(picker, search);
        assertEquals("杭州东站", text(picker, R.id.select_call_driver_address_add_jia_tv));
        JSONObject home = onServer(user, "get_user_address").getJSONArray("data").getJSONObject(0);
        assertEquals("杭州东站", home.getString("address"));
        // The home address is stored with address_type 1.
        assertEquals("1", home.getString("address_type"));

        // opened again, the picker offers it as 家 and returns it
        SelectCallDriverAddressActivity again = Robolectric.buildActivity(SelectCallDriverAddressActivity.class, pick).setup().get();
        waitFor(() -> text(again, R.id.select_call_driver_address_add_jia_tv).equals("杭州东站"));
        again.findViewById(R.id.select_call_driver_address_jia_rl).performClick();
        assertTrue(again.isFinishing());
        // 123 is the result code the picker sets when returning a chosen place, with its name and
        // latitude as extras.
        assertEquals(123, shadowOf(again).getResultCode());
        Intent chosen = shadowOf(again).getResultIntent();
        assertEquals("杭州东站", chosen.getStringExtra("name"));
        assertEquals("30.296622", chosen.getStringExtra("latitude"));
    }

    @Test
    public void theCommonAddressRowOpensTheAddressScreenAndShowsThePlacePicked() throws Exception {
        LoggedIn.login("13830000002");
        // The city is set on the application's shared parameters before the profile screen is
        // built.
        AdjApplication.getAdjClientApplication().getWholeParamter().setCityAddress("杭州市");
        MydataActivity mydata = Robolectric.buildActivity(MydataActivity.class).setup().get();
        mydata.findViewById(R.id.linear_address).performClick();
        MydataAddressActivity screen = open(mydata, MydataAddressActivity.class);
        EditText field = screen.findViewById(R.id.activity_mydata_getaddress_et);
        waitFor(() -> field.getText().length() > 0); // the place where the user is
        field.setText("东站");
        ListView list = screen.findViewById(R.id.listView1);
        // Exactly one result follows the header rows; position getHeaderViewsCount() is the first
        // non-header item, and its name must be 杭州东站.
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 1 && ((TextView) list.getAdapter()
                .getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.name_txt)).getText().toString().equals("杭州东站"));
        // Selects that item with a null view, then right_btn confirms the choice and finishes the
        // screen.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        screen.findViewById(R.id.right_btn).performClick();
        giveBack(mydata, screen);
        // The profile shows the picked place's full address, not its name.
        assertEquals("浙江省杭州市上城区天城路1号", text(mydata, R.id.mydata_address));
    }

    /**
     * Depth-first search for the first NumberPicker in the view tree; returns null if there is
     * none. The sex dialog's wheel is reached this way rather than by id.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the editor of the row, types the value and saves it back into 个人资料. */
    private static void edit(MydataActivity mydata, int row, Class<? extends Activity> editor, int field, String value) {
        mydata.findViewById(row).performClick();
        Activity screen = open(mydata, editor);
        ((EditText) screen.findViewById(field)).setText(value);
        screen.findViewById(R.id.save_bt).performClick();
        giveBack(mydata, screen);
    }

    @Test
    public void everyProfileFieldIsSavedAndShownAgain() throws Exception {
        UserBean user = LoggedIn.login("13818180001");
        MydataActivity mydata = Robolectric.buildActivity(MydataActivity.class).setup().get();
        edit(mydata, R.id.linear_name, WriteNameActivity.class, R.id.et_name, "李女士");
        edit(mydata, R.id.linear_carNumber, CarNameActivity.class, R.id.et_carNumber, "浙A12345");
        edit(mydata, R.id.linear_company, DesignatedAddressActivity.class, R.id.et_address, "安代驾科技");
        edit(mydata, R.id.linear_emergencyPhoto, UrgencyPhoneActivity.class, R.id.et_urgencyPhone, "13818180002");
        // 性别 through the picker: the second entry, 女
        mydata.findViewById(R.id.linear_sex).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Value 1 is the second entry; the server later holds sex 1 for it.
        wheel(picker.getWindow().getDecorView()).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work so the sex label updates before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("女", text(mydata, R.id.mydata_sex).trim());

        // Submits all the edits at once; server values are checked only after the 成功 dialog.
        mydata.findViewById(R.id.check_out_bt).performClick();
        waitFor(() -> LoggedIn.dialogMessage().equals("成功"));
        JSONObject held = onServer(user, "get_user_info").getJSONObject("data");
        assertEquals("李女士", held.getString("user_name"));
        assertEquals("1", held.getString("sex"));
        assertEquals("浙A12345", held.getString("car_num"));
        assertEquals("13818180002", held.getString("emergency_phone"));

        // A fresh profile screen must load everything saved. The company is checked only here, as
        // the server check above does not read it.
        MydataActivity reopened = Robolectric.buildActivity(MydataActivity.class).setup().get();
        assertEquals("李女士", text(reopened, R.id.mydata_name));
        assertEquals("女", text(reopened, R.id.mydata_sex));
        assertEquals("浙A12345", text(reopened, R.id.mydata_carNum));
        assertEquals("安代驾科技", text(reopened, R.id.mydata_company));
        assertEquals("13818180002", text(reopened, R.id.mydata_photo));
    }
}
