/*
 * Lists recharge cards with their name, price and activity price. The one row whose adapter
 * position equals the stored flag gets the selected card background, and every other row gets the
 * gray one.
 */
package com.evmevik.safeclient.ui.center.adapter;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.RechargeVIPBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RechargeVIPAdapter extends BaseQuickAdapter<RechargeVIPBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public RechargeVIPAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * Starts at 0, so the first row is highlighted until the owner sets another position.
     */
    private int positionFlag;

    @Override
    protected void convert(BaseViewHolder helper, RechargeVIPBean.DataBean.ListBean item) {
        helper.setText(R.id.textView9,item.getCard_name());
        helper.setText(R.id.textView10,"￥"+item.getMoney());
        helper.setText(R.id.textView8,"￥"+item.getActivity_money());
        if (positionFlag==helper.getAdapterPosition()){
            helper.setBackgroundResource(R.id.money_rl,R.drawable.shape_blue_card_pre);//选中项
        }else {
            helper.setBackgroundResource(R.id.money_rl,R.drawable.shape_gray_card_pre);//灰色阴影
        }
    }

    /**
     * Only stores the value; rows already on screen keep their background until they are bound
     * again, e.g. after notifyDataSetChanged.
     */
    public void setPositionFlag(int positionFlag) {
        this.positionFlag = positionFlag;
    }
}
