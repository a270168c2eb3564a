/*
 * Shows only coupons whose style is "1". getCount counts them, and position n maps to the n-th
 * such coupon in list order, so other styles are skipped without building a filtered copy. Each
 * row shows the coupon type, its expiry date and the amount cut off at its decimal point.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.DiscountCouponBean.DiscountCouponInfo;
import com.evmevik.safeclient.util.AbViewHolder;
import com.evmevik.safeclient.util.AdjStrUtil;

import java.util.ArrayList;

public class PaymentListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<DiscountCouponInfo> datas;

	public PaymentListAdapter(Context context,
			ArrayList<DiscountCouponInfo> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		int number = 0;
		for ( int i = 0; i < datas.size(); i++ ) {
			if (datas.get(i).getStyle().equals("1")) {
				number += 1;
			}
		}
		return number;
	}

	@Override
	public Object getItem(int position) {
		return getStyleOneCoupon(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Walks the list, counting style "1" entries. With styles ["2","1","1"], position 0 returns
	 * index 1 and position 1 returns index 2. A position past the last match returns null. Every
	 * call costs time linear in the list size.
	 */
	private DiscountCouponInfo getStyleOneCoupon(int position) {
		int number = 0;
		for ( int i = 0; i < datas.size(); i++ ) {
			if (datas.get(i).getStyle().equals("1")) {
				if (number == position) {
					return datas.get(i);
				}
				number += 1;
			}
		}
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_item,
					null);
		}

		TextView textView1 = AbViewHolder.get(convertView, R.id.textView1);
		
		TextView discount_tv_money = AbViewHolder.get(convertView, R.id.discount_tv_money);
		
		TextView coupon_name_tv = AbViewHolder.get(convertView, R.id.coupon_name_tv);

		final DiscountCouponInfo discountCouponInfo = getStyleOneCoupon(position);
		
		if (discountCouponInfo.getStyle().equals("1")) {
			
			coupon_name_tv.setText(discountCouponInfo.getType());
			
			// end_time is parsed as a long and formatted by AdjStrUtil.convertYMD; non-numeric
			// text throws NumberFormatException.
			textView1.setText("有效期至："
					+ AdjStrUtil.convertYMD(Long.parseLong(discountCouponInfo
							.getEnd_time())));
			
			// Keeps only the integer part of the amount: "20.50" shows as "20", and "15" stays
			// "15".
			if ( discountCouponInfo.getMoney().contains(".") ) {
				discount_tv_money.setText(discountCouponInfo.getMoney().substring(0, discountCouponInfo.getMoney().indexOf(".")));
			}else {
				discount_tv_money.setText(discountCouponInfo.getMoney());
			}
		}
		
		return convertView;
	}
	
}
