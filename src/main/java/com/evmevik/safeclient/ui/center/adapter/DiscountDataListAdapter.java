/*
 * Binds paged coupon records to a quick-adapter list that can load more items. For each item,
 * convert writes the name, a region label and an amount area chosen by rule type. It then sets the
 * corner badges from the style, shows the begin and end times as given, and finally picks the main
 * image from the membership level.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.text.TextUtils;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.DiscountCouponListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DiscountDataListAdapter extends BaseQuickAdapter<DiscountCouponListBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    private final int USABLE=1;
    private final int USED=2;
    private final int PAST=3;

    public DiscountDataListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscountCouponListBean.ListBean item) {
        holder.setText(R.id.coupon_name_tv,item.getType());
        // An empty or null region gets the "all regions" label. The nationwide name "全国" is shown
        // as it is; any other name gets the "only" prefix.
        if (TextUtils.equals(item.getRegion_name(), null) || TextUtils.equals(item.getRegion_name(), "")) {
            holder.setText(R.id.textView3,"全部地区可使用");
        } else {
            if (TextUtils.equals("全国",item.getRegion_name())){
                holder.setText(R.id.textView3,item.getRegion_name());
            }else {
                holder.setText(R.id.textView3,"仅"+item.getRegion_name());
            }

        }
        // The rule type arrives as a string and must be numeric, or parseInt throws. Every branch
        // below sets all four areas (placeholder_rl, discount_num_rl, starting_price_rl and
        // discount_money), showing one or two and hiding the rest, so a reused row never keeps a
        // stale area visible.
        int rule_type = Integer.parseInt(item.getRule_type());
        // Type 1 shows the amount through discount_money_tv inside the placeholder area.
        if (rule_type==1){
            holder.setGone(R.id.discount_num_rl,true);
            holder.setGone(R.id.starting_price_rl,true);
            holder.setGone(R.id.discount_money,true);
            holder.setVisible(R.id.placeholder_rl,true);
            holder.setText(R.id.discount_money_tv,item.getMoney());
        }else if (rule_type==2){
            holder.setVisible(R.id.discount_num_rl,true);
            holder.setText(R.id.discount_num_tv,item.getMoney());
            holder.setGone(R.id.placeholder_rl,true);
            holder.setGone(R.id.starting_price_rl,true);
            holder.setGone(R.id.discount_money,true);
        }else if (rule_type==3){
            holder.setVisible(R.id.starting_price_rl,true);
            holder.setText(R.id.description_tv,"起步价");
            holder.setGone(R.id.placeholder_rl,true);
            holder.setGone(R.id.discount_money,true);
            holder.setGone(R.id.discount_num_rl,true);
        }else if (rule_type==4){
            holder.setGone(R.id.placeholder_rl,true);
            holder.setGone(R.id.starting_price_rl,true);
            holder.setGone(R.id.discount_num_rl,true);
            holder.setVisible(R.id.discount_money,true);
            holder.setText(R.id.discount_money,"免单");
        }else{
            holder.setVisible(R.id.starting_price_rl,true);
            holder.setText(R.id.description_tv,item.getRule_free()+"公里");
            holder.setGone(R.id.placeholder_rl,true);
            holder.setGone(R.id.discount_money,true);
            holder.setGone(R.id.discount_num_rl,true);
        }

        // Style 1 hides both overlays, 2 shows under_image and 3 shows der_image; other values
        // change nothing. The image set here is replaced below whenever the level matches a
        // branch.
        int style = Integer.parseInt(item.getStyle());
        switch (style) {
            case 1:
                holder.setVisible(R.id.under_image,false);
                holder.setVisible(R.id.der_image,false);
                holder.setImageResource(R.id.discount_image,R.drawable.alluser);
                break;
            case 2:
                holder.setVisible(R.id.under_image,true);
                holder.setVisible(R.id.der_image,false);
                holder.setImageResource(R.id.discount_image,R.drawable.underalluser);
                break;
            case 3:
                holder.setVisible(R.id.under_image,false);
                holder.setVisible(R.id.der_image,true);
                holder.setImageResource(R.id.discount_image,R.drawable.underalluser);
                break;
        }

        // The times are shown as the strings they arrive in, without conversion.
        holder.setText(R.id.discount_time,"有效期:"+ item.getBegin_time()+" 至 "+ item.getEnd_time());
        // Style "1" selects the first image of each pair and any other style selects the "un"
        // image. A level that matches no branch keeps the image from the style switch.
        if (TextUtils.equals(item.getLevel_list(),"")){//不需要判断等级
            if (TextUtils.equals(item.getStyle(),"1")){
                holder.setImageResource(R.id.discount_image,R.drawable.alluser);
            }else if (TextUtils.equals(item.getStyle(),"2")){
                holder.setImageResource(R.id.discount_image,R.drawable.underalluser);
            }else{
                holder.setImageResource(R.id.discount_image,R.drawable.underalluser);
            }
        }else if (TextUtils.equals(item.getLevel_list(),"铜牌会员")){
            if (TextUtils.equals(item.getStyle(),"1")){
                holder.setImageResource(R.id.discount_image,R.drawable.copperuser);
            }else if (TextUtils.equals(item.getStyle(),"2")){
                holder.setImageResource(R.id.discount_image,R.drawable.uncopperuser);
            }else{
                holder.setImageResource(R.id.discount_image,R.drawable.uncopperuser);
            }
        }else if (TextUtils.equals(item.getLevel_list(),"银牌会员")){
            if (TextUtils.equals(item.getStyle(),"1")){
                holder.setImageResource(R.id.discount_image,R.drawable.silveruser);
            }else if (TextUtils.equals(item.getStyle(),"2")){
                holder.setImageResource(R.id.discount_image,R.drawable.unsilveruser);
            }else{
                holder.setImageResource(R.id.discount_image,R.drawable.unsilveruser);
            }
        }else if (TextUtils.equals(item.getLevel_list(),"金牌会员")){
            if (TextUtils.equals(item.getStyle(),"1")){
                holder.setImageResource(R.id.discount_image,R.drawable.golduser);
            }else if (TextUtils.equals(item.getStyle(),"2")){
                holder.setImageResource(R.id.discount_image,R.drawable.ungolduser);
            }else{
                holder.setImageResource(R.id.discount_image,R.drawable.ungolduser);
            }
        }else if (TextUtils.equals(item.getLevel_list(),"铂金会员")){
            if (TextUtils.equals(item.getStyle(),"1")){
                holder.setImageResource(R.id.discount_image,R.drawable.platinumuser);
            }else if (TextUtils.equals(item.getStyle(),"2")){
                holder.setImageResource(R.id.discount_image,R.drawable.unplatinumuser);
            }else{
                holder.setImageResource(R.id.discount_image,R.drawable.unplatinumuser);
            }
        }else if (TextUtils.equals(item.getLevel_list(),"钻石会员")){
            if (TextUtils.equals(item.getStyle(),"1")){
                holder.setImageResource(R.id.discount_image,R.drawable.diamonduser);
            }else if (TextUtils.equals(item.getStyle(),"2")){
                holder.setImageResource(R.id.discount_image,R.drawable.undiamonduser);
            }else{
                holder.setImageResource(R.id.discount_image,R.drawable.undiamonduser);
            }
        }else if (TextUtils.equals(item.getLevel_list(),"新会员")){
            if (TextUtils.equals(item.getStyle(),"1")){
                holder.setImageResource(R.id.discount_image,R.drawable.newuser);
            }else if (TextUtils.equals(item.getStyle(),"2")){
                holder.setImageResource(R.id.discount_image,R.drawable.newunuser);
            }else{
                holder.setImageResource(R.id.discount_image,R.drawable.newunuser);
            }
        }

    }
}
