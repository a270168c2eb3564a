/*
 * Checks the fee estimate against the test backend's figures. confirmedFee walks the home map
 * through address selection and search to the route-confirm screen, feeding each screen's result
 * back by hand, and returns that screen's total. estimate then opens ForecastFeeActivity from the
 * home and waits for its cash text. assertTotal ties the two together: the estimate's cash must
 * equal the confirmed total and also the price less any coupon. The other tests open the estimate
 * screens directly with coordinates in the intent, or first log the user out or make the token
 * stale.
 */
package com.evmevik.safeclient.ui.map;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.next;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.stub.PlaceList;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.api.UserLoginApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.PriceListActivity;
import com.evmevik.safeclient.ui.center.activity.more.WebViewActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.MyMainDataAddressActivity;
import com.evmevik.safeclient.util.SelectCallDriverAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The fee estimate from the home map: the destination picked there, the total that the confirm
 * screen shows, the breakdown of the estimate screen (the stand-in's service_charge_count) and
 * the price table it links to.
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastFeeJobTest {

    /**
     * Two destinations are picked in turn on the same home; the second replaces the first, so the
     * estimate must change with it.
     */
    @Test
    public void theEstimateShowsTheStandInsBreakdownAndTotalAndFollowsTheDestination() throws Exception {
        LoggedIn.login("13811110000");
        HomeMapActivity home = home();

        // 杭州东站, 4.9 km from the start: within the start price's 10 km and 10 free minutes
        String near = confirmedFee(home, "杭州东站", true);
        // The near trip fits within the start price, so only the start row is shown and price_tv
        // equals the start price of 39.00.
        ForecastFeeActivity fee = estimate(home);
        assertEquals(View.VISIBLE, fee.findViewById(R.id.base_view).getVisibility());
        assertEquals("起步价(共10公里)", text(fee, R.id.start_tv));
        assertEquals("39.00元", text(fee, R.id.start_money_tv));
        assertEquals(View.GONE, fee.findViewById(R.id.start_renew_rL).getVisibility());
        assertEquals(View.GONE, fee.findViewById(R.id.back_rl).getVisibility());
        assertEquals(View.GONE, fee.findViewById(R.id.wait_rl).getVisibility());
        assertEquals(View.GONE, fee.findViewById(R.id.temporary_price_rl).getVisibility());
        assertEquals("39.00", text(fee, R.id.price_tv));
        assertTotal(near, fee);

        // 西溪国家湿地公园, 10 km: 20 minutes, 10 of them charged at 1 元
        String far = confirmedFee(home, "西溪国家湿地公园", false);
        // A different total shows that the home passed on the new destination instead of reusing
        // the first.
        assertNotEquals(near, far);
        fee = estimate(home);
        assertEquals("39.00元", text(fee, R.id.start_money_tv));
        assertEquals(View.VISIBLE, fee.findViewById(R.id.wait_rl).getVisibility());
        assertEquals("等候费(20分钟)", text(fee, R.id.wait_tv));
        // Twenty waiting minutes with ten free leave ten charged minutes at 1 元 each, 10.00 元;
        // added to the start price this gives 39 + 10 = 49.00.
        assertEquals("10.00元", text(fee, R.id.wait_money_tv));
        assertEquals(View.VISIBLE, fee.findViewById(R.id.wait_end_rl).getVisibility());
        assertEquals("收费时长(10分钟)", text(fee, R.id.wait_end_tv));
        assertEquals("49.00", text(fee, R.id.price_tv));
        assertTotal(far, fee);

        // The city link opens the static price table, whose WebView must load
        // UrlConfig.CHARGERULE.
        fee.findViewById(R.id.price_city_ll).performClick();
        PriceListActivity table = (PriceListActivity) follow(fee, PriceListActivity.class);
        assertEquals("价格表", text(table, R.id.top_title1));
        assertEquals(UrlConfig.CHARGERULE, shadowOf((WebView) table.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Opens NewForecastFeeActivity directly with two points 0.1 degrees of latitude apart on one
     * meridian, about 11.12 km; less the 10 km in the start price, the mileage row shows 1.12 km.
     */
    @Test
    public void theMileageRowCountsTheKilometresBeyondTheStartPrice() throws Exception {
        LoggedIn.login("13966000003");
        // 11.12 km due north: 10 of them in the start price
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewForecastFeeActivity.class)
                .putExtra("latitude", "30.275").putExtra("longitude", "120.155")
                .putExtra("dis_latitude", "30.375").putExtra("dis_longitude", "120.155")
                .putExtra("phone", "13966000003").putExtra("order_type", "1");
        NewForecastFeeActivity fee = Robolectric.buildActivity(NewForecastFeeActivity.class, intent).setup().get();
        // The row is filled only after the fee request returns, so the test polls until it starts
        // with 里程费.
        LoggedIn.until(() -> text(fee, R.id.start_renew_tv).startsWith("里程费"));
        assertEquals("里程费 (共1.12公里)", text(fee, R.id.start_renew_tv));
    }

    @Test
    public void aGuestIsAskedToLogInBeforeTheEstimate() {
        // With no saved user, tapping the estimate link must show the login prompt and start no
        // activity.
        AdjApplication.getAdjClientApplication().saveUser(null);
        HomeMapActivity home = home();

        home.findViewById(R.id.service_charge_detail_ll).performClick();
        idle(1);
        assertEquals("请您先登录后再查看！", LoggedIn.dialogMessage());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anEstimateTheServerRefusesShowsNoFigures() throws Exception {
        String phone = "13811110001";
        LoggedIn.login(phone);
        // the same phone signs in on another device: the token this app holds is refused (-2)
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> UserLoginApi.INSTANCE.getverCode(phone, "02:00:00:00:00:01", c));
        // lastCode reads the code the backend issued for the phone, which the second-device login
        // below needs.
        String code = TestBackend.get().lastCode(phone);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> UserLoginApi.INSTANCE.login(phone, code, "02:00:00:00:00:01", "", null, c));

        // The empty phone extra and the refused token make the estimate fail, so base_view must
        // stay hidden and cash empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForecastFeeActivity.class)
                .putExtra("latitude", "30.281108").putExtra("longitude", "120.171395")
                .putExtra("dis_latitude", "30.296622").putExtra("dis_longitude", "120.218971").putExtra("phone", "");
        ForecastFeeActivity fee = Robolectric.buildActivity(ForecastFeeActivity.class, intent).setup().get();
        // Three seconds cover the request and its refusal.
        idle(3);
        assertEquals(View.GONE, fee.findViewById(R.id.base_view).getVisibility());
        assertEquals("", text(fee, R.id.cash));
    }

    /** The estimate's total is the confirm screen's, and the price less the coupon. */
    private static void assertTotal(String confirmed, ForecastFeeActivity fee) {
        double cash = Double.parseDouble(text(fee, R.id.cash));
        // Both sides are parsed as doubles with a 0.001 tolerance, so 49 and 49.00 compare equal.
        assertEquals(Double.parseDouble(confirmed), cash, 0.001);
        // The coupon row is expected to show a negative amount: with -5.00元 shown, coupon becomes
        // 5 and a price of 49.00 must give cash of 44.00, while a hidden row gives 0 and cash
        // equal to the price.
        double coupon = fee.findViewById(R.id.coupon_money_rl).getVisibility() == View.VISIBLE
                ? -Double.parseDouble(text(fee, R.id.coupon_money_tv).replace("元", "")) : 0;
        assertEquals(Double.parseDouble(text(fee, R.id.price_tv)) - coupon, cash, 0.001);
    }

    /** The destination picked from the home through the search, then the total the confirm screen shows. */
    private static String confirmedFee(HomeMapActivity home, String place, boolean chargeRule) throws Exception {
        // Each hop captures the started intent with next and builds the target screen from it,
        // since Robolectric does not launch them.
        home.findViewById(R.id.the_pupose_address_rl).performClick();
        Intent toSelect = next(home, SelectCallDriverAddressActivity.class);
        Activity select = Robolectric.buildActivity(SelectCallDriverAddressActivity.class, toSelect).setup().get();
        select.findViewById(R.id.select_call_driver_address_et).performClick();
        Intent toSearch = next(select, MyMainDataAddressActivity.class);
        Activity search = Robolectric.buildActivity(MyMainDataAddressActivity.class, toSearch).setup().get();
        idle(2);
        ((EditText) search.findViewById(R.id.activity_mydata_getaddress_et)).setText(place);
        idle(2);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // No layout pass runs in the test, so the RecyclerView is measured and laid out by hand to
        // create the view holder for the first item.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_listview_item).performClick();
        // Results are handed back innermost first: the search's result goes to the select screen,
        // then the select screen's result goes to the home, which then starts the route-confirm
        // screen.
        shadowOf(select).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(home).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Activity confirm = Robolectric.buildActivity(OrderRoutePlanningMapActivity.class,
                next(home, OrderRoutePlanningMapActivity.class)).setup().get();
        TextView allFee = confirm.findViewById(R.id.all_fee);
        // Waits until the total contains only digits and dots, so empty or non-numeric text does
        // not pass.
        LoggedIn.until(() -> allFee.getText().toString().matches("[0-9.]+"));
        if (chargeRule) {
            // its "查看预估费" opens the charge-rule page for the same two points
            confirm.findViewById(R.id.service_charge_detail_ll).performClick();
            Activity page = follow(confirm, WebViewActivity.class);
            String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
            // PlaceList.search yields the same first hit the search screen showed, so its latitude
            // must appear in the page's URL.
            PlaceList.Place to = PlaceList.search("杭州市", place).get(0);
            assertTrue(url, url.startsWith(UrlConfig.NEW_WEB_CHARGE_RULE) && url.contains("&dis_latitude=" + to.latitude));
            assertEquals("预估费", ((TextView) page.findViewById(R.id.top_title1)).getText().toString());
            // Fetches the page's HTML from the URL and checks that it shows the same start price
            // and total, the total formatted to two decimals; a total of 45.5 must appear as
            // 45.50元.
            try (InputStream html = new URL(url).openStream()) { // the page shows the fee of those points
                String text = new String(html.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(text, text.contains("起步价</td><td>39.00元") && text.contains("合计</td><td>" + String.format("%.2f", Double.parseDouble(allFee.getText().toString())) + "元"));
            }
        }
        return allFee.getText().toString();
    }

    private static ForecastFeeActivity estimate(HomeMapActivity home) throws Exception {
        home.findViewById(R.id.service_charge_detail_ll).performClick();
        ForecastFeeActivity fee = (ForecastFeeActivity) follow(home, ForecastFeeActivity.class);
        // Polls until the cash view exists and holds text, which marks the estimate as loaded.
        LoggedIn.until(() -> fee.findViewById(R.id.cash) != null && text(fee, R.id.cash).length() > 0);
        return fee;
    }

    /**
     * Starts the location service before the home is built; eight seconds let the home take a
     * position and settle.
     */
    private static HomeMapActivity home() {
        LoggedIn.startLocationService();
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        idle(8);
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock by the given seconds, running every task due within that
     * span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
