package com.evmevik.safeclient.ui.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.service.BaiduLocationService;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.more.WebViewActivity;
import com.evmevik.safeclient.ui.map.DiscountMerchantActivity;
import com.evmevik.safeclient.ui.map.HomeMapActivity;
import com.evmevik.safeclient.ui.map.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MerchantJobTest {

    @Test
    public void smoke() throws Exception {
        LoggedIn.login("13820200000");
        located();
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        idle(8);
        findText(home.findViewById(R.id.navitation_bra_title), "商户优惠").performClick();
        DiscountMerchantActivity discount = (DiscountMerchantActivity) follow(home, DiscountMerchantActivity.class);
        RecyclerView list = discount.findViewById(R.id.recyclerview);
        LoggedIn.until(() -> list.getAdapter().getItemCount() > 0);
        System.out.println("items " + list.getAdapter().getItemCount());

        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        idle(4);
        map.findViewById(R.id.youhuishangjia_btn).performClick();
        map.findViewById(R.id.tv_banyuan_jiudian).performClick();
        MerchantSiteActivity site = (MerchantSiteActivity) follow(map, MerchantSiteActivity.class);
        idle(3);
        MapView mv = site.findViewById(R.id.bmapView);
        mv.getMap().setMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.zoomTo(13));
        idle(1);
        Point p = mv.getMap().getProjection().toScreenLocation(new LatLng(30.271, 120.16));
        System.out.println("point " + p + " size " + mv.getWidth());
        long t = SystemClock.uptimeMillis();
        mv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        mv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        MerchantDataActivity data = (MerchantDataActivity) follow(site, MerchantDataActivity.class);
        LoggedIn.until(() -> ((TextView) data.findViewById(R.id.merchant_name)).length() > 0);
        System.out.println("name " + ((TextView) data.findViewById(R.id.merchant_name)).getText());
        android.widget.Gallery g = data.findViewById(R.id.merchant_gallery);
        System.out.println("gallery " + g.getAdapter().getCount());
        g.measure(0, 0);
        g.layout(0, 0, 320, 200);
        g.performItemClick(g.getChildAt(0), 0, 0);
        ShowImageActivity show = (ShowImageActivity) follow(data, ShowImageActivity.class);
        System.out.println("show " + ((TextView) show.findViewById(R.id.show_num)).getText());
    }

    static void located() {
        TestBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        idle(2);
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null) {
            Robolectric.buildService(BaiduLocationService.class, service).create().startCommand(0, 1);
        }
        idle(2);
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static Intent next(Activity from, Class<? extends Activity> expected) {
        idle(1);
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (expected.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no " + expected.getSimpleName());
    }

    static Activity follow(Activity from, Class<? extends Activity> expected) {
        return Robolectric.buildActivity(expected, next(from, expected)).setup().get();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
