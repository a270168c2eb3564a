/*
 * Binds each debit-note order into a row: call time, a check image that follows the item's own
 * check flag, order number, start and end, distance and price. A CheckListener can be stored
 * through setOnCheckListener.
 */
package com.evmevik.safeclient.ui.center.adapter;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.DebitNoteOrderBean;
import com.evmevik.safeclient.util.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DebitNoteOrderAdapter extends BaseQuickAdapter<DebitNoteOrderBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public DebitNoteOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DebitNoteOrderBean.DataBean.ListBean item) {
            helper.setText(R.id.time_call,item.getCall_time());
            // Both branches set the image because a recycled view holder keeps the previous row's
            // image. The check state lives on the item, so it has to be changed there for a rebind
            // to show it.
            if (item.isIscheck()){
                helper.setImageResource(R.id.checkBox_time,R.drawable.icon_choice);
            }else {
                helper.setImageResource(R.id.checkBox_time,R.drawable.icon_no_choice);
            }
        // Logs the item's check flag under tag "123" on every bind.
        LogUtil.loge("123","item.isIscheck()=="+item.isIscheck());
            helper.setText(R.id.order_id,"单号："+item.getOrder_id());
            helper.setText(R.id.start_txt,item.getOriginal());
            helper.setText(R.id.end_txt,item.getDestination());
            helper.setText(R.id.order_distance,"全程共"+item.getKilometres()+"公里");
            helper.setText(R.id.order_money,"价格: "+item.getPrice());
    }

    private CheckListener listener;

    public void setOnCheckListener(CheckListener listener){
        this.listener=listener;
    }

    public interface CheckListener{
          void change(int position,boolean Ischeck);
    }
}
