/*
 * Shows coupon records in a classic list view, one row per entry of the list handed to the
 * constructor. The row layout is inflated only when the list view offers no view to reuse, and its
 * child views are cached in a ViewHolder kept in the view's tag. getView fills in the name, the
 * region text, the amount text chosen by rule type, the corner badges chosen by style, and then
 * the validity range. Before the validity range it calls pandaun, which can replace the main image
 * according to the membership level. getCount, getItem and getView all read the same datas list,
 * so changes to that list appear on the next redraw.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.DiscountCouponBean;
import com.evmevik.safeclient.util.AdjStrUtil;

import java.util.ArrayList;

public class DiscountAdapter extends BaseAdapter {
    private Context context;
    private int type;
    /**
     * Backing rows: getCount calls size() on this list, so it must not be null.
     */
    private ArrayList<DiscountCouponBean.DiscountCouponInfo> datas;
    private ArrayList<DiscountCouponBean.DiscountCouponInfo> allDatas;

    private final int  USABLE=1;
    private final int  USED=2;
    private final int  PAST=3;

    private ArrayList<DiscountCouponBean.DiscountCouponInfo> useData=new ArrayList<DiscountCouponBean.DiscountCouponInfo>( );


    public DiscountAdapter(Context context, ArrayList<DiscountCouponBean.DiscountCouponInfo> datas,int type) {
        this.context = context;
        this.datas=datas;
        this.type=type;
    }

    @Override
    public int getCount() {
        return datas.size()==0?0:datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        ADJLogUtil.debugE("position=",""+i);

        // A null view means no row is being reused; inflating and looking up the children only
        // here saves repeated findViewById calls when rows scroll back into view.
        if (view == null) {
            view = View.inflate(context, R.layout.list_discount_item, null);

            holder = new ViewHolder();
            holder.discount_image = (ImageView) view.findViewById(R.id.discount_image);
            holder.discount_time = (TextView) view.findViewById(R.id.discount_time);
            holder.textView3=(TextView)view.findViewById(R.id.textView3);
            holder.underImage=(ImageView)view.findViewById(R.id.under_image);
            holder.der_image=(ImageView)view.findViewById(R.id.der_image);
            holder.discount_money=((TextView)view.findViewById(R.id.discount_money)) ;
            holder.coupon_name_tv=((TextView)view.findViewById(R.id.coupon_name_tv)) ;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        DiscountCouponBean.DiscountCouponInfo discountCoupon = datas.get(i);
        holder.coupon_name_tv.setText(discountCoupon.getType());
        // A null or empty region name gets the "all regions" label; any other name is shown after
        // the "only" prefix, for example "仅" plus the region name.
        if (TextUtils.equals(discountCoupon.getRegion_name(),null)||TextUtils.equals(discountCoupon.getRegion_name(),"")){

            ((ViewHolder) view.getTag()).textView3.setText("全部地区可使用");

        }else {
            ((ViewHolder) view.getTag()).textView3.setText("仅"+discountCoupon.getRegion_name());
        }
        // Rule type 1 shows the money with a yuan sign, 2 shows it followed by the discount
        // suffix, and 3 shows fixed starting-price text. Any other value writes nothing, so a
        // reused row keeps the text from its previous binding.
        int rule_type = discountCoupon.getRule_type();
        if (rule_type==1){
            ((ViewHolder) view.getTag()).discount_money.setText("￥"+discountCoupon.getMoney());
        }else if (rule_type==2){
            ((ViewHolder) view.getTag()).discount_money.setText(discountCoupon.getMoney()+"折");
        }else if (rule_type==3){
            ((ViewHolder) view.getTag()).discount_money.setText( "免起步价");
        }

        // The style string must be numeric, or parseInt throws NumberFormatException. Style 1
        // hides both overlay images, 2 shows under_image, and 3 shows der_image. Other values
        // leave the views as they were.
        int style = Integer.parseInt(discountCoupon.getStyle());
        switch (style) {
            case 1:
                ((ViewHolder) view.getTag()).underImage.setVisibility(View.INVISIBLE);
                ((ViewHolder) view.getTag()).der_image.setVisibility(View.GONE);
                ((ViewHolder)view.getTag()).discount_image.setImageResource(R.drawable.alluser);
                break;
            case 2:
                ((ViewHolder)view.getTag()).discount_image.setImageResource(R.drawable.underalluser);
                ((ViewHolder) view.getTag()).underImage.setVisibility(View.VISIBLE);
                ((ViewHolder) view.getTag()).der_image.setVisibility(View.INVISIBLE);

                break;
            case 3:
                ((ViewHolder) view.getTag()).underImage.setVisibility(View.INVISIBLE);
                ((ViewHolder) view.getTag()).der_image.setVisibility(View.VISIBLE);
                ((ViewHolder)view.getTag()).discount_image.setImageResource(R.drawable.underalluser);

                break;
        }
        // This runs after the style switch, so for a recognised level its image replaces the one
        // the switch set; an unrecognised level keeps the switch's image.
        pandaun(( (ViewHolder)view.getTag()).discount_image,discountCoupon);

        // Both times must be numeric strings; each is parsed to a long and formatted by convertYMD
        // into the form "start to end".
        holder. discount_time.setText("有效期:"+AdjStrUtil.convertYMD(Long.parseLong(discountCoupon.getAdd_time()))+" 至 "+
                AdjStrUtil.convertYMD(Long.parseLong(discountCoupon.getEnd_time())));

        return view;
    }
    /**
     * Holds one row's child views so rebinding does not search the view tree again.
     */
    public static class ViewHolder {
        ImageView discount_image;
        ImageView underImage;
        ImageView der_image;
        TextView discount_time;
        TextView textView3;
        TextView discount_money;
        TextView coupon_name_tv;
    }
    /**
     * Picks the main image from the level and the style. An empty level uses the generic pair and
     * each known level name uses its own pair. Style "1" selects the first image of the pair and
     * any other style selects the "un" image; for example, a silver level with style "2" gives
     * unsilveruser. A level that matches no branch, null included, sets nothing.
     */
    private void pandaun(ImageView discount_image,DiscountCouponBean.DiscountCouponInfo discountCoupon){

        if (TextUtils.equals(discountCoupon.getLevel_list(),"")){//不需要判断等级
             if (TextUtils.equals(discountCoupon.getStyle(),"1")){
                 discount_image.setImageResource(R.drawable.alluser);
             }else if (TextUtils.equals(discountCoupon.getStyle(),"2")){
                 discount_image.setImageResource(R.drawable.underalluser);
             }else{
                 discount_image.setImageResource(R.drawable.underalluser);
             }

        }else if (TextUtils.equals(discountCoupon.getLevel_list(),"铜牌会员")){
            if (TextUtils.equals(discountCoupon.getStyle(),"1")){
                discount_image.setImageResource(R.drawable.copperuser);
            }else if (TextUtils.equals(discountCoupon.getStyle(),"2")){
                discount_image.setImageResource(R.drawable.uncopperuser);
            }else{
                discount_image.setImageResource(R.drawable.uncopperuser);
            }
        }else if (TextUtils.equals(discountCoupon.getLevel_list(),"银牌会员")){
            if (TextUtils.equals(discountCoupon.getStyle(),"1")){
                discount_image.setImageResource(R.drawable.silveruser);
            }else if (TextUtils.equals(discountCoupon.getStyle(),"2")){
                discount_image.setImageResource(R.drawable.unsilveruser);
            }else{
                discount_image.setImageResource(R.drawable.unsilveruser);
            }
        }else if (TextUtils.equals(discountCoupon.getLevel_list(),"金牌会员")){
            if (TextUtils.equals(discountCoupon.getStyle(),"1")){
                discount_image.setImageResource(R.drawable.golduser);
            }else if (TextUtils.equals(discountCoupon.getStyle(),"2")){
                discount_image.setImageResource(R.drawable.ungolduser);
            }else{
                discount_image.setImageResource(R.drawable.ungolduser);
            }
        }else if (TextUtils.equals(discountCoupon.getLevel_list(),"铂金会员")){
            if (TextUtils.equals(discountCoupon.getStyle(),"1")){
                discount_image.setImageResource(R.drawable.platinumuser);
            }else if (TextUtils.equals(discountCoupon.getStyle(),"2")){
                discount_image.setImageResource(R.drawable.unplatinumuser);
            }else{
                discount_image.setImageResource(R.drawable.unplatinumuser);
            }
        }else if (TextUtils.equals(discountCoupon.getLevel_list(),"钻石会员")){
            if (TextUtils.equals(discountCoupon.getStyle(),"1")){
                discount_image.setImageResource(R.drawable.diamonduser);
            }else if (TextUtils.equals(discountCoupon.getStyle(),"2")){
                discount_image.setImageResource(R.drawable.undiamonduser);
            }else{
                discount_image.setImageResource(R.drawable.undiamonduser);
            }
        }else if (TextUtils.equals(discountCoupon.getLevel_list(),"新会员")){
            if (TextUtils.equals(discountCoupon.getStyle(),"1")){
                discount_image.setImageResource(R.drawable.newuser);
            }else if (TextUtils.equals(discountCoupon.getStyle(),"2")){
                discount_image.setImageResource(R.drawable.newunuser);
            }else{
                discount_image.setImageResource(R.drawable.newunuser);
            }
        }

    }



}
