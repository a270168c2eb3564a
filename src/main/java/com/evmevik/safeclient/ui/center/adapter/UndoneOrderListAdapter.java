/*
 * Fills each unfinished-order row with the date, optional start and end points, a drive-type
 * label, and an order-type label with two badges chosen by status type.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.text.TextUtils;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.UndoneOrderListBean;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class UndoneOrderListAdapter extends BaseQuickAdapter<UndoneOrderListBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public UndoneOrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UndoneOrderListBean.DataBean.ListBean item) {
        helper.setText(R.id.time_tv,"日期："+item.getAdd_time());
        // An empty or null start point hides the line entirely instead of showing the bare prefix.
        if(!TextUtils.isEmpty(item.getOriginal())) {
            // Shown again explicitly because a recycled row may have hidden this line for an
            // earlier order.
            helper.setGone(R.id.addres_tv, false);
            helper.setText(R.id.addres_tv, "起点：" + item.getOriginal());
        } else {
            helper.setGone(R.id.addres_tv, true);
        }
        if (!TextUtils.isEmpty(item.getDestination())) {
            helper.setGone(R.id.dis_addres_tv, false);
            helper.setText(R.id.dis_addres_tv, "终点：" + item.getDestination());
        } else {
            helper.setGone(R.id.dis_addres_tv, true);
        }

        // The return status is turned into a label by a shared helper in the util package.
        helper.setText(R.id.type_drive_tv,KotlinSupportKt.getOrderType(item.getReturn_status()));
        // Every case sets the label and both badges, so a recycled row never keeps the previous
        // order's badge. Type 1 is labeled a reservation order with neither badge; 2 shows
        // status_type_woman_rl; 4 shows status_type_proxy_rl; any other value is a normal order
        // with neither badge.
        switch (item.getStatus_type()) {
            case 1:
                helper.setText(R.id.order_type_tv, "预约单");
                helper.setVisible(R.id.status_type_woman_rl, false);
                helper.setVisible(R.id.status_type_proxy_rl, false);
                break;
            case 2:
                helper.setText(R.id.order_type_tv, "普通单");
                helper.setVisible(R.id.status_type_woman_rl, true);
                helper.setVisible(R.id.status_type_proxy_rl, false);
                break;
            case 4:
                helper.setText(R.id.order_type_tv, "普通单");
                helper.setVisible(R.id.status_type_woman_rl, false);
                helper.setVisible(R.id.status_type_proxy_rl, true);
                break;
            default:
                helper.setText(R.id.order_type_tv, "普通单");
                helper.setVisible(R.id.status_type_woman_rl, false);
                helper.setVisible(R.id.status_type_proxy_rl, false);
                break;
        }
    }
}
