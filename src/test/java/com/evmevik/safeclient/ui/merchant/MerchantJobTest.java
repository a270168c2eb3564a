/*
 * Two flows share the helpers below. The first opens HomeMapActivity, taps the 商户优惠 tab found by
 * its label, waits for DiscountMerchantActivity's list to hold data, lays the list out and taps
 * the first item's picture to check the WebViewActivity intent. It then goes through merchantMap
 * to the hotel kind, taps the merchant on the map, and checks MerchantDataActivity's fields and
 * the gallery that opens ShowImageActivity. The second picks the restaurant kind, expects the
 * no-merchant dialog and checks that a tap on the map starts nothing.
 */
package com.evmevik.safeclient.ui.merchant;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.next;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.evmevik.frame.view.sliding.AbSlidingPlayView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.more.WebViewActivity;
import com.evmevik.safeclient.ui.map.DiscountMerchantActivity;
import com.evmevik.safeclient.ui.map.HomeMapActivity;
import com.evmevik.safeclient.ui.map.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Merchant discounts: the home's 商户优惠 tab lists the stand-in's discounts (business_coupon) and
 * opens one's page; the old map home's merchant menu shows the stand-in's merchants nearby on the
 * map (get_near_merchant), a merchant's page (merchant_info) and its photos.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobTest {

    @Test
    public void theMerchantListsShowTheStandInsMerchantsAndTheirPages() throws Exception {
        LoggedIn.login("13820200000");
        LoggedIn.startLocationService();
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        // Advances the main looper eight seconds so work posted while the home starts runs before
        // the tab is tapped.
        idle(8);
        findText(home.findViewById(R.id.navitation_bra_title), "商户优惠").performClick();
        DiscountMerchantActivity discount = (DiscountMerchantActivity) follow(home, DiscountMerchantActivity.class);
        RecyclerView list = discount.findViewById(R.id.recyclerview);
        LoggedIn.until(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()); // not the empty view
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates no view holders until it is laid out, so it is measured and laid
        // out by hand at 1000 by 2000; without this, findViewHolderForAdapterPosition(0) would
        // give null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ImageView picture = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.guanggao_img);
        LoggedIn.waitFor(() -> picture.getDrawable() != null); // the stand-in's picture, loaded by Glide
        picture.performClick();
        Intent page = next(discount, WebViewActivity.class);
        assertEquals("洗车八折", page.getStringExtra("title"));
        // The expected url is built from the safeclient.base system property, so it follows
        // whatever base the test backend runs at.
        assertEquals(System.getProperty("safeclient.base") + "/manager/data/about_us.html", page.getStringExtra("url"));

        MerchantSiteActivity site = merchantMap(1);
        assertEquals(View.VISIBLE, site.findViewById(R.id.bmapView).getVisibility());
        assertEquals(View.GONE, site.findViewById(R.id.linear_no_merchant).getVisibility());
        // The point tapped must fall on the merchant's marker, since only a marker tap is expected
        // to start MerchantDataActivity; the same point in the second test starts nothing.
        tap(site, 30.271, 120.16);
        MerchantDataActivity data = (MerchantDataActivity) follow(site, MerchantDataActivity.class);
        LoggedIn.until(() -> text(data, R.id.merchant_name).length() > 0);
        assertEquals("车之家养护", text(data, R.id.merchant_name));
        assertEquals("电话 ：0571-88880001", text(data, R.id.merchant_phone));
        assertEquals("价位 ：88元起", text(data, R.id.merchant_price));
        assertEquals("地址 ：西湖区文三路1号", text(data, R.id.merchant_address));
        assertEquals("洗车 保养", text(data, R.id.merchant_product));
        assertEquals("十年老店", text(data, R.id.merchant_details));

        Gallery photos = data.findViewById(R.id.merchant_gallery);
        assertEquals(2, photos.getAdapter().getCount());
        // Like the list above, the Gallery creates child views only once measured and laid out;
        // its last child is clicked as position 1, the second of the two photos.
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 400);
        photos.performItemClick(photos.getChildAt(photos.getChildCount() - 1), 1, 1);
        Activity show = follow(data, ShowImageActivity.class);
        AbSlidingPlayView pager = show.findViewById(R.id.viewpage);
        // ShowImageActivity opens on the photo that was tapped, index 1.
        assertEquals(1, pager.getViewPager().getCurrentItem());
        assertEquals("/manager/data/merchant701_2.jpg", show.getIntent().getStringArrayListExtra("images").get(1));
    }

    @Test
    public void aKindWithNoMerchantNearbyShowsNone() throws Exception {
        LoggedIn.login("13820200001");
        LoggedIn.startLocationService();
        // 餐饮 (type 2): the stand-in has no restaurant near the user
        MerchantSiteActivity site = merchantMap(2);
        LoggedIn.until(() -> "附近没有所属商家".equals(LoggedIn.dialogMessage()));
        assertEquals("附近没有所属商家", LoggedIn.dialogMessage());
        tap(site, 30.271, 120.16);
        // With no merchant near, the tap on the map opens no merchant page, so no started activity
        // is recorded.
        assertNull(shadowOf(site).getNextStartedActivity());
    }

    /** The old map home's merchant menu, the kind tapped: its merchant map once the stand-in answered. */
    private static MerchantSiteActivity merchantMap(int type) throws Exception {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        idle(4);
        map.findViewById(R.id.youhuishangjia_btn).performClick();
        // Type 1 is reached through tv_banyuan_jiudian and every other type through
        // tv_banyuan_canyin; the assertion below checks that the chosen button put that type into
        // the intent.
        map.findViewById(type == 1 ? R.id.tv_banyuan_jiudian : R.id.tv_banyuan_canyin).performClick();
        Intent intent = next(map, MerchantSiteActivity.class);
        assertEquals(type, intent.getIntExtra("type", 0));
        // The MerchantSiteActivity is built from the captured intent, since under Robolectric a
        // click only records the start and launches nothing.
        MerchantSiteActivity site = Robolectric.buildActivity(MerchantSiteActivity.class, intent).setup().get();
        // the layout shows both until the answer leaves the map or the no-merchant view
        LoggedIn.until(() -> (site.findViewById(R.id.bmapView).getVisibility() == View.VISIBLE)
                != (site.findViewById(R.id.linear_no_merchant).getVisibility() == View.VISIBLE));
        return site;
    }

    /** Zooms the merchant map out to the district and taps the point. */
    private static void tap(MerchantSiteActivity site, double latitude, double longitude) {
        MapView map = site.findViewById(R.id.bmapView);
        // The map is set to zoom 13 and given a second of looper time before projecting, so
        // toScreenLocation works on the new status.
        map.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(13));
        idle(1);
        Point p = map.getMap().getProjection().toScreenLocation(new LatLng(latitude, longitude));
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart at the same pixel make a tap, not a drag; idle(1)
        // afterwards lets the map deliver the marker click.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle(1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth first in child order and gives the first TextView whose whole text
     * equals the label, or null if none matches; partial text does not match.
     */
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

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
