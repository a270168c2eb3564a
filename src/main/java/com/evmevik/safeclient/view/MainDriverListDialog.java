/*
 * Shows a dialog pinned to the bottom of the screen that holds a ViewPager of driver cards, one
 * page per list entry, opening on the given position. Each card shows the driver's name, years of
 * driving, distance, score and portrait. Its call button and its body both dismiss the dialog and
 * hand that card's driver to the callback, each with its own call type. The dialog field holds the
 * most recent dialog, so a later call first dismisses one that is still showing.
 */
package com.evmevik.safeclient.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evmevik.safeclient.databinding.ItemDriverCardBinding;
import com.evmevik.safeclient.model.DriverBean.DriverListInfo;

import java.util.ArrayList;

/**
 * 首页附近司机卡片对话框：左右滑动浏览司机，点“呼叫”回调 callType 0，点卡片回调 callType 1（看详情）。
 */
public class MainDriverListDialog {

    public interface CallDriverCallBack {
        void onClick(int callType, DriverListInfo driverListInfo);
    }

    private final CallDriverCallBack callBack;
    /**
     * Assigned only inside createDriver, after the adapter is built; the click listeners read it
     * when a card is tapped, not when the card is created.
     */
    private Dialog dialog;

    public MainDriverListDialog(CallDriverCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * displayWidth is in pixels and sets both the pager's width and the window's width.
     */
    public void createDriver(Context context, final ArrayList<DriverListInfo> drivers, int position, int displayWidth) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero pages; the other adapter methods index the list directly.
                return drivers == null ? 0 : drivers.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page's root view as its key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                final DriverListInfo info = drivers.get(i);
                // The card is inflated unattached and then added at the end of this method,
                // because a PagerAdapter must put its pages into the container itself.
                ItemDriverCardBinding card = ItemDriverCardBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
                card.name.setText(info.getReal_name());
                card.year.setText(info.getDrive_year() + "年");
                card.km.setText(info.getDistance() + "公里");
                // The step size has to be set before setStar, which rounds with the step size in
                // force: a score of 4.7 becomes 4.5 stars.
                card.evaluation.setStepSize(RatingBar.StepSize.Half);
                try {
                    // A score that is null or not a number makes parseFloat throw, and the card
                    // then shows zero stars.
                    card.evaluation.setStar(Float.parseFloat(info.getDriver_score()));
                } catch (Exception e) {
                    card.evaluation.setStar(0);
                }
                Glide.with(container.getContext()).load(info.getPortrait()).into(card.avatar);
                card.callDriverBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before the callback, so the callback may open another screen
                        // or call createDriver again without this dialog still on top.
                        dialog.dismiss();
                        callBack.onClick(0, info);
                    }
                });
                card.driverRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callBack.onClick(1, info);
                    }
                });
                container.addView(card.getRoot());
                return card.getRoot();
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                // Undoes the addView in instantiateItem for a page the pager drops.
                container.removeView((View) object);
            }
        });
        // Set before the dialog exists; the adapter is already attached, so the pager opens on
        // that card when it is shown.
        pager.setCurrentItem(position);
        dialog = new Dialog(context);
        // Must come before setContentView, as Dialog only accepts window features before its
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 卡片页只有一张卡片高（ViewPager 会占满给它的高度）
        View sample = ItemDriverCardBinding.inflate(LayoutInflater.from(context)).getRoot();
        // Measuring a spare card at the exact dialog width with unbounded height gives its natural
        // height, which becomes the pager's fixed height.
        sample.measure(View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        dialog.setContentView(pager, new ViewGroup.LayoutParams(displayWidth, sample.getMeasuredHeight()));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Done after setContentView so the window spans displayWidth and its height wraps the
        // one-card-high pager.
        window.setLayout(displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
