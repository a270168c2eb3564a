/*
 * Opens, under Robolectric, every activity the manifest lists, after starting the stub backend,
 * logging in and waiting for a location fix. Each screen gets the extras its real callers pass,
 * looked up by its simple class name, and screens with no entry get a bare intent. After setup the
 * test lets server replies arrive. A screen fails if it throws or if it is still open with an
 * empty content view. All failures are gathered and reported in one assertion, so a single run
 * lists every broken screen.
 */
package com.evmevik.safeclient;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.CarCheckOrderBean;
import com.evmevik.safeclient.model.ChangeAddressBean;
import com.evmevik.safeclient.model.DownOrderBean;
import com.evmevik.safeclient.model.DriverBean;
import com.evmevik.safeclient.model.SerializableMap;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.order.bean.LongPackageListBean;
import com.evmevik.safeclient.ui.center.activity.order.bean.OrderDetailsBean;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Every screen in the manifest opens with its layout (the orphans of other versions among them). */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenOpensTest {

    /** The extras a screen's real callers always give it, by the screen's simple name. */
    private static Map<String, Intent> callersGive(Application app) {
        // Keyed by simple name, so two activities with the same simple name in different packages
        // would receive the same extras.
        Map<String, Intent> give = new HashMap<>();
        // a driver of the near-driver list, as the home map, MapActivity and the driver lists pass it
        Intent driver = new Intent().putExtra("DriverInfo", JSON.parseObject("{\"driver_id\":\"9001\",\"driver_sn\":\"HZ9001\","
                + "\"name\":\"王师傅\",\"latitude\":\"30.275\",\"longitude\":\"120.155\",\"status\":\"2\",\"driver_level\":\"5\","
                + "\"distance\":\"0.8\",\"drive_year\":\"12\",\"proxy_driver_count\":\"860\",\"native_place\":\"浙江杭州\"}",
                DriverBean.DriverListInfo.class));
        // Both driver-detail screens share this one Intent; it is only read, because each test
        // intent copies its extras.
        give.put("DriverDetailActivity", driver);
        give.put("LaobingDriverDetailActivity", driver);
        // HomeMapActivity's 预估费: the start, the destination, the phone and the beauty flag
        Intent fee = new Intent().putExtra("latitude", "30.275").putExtra("longitude", "120.155")
                .putExtra("dis_latitude", "30.29").putExtra("dis_longitude", "120.17")
                .putExtra("phone", PHONE).putExtra("is_beauty", 0);
        give.put("ForecastFeeActivity", fee);
        // The copy constructor keeps order_type out of the fee intent that ForecastFeeActivity
        // receives.
        give.put("NewForecastFeeActivity", new Intent(fee).putExtra("order_type", "1"));
        // HomeMapActivity's 下单: the order to confirm on the route map
        DownOrderBean order = new DownOrderBean();
        order.setLatitude("30.275");
        order.setLongitude("120.155");
        order.setDis_latitude("30.29");
        order.setDis_longitude("120.17");
        order.setAddress("西湖区文三路1号");
        order.setDis_address("杭州东站");
        order.setPhone(PHONE);
        order.setDriver_num("1");
        order.setPayerText("0");
        // The appointment time is the current Unix time in seconds, as a string.
        order.setYuyue_time("" + System.currentTimeMillis() / 1000);
        give.put("OrderRoutePlanningMapActivity", new Intent().putExtra("orderBean", order));
        // OrdinaryOrderMapActivity's 收费明细: the order's details
        give.put("ChargeDetailsActivity", new Intent().putExtra("order_info", new OrderDetailsBean.DataBean()));
        // CurrentOrderAdapter / CallDriverViewActivity: the driver of the running order
        Map<String, Object> site = new HashMap<>();
        site.put("driver_name", "王师傅");
        site.put("id", "1");
        site.put("latitude", "30.275");
        site.put("longitude", "120.155");
        site.put("driver_sn", "HZ9001");
        SerializableMap siteMap = new SerializableMap();
        siteMap.setMap(site);
        // The map of driver fields is passed wrapped in SerializableMap under driver_site_detail.
        give.put("DriverSiteActivity", new Intent().putExtra("driver_site_detail", siteMap));
        // LongDistancePackageActivity: the package list and the tapped package
        LongPackageListBean packages = JSON.parseObject("{\"data\":[{\"rule_id\":\"31\",\"contain_start_hour\":5,"
                + "\"contain_start_hour_str\":\"5小时\",\"contain_start_km_str\":\"100公里\",\"start_price_str\":\"300元\"}]}",
                LongPackageListBean.class);
        // position carries the first package object itself, data.get(0), not an index.
        give.put("LongPackageDetailsActivity", new Intent().putExtra("bean", packages).putExtra("position", packages.getData().get(0)));
        // CarCheckRecordActivity: the tapped car-check order, cast as the caller casts it
        CarCheckOrderBean.CarCheckOrderInfor carCheckOrder = new CarCheckOrderBean.CarCheckOrderInfor();
        carCheckOrder.setStatus("0");
        give.put("CarCheckOrderActivity", new Intent().putExtra("carCheckOrderInfor", carCheckOrder));
        // MyOnItemClick: a merchant's pictures and the tapped one
        ArrayList<String> images = new ArrayList<>();
        // The image URL points at the base URL from the same system property the stub backend's
        // port comes from, so the picture is requested from the test server.
        images.add(System.getProperty("safeclient.base") + "/upload/shop.jpg");
        give.put("ShowImageActivity", new Intent().putStringArrayListExtra("images", images).putExtra("index", 0));
        // RechargeVIPActivity: the chosen region
        give.put("ChangeGradeVipActivity", new Intent().putExtra("grade", new ChangeAddressBean.DataBean.ListBean.RegionListBean()));
        // BaseFragment.toActivity(title): the title
        give.put("BaseTabsActivity", new Intent().putExtra("key_tag", "推荐"));
        // WeChat: the result of a share, signed the way the SDK checks it
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // send records the activity it starts through the SDK; the test takes that recorded intent
        // and adds wx_token_key so WXEntryActivity receives the response as the SDK delivers it.
        give.put("WXEntryActivity", shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
        return give;
    }

    /**
     * The same number is used for the login and for the phone extras, so the screens see the
     * logged-in user's own number.
     */
    private static final String PHONE = "13822220000";

    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        // Starts the stub server on the configured port, or reuses it if another test in this JVM
        // already started it.
        TestBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        LoggedIn.login(PHONE);
        // the app starts its location service; the screens that need the user's place read its fix
        LoggedIn.startLocationService();
        LoggedIn.until(() -> AdjApplication.getAdjClientApplication().getWholeParamter().getLocation() != null);
        Map<String, Intent> callersGive = callersGive(app);
        // The list comes from the package's own manifest, so a newly declared activity is covered
        // without changing the test.
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // asSubclass throws for a manifest entry that is not an Activity; the catch below
                // records it as a failure.
                Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
                Intent extras = callersGive.get(screen.getSimpleName());
                Intent intent = new Intent(app, screen);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                // setup drives the screen through create, start, resume and becoming visible, with
                // the given intent as getIntent.
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                // the server's first answers arrive
                for (int i = 0; i < 10; i++) {
                    // The real sleep gives backend threads time to answer, and idleFor then runs
                    // the paused main looper's posted callbacks: about 200 ms of wall time and 500
                    // ms of looper time in all.
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                }
                ViewGroup content = activity.findViewById(android.R.id.content);
                // A screen that finishes itself during setup, for example by redirecting, is not
                // counted even if its content is empty.
                if (!activity.isFinishing() && content.getChildCount() == 0) {
                    failed.add(info.name + ": no layout");
                }
            } catch (Throwable e) {
                StringWriter w = new StringWriter();
                e.printStackTrace(new PrintWriter(w));
                String[] lines = w.toString().split("\n");
                StringBuilder b = new StringBuilder(info.name + ": ");
                // Keeps the exception line and at most seven frames per failure, so the report
                // stays readable with many broken screens.
                for (int i = 0; i < Math.min(lines.length, 8); i++) {
                    b.append(lines[i]).append('\n');
                }
                failed.add(b.toString());
            }
        }
        // Prints every failure, one per line, when any screen failed; an empty list passes.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
