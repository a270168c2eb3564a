/*
 * Covers four address flows, each started by its own intent. The home/company editor searches,
 * saves the picked place on the server and returns it. The common-address screen returns a place
 * picked from its search list. The address picker's city row opens the bundled city list, and the
 * city chosen there is passed on to the address search. The server-backed city screen returns the
 * tapped city. Asynchronous results are awaited with waitFor before rows are read.
 */
package com.evmevik.safeclient.ui.center.activity;

import static com.evmevik.safeclient.ui.center.activity.MydataActivityTest.onServer;
import static com.evmevik.safeclient.ui.center.activity.MydataActivityTest.text;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.mydata.MydataAddressActivity;
import com.evmevik.safeclient.util.SelectCallDriverAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The address screens: the home/company editor saves the picked place on the backend stand-in, the
 * common-address screen returns the place picked from its list, the city list comes from get_city, the
 * address search's city picker from the app's own list.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedAddressesTest {

    /**
     * Asks the adapter for a fresh row view with no recycled view, so the name can be read without
     * measuring or laying out the ListView.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.name_txt)).getText().toString();
    }

    @Test
    public void theCompanyAddressPickedFromTheSearchIsSavedAndReturned() throws Exception {
        UserBean user = LoggedIn.login("13818180003");
        // Sets the current city before the editor opens, so its search runs in that city.
        AdjApplication.getAdjClientApplication().getWholeParamter().setCityAddress("杭州市");
        // as the address picker opens it for a company that has no address yet
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCallDriverAddressHomeOrGsActivity.class)
                .putExtra("latitude", "").putExtra("longitude", "").putExtra("name", "").putExtra("address", "")
                .putExtra("type", "gs").putExtra("isHaveData", false);
        SelectCallDriverAddressHomeOrGsActivity editor = Robolectric.buildActivity(SelectCallDriverAddressHomeOrGsActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.select_call_driver_address_home_gs_et)).setText("西溪");
        ListView list = editor.findViewById(R.id.select_call_driver_address_home_gs_lv);
        // Typing the text starts the search; the single expected result arrives asynchronously.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("西溪国家湿地公园", row(list, 0));
        // A null view is enough for performItemClick here because the click is handled by position
        // 0.
        list.performItemClick(null, 0, 0);
        waitFor(() -> LoggedIn.dialogMessage().equals("添加成功"));
        assertTrue(editor.isFinishing());
        // 124 is the result code the editor sets after a successful save.
        assertEquals(124, shadowOf(editor).getResultCode());
        assertEquals("gs", shadowOf(editor).getResultIntent().getStringExtra("type"));
        assertEquals("西溪国家湿地公园", shadowOf(editor).getResultIntent().getStringExtra("name"));
        // The first saved address read back from the server has address_type "2", the type stored
        // for a "gs" edit.
        JSONObject saved = onServer(user, "get_user_address").getJSONArray("data").getJSONObject(0);
        assertEquals("2", saved.getString("address_type"));
        assertEquals("西溪国家湿地公园", saved.getString("address"));
        // The locally stored user is updated with the new company address as well.
        assertEquals("西溪国家湿地公园", AdjApplication.getAdjClientApplication().getUser_2().getCompany_address());
    }

    @Test
    public void theCommonAddressScreenReturnsThePlacePickedFromItsList() throws Exception {
        LoggedIn.login("13818180004");
        AdjApplication.getAdjClientApplication().getWholeParamter().setCityAddress("杭州市");
        // as the car-check screen opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MydataAddressActivity.class)
                .putExtra("address", "").putExtra("c_lat", "30.249658").putExtra("c_lng", "120.189429");
        MydataAddressActivity screen = Robolectric.buildActivity(MydataAddressActivity.class, intent).setup().get();
        // the map shows the place at the coordinates; then a search for 东站 offers 杭州东站
        waitFor(() -> text(screen, R.id.activity_mydata_getaddress_et).equals("浙江省杭州市上城区环城东路1号"));
        ((EditText) screen.findViewById(R.id.activity_mydata_getaddress_et)).setText("东站");
        ListView list = screen.findViewById(R.id.listView1);
        // The list has header views, so the first real result sits at getHeaderViewsCount(); the
        // wait is for exactly one result there.
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 1
                && row(list, list.getHeaderViewsCount()).equals("杭州东站"));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // The right button confirms the chosen place and finishes with it.
        screen.findViewById(R.id.right_btn).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(5, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The result carries the picked station's address and coordinates, not the coordinates the
        // screen was opened with.
        assertEquals("浙江省杭州市上城区天城路1号", result.getStringExtra("result"));
        assertEquals("30.296622", result.getStringExtra("latitude"));
        assertEquals("120.218971", result.getStringExtra("longitude"));
    }

    @Test
    public void theCityChosenFromTheAppsCityListIsTheOneTheAddressSearchThenSearches() throws Exception {
        LoggedIn.login("13830000001");
        // the address picker as the home map opens it; its city row opens the city list that ships in the assets
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SelectCallDriverAddressActivity.class)
                .putExtra("address", "武林广场").putExtra("c_lat", "30.281108").putExtra("c_lng", "120.171395")
                .putExtra("city", "杭州市").putExtra("district", "").putExtra("type", 999);
        SelectCallDriverAddressActivity picker = Robolectric.buildActivity(SelectCallDriverAddressActivity.class, pick).setup().get();
        picker.findViewById(R.id.select_call_driver_address_city_tv).performClick();
        // open builds the activity the picker started.
        SelectCityListActivity cities = MydataActivityTest.open(picker, SelectCityListActivity.class);
        ListView list = cities.findViewById(R.id.select_city_list_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // Scans rows from 0 until one's second text line reads 上海市, so the test does not depend on
        // the city's position in the list.
        int shanghai = 0;
        while (!((TextView) list.getAdapter().getView(shanghai, null, list).findViewById(android.R.id.text2)).getText().toString().equals("上海市")) {
            shanghai++;
        }
        list.performItemClick(null, shanghai, 0);
        // giveBack hands the city screen's result back to the picker.
        MydataActivityTest.giveBack(picker, cities);
        // The picked 上海市 is shown as 上海.
        assertEquals("上海", text(picker, R.id.select_call_driver_address_city_tv));
        picker.findViewById(R.id.select_call_driver_address_et).performClick();
        // Tapping the search field starts the search with the chosen city in its city extra.
        assertEquals("上海", shadowOf(picker).getNextStartedActivity().getStringExtra("city"));
    }

    @Test
    public void theCityListComesFromTheServerAndTheTappedCityIsReturned() throws Exception {
        LoggedIn.login("13818180005");
        // The parameter extra becomes the current city shown at the top.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class).putExtra("parameter", "杭州市");
        SelectCityActivity screen = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        assertEquals("杭州市", text(screen, R.id.tv_city));
        ListView list = screen.findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The screen stays open until a city is tapped.
        assertFalse(screen.isFinishing());
        list.performItemClick(null, 0, 0);
        assertTrue(screen.isFinishing());
        // 16 is the result code; the result extra is the tapped entry's text, 杭州市区, the single
        // entry that get_city returns.
        assertEquals(16, shadowOf(screen).getResultCode());
        assertEquals("杭州市区", shadowOf(screen).getResultIntent().getStringExtra("result"));
    }
}
