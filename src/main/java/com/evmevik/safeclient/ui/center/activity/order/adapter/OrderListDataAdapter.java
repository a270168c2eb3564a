/*
 * Renders one order per row of a paged list. convert writes the status and return-type labels, the
 * formatted creation time and the origin. It then shows or hides the destination, the order-type
 * tag and an extra info row according to status_type. Visibility is set explicitly in each branch
 * because RecyclerView reuses row views, and a row would otherwise keep the previous order's
 * state. scheduledTime is shared by the cases that show a booked time.
 */
package com.evmevik.safeclient.ui.center.activity.order.adapter;

import android.text.TextUtils;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.center.activity.order.bean.OrderDataListBean;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Implementing LoadMoreModule enables the library's load-more support, so further pages can be
 * appended to this adapter.
 */
public class OrderListDataAdapter extends BaseQuickAdapter<OrderDataListBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {


    /**
     * 订单列表的自定义适配器
     * @param layoutResId
     */
    public OrderListDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDataListBean.DataBean.ListBean item) {
        helper.setText(R.id.order_type_name_tv, KotlinSupportKt.statusType(item.getStatus_type()))
                .setText(R.id.order_type_tv, KotlinSupportKt.orderType(item.getReturn_status()))
                .setText(R.id.order_start_time_tv, TimeUtils.convertAll(item.getAdd_time()))
                .setText(R.id.order_start_point_tv, item.getOriginal());
        // A null or empty destination hides both the text and its container with setGone, so the
        // row collapses instead of leaving a blank line.
        if (item.getDestination() != null && !TextUtils.isEmpty(item.getDestination())) {
            helper.setVisible(R.id.order_destination_tv, true);
            helper.setVisible(R.id.order_destination_ll, true);
            helper.setText(R.id.order_destination_tv, item.getDestination());
        } else {
            helper.setGone(R.id.order_destination_tv, true);
            helper.setGone(R.id.order_destination_ll, true);
        }
        // First pass picks the tag: 2, 4, 5 and 6 each get their own label, and 5 and 6 also show
        // the booked time. Any other type makes the tag invisible, which keeps its space, unlike
        // setGone.
        if (item.getStatus_type() == 2) {
            helper.setVisible(R.id.order_type_name_details_tv, true);
            helper.setText(R.id.order_type_name_details_tv, "女子");
        } else if (item.getStatus_type() == 4) {
            helper.setVisible(R.id.order_type_name_details_tv, true);
            helper.setText(R.id.order_type_name_details_tv, "代叫");
        } else if (item.getStatus_type() == 5) {
            scheduledTime(helper, item);
            helper.setVisible(R.id.order_type_name_details_tv, true);
            helper.setText(R.id.order_type_name_details_tv, "单程");
        } else if (item.getStatus_type() == 6) {
            scheduledTime(helper, item);
            helper.setVisible(R.id.order_type_name_details_tv, true);
            helper.setText(R.id.order_type_name_details_tv, "双程");
        } else {
            helper.setVisible(R.id.order_type_name_details_tv, false);
        }

        // Second pass fills the extra row. Type 1 shows the booked time. Type 4 shows the sender
        // phone as passenger, and shows the payer tag only when pay_user_type is 0. For
        // status_type 5, the booked time was already written above, so here the row is only kept
        // visible. Other types hide it.
        if (item.getStatus_type() == 1) {
            scheduledTime(helper, item);
        } else if (item.getStatus_type() == 4) {
            helper.setVisible(R.id.order_other_ll, true);
            helper.setText(R.id.order_other_details_tv, "乘客：" + item.getSend_phone());
            if (item.getPay_user_type() == 0) {
                helper.setText(R.id.order_other_tv, "付款人").setVisible(R.id.order_other_tv, true);
            } else {
                helper.setGone(R.id.order_other_tv, true);
            }
        } else if (item.getStatus_type() == 6 || item.getStatus_type() == 5) {
            helper.setVisible(R.id.order_other_ll, true);
        } else {
            helper.setGone(R.id.order_other_ll, true);
        }
    }

    /**
     * Writes the formatted yuyue_time and its label into the extra row and makes the row visible;
     * the type 1, 5 and 6 branches rely on this to reveal it.
     */
    private void scheduledTime(BaseViewHolder helper, OrderDataListBean.DataBean.ListBean item) {
        helper.setText(R.id.order_other_details_tv, TimeUtils.convertAll(item.getYuyue_time()))
                .setText(R.id.order_other_tv, "预约时间").setVisible(R.id.order_other_tv, true)
                .setVisible(R.id.order_other_ll, true);

    }


}
