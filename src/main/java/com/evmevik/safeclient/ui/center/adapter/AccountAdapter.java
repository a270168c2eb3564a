/*
 * Binds a list of account fund records to rows of list_balancefragment, showing each record's
 * date, source and amount; an empty order number marks the amount as a credit and any other value
 * as a debit.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.AccountFundBean;
import com.evmevik.safeclient.util.AdjStrUtil;

import java.util.ArrayList;

public class AccountAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<AccountFundBean.AccountFundInfo> datas;

	public AccountAdapter(Context context, ArrayList<AccountFundBean.AccountFundInfo> datas) {
		super();
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return (datas.size() == 0 ? 0 : datas.size());
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is given, but the three TextViews are looked up again
		// on every call because no holder is kept.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_balancefragment, null);
		}

		TextView add_time = (TextView) convertView.findViewById(R.id.add_time);
		TextView order_sn = (TextView) convertView.findViewById(R.id.order_sn);
		TextView accounts = (TextView) convertView.findViewById(R.id.accounts);

		AccountFundBean.AccountFundInfo accountFundInfo = datas.get(position);
		// add_time must be a numeric string, since Long.parseLong throws on null, empty or
		// non-digit text; AdjStrUtil.convert then formats the parsed number.
		add_time.setText("日期 ：" + AdjStrUtil.convert(Long.parseLong(accountFundInfo.getAdd_time())));
		// order_sn must not be null here. An empty order number shows the amount in green with a
		// plus sign, and any other shows it in the second colour with a minus, so "12.5" becomes
		// "- 12.5".
		if (accountFundInfo.getOrder_sn().equals("")) {
			order_sn.setText("来源：" + accountFundInfo.getFrom());
			accounts.setText(Html.fromHtml("<font color='#60dd15'>+ " + accountFundInfo.getAccounts() + "</font>"));
		} else {
			order_sn.setText("来源 ：" + accountFundInfo.getFrom());
			accounts.setText(Html.fromHtml("<font color='#f17650'>- " + accountFundInfo.getAccounts() + "</font>"));
		}

		return convertView;
	}
}
