/*
 * Binds a list of past orders to rows that show the fee, route, call time, a 1-based number and
 * two connector lines, and sends each row's taps to three places: the row opens the order details
 * screen, the evaluate button opens the evaluation screen, and the share label opens a popup. The
 * popup's confirm listener gets its data through the popupWindow, kilometres and price fields. The
 * share tap fills those fields before the popup appears, so a confirmation shares the figures of
 * the row whose share label was tapped last.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.HistoryOrderBeam.HistoryOrderInfo;
import com.evmevik.safeclient.share.weixin.Constants;
import com.evmevik.safeclient.share.weixin.ShareToWeixin;
import com.evmevik.safeclient.ui.center.activity.EvaluateActivity;
import com.evmevik.safeclient.ui.center.activity.HistoryOrderActivity;
import com.evmevik.safeclient.ui.center.activity.OrderParticularsActivity;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.OtherUtil;

import java.util.ArrayList;

public class HistoryOrderAdapter extends BaseAdapter {

	/**
	 * Typed as the activity so startEvaluate can call startActivityForResult on it; it is also
	 * used to inflate rows and to start the details screen.
	 */
	private HistoryOrderActivity context;
	private ArrayList<HistoryOrderInfo> datas;
	private PopupWindow popupWindow;
	private String kilometres;
	private String price;
	private ShareToWeixin shareToWeixin;
	/**
	 * Request code used when starting the evaluation screen, so the result comes back to the
	 * activity with this same value.
	 */
	private int tab;

	public HistoryOrderAdapter(HistoryOrderActivity context,
			ArrayList<HistoryOrderInfo> datas, int tab) {
		this.context = context;
		this.datas = datas;
		this.tab = tab;
		// Built once per adapter with the app id and reused by every share confirmation.
		shareToWeixin = new ShareToWeixin(context, Constants.APP_ID);
	}

	@Override
	public int getCount() {
		return datas.size() == 0 ? 0 : datas.size();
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

		ViewHolder holder;
		if (convertView == null) {

			holder = new ViewHolder();
			// Inflated without a parent; the holder caches each child lookup so that recycled rows
			// skip findViewById.
			convertView = View.inflate(context, R.layout.list_history_item,
					null);
			holder.h_shuxian_shang = convertView
					.findViewById(R.id.h_shuxian_shang);
			holder.h_shuxian_xia = convertView.findViewById(R.id.h_shuxian_xia);
			holder.h_number = (TextView) convertView.findViewById(R.id.h_number);
			holder.tv_cost = (TextView) convertView.findViewById(R.id.tv_cost);
			holder.tv_start = (TextView) convertView.findViewById(R.id.tv_start);
			holder.tv_end = (TextView) convertView.findViewById(R.id.tv_end);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_evaluate = (TextView) convertView
					.findViewById(R.id.tv_evaluate);
			holder.bt_evaluate = (Button) convertView
					.findViewById(R.id.bt_evaluate);
			holder.history_shaidan = (TextView) convertView
					.findViewById(R.id.history_shaidan);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		// Captured as final so the listeners created below refer to this row's order. They are set
		// again on every bind because a recycled view would otherwise keep the listeners of the
		// order it showed before.
		final HistoryOrderInfo historyOrderInfo = datas.get(position);

		holder.tv_cost.setText("代驾费用" + historyOrderInfo.getPrice() + "元");
		holder.tv_start.setText(historyOrderInfo.getOriginal());
		holder.tv_end.setText(historyOrderInfo.getDestination());
		// call_time is parsed as a long before AdjStrUtil.convertMD formats it; a value that is
		// not plain integer text throws NumberFormatException out of getView.
		holder.tv_time.setText(AdjStrUtil.convertMD(Long
				.parseLong(historyOrderInfo.getCall_time())));

		// Both lines are reset to visible first because a recycled row may carry another row's
		// hidden state. Tab 1 hides both lines, 2 keeps only the lower one, 3 keeps only the upper
		// one, and any value outside 1 to 4 leaves both visible.
		holder.h_shuxian_shang.setVisibility(View.VISIBLE);
		holder.h_shuxian_xia.setVisibility(View.VISIBLE);
		switch (historyOrderInfo.getTab()) {
		case 1:
			holder.h_shuxian_shang.setVisibility(View.INVISIBLE);
			holder.h_shuxian_xia.setVisibility(View.INVISIBLE);
			break;
		case 2:
			holder.h_shuxian_xia.setVisibility(View.VISIBLE);
			holder.h_shuxian_shang.setVisibility(View.INVISIBLE);
			break;
		case 3:
			holder.h_shuxian_shang.setVisibility(View.VISIBLE);
			holder.h_shuxian_xia.setVisibility(View.INVISIBLE);
			break;
		case 4:
			holder.h_shuxian_shang.setVisibility(View.VISIBLE);
			holder.h_shuxian_xia.setVisibility(View.VISIBLE);
			break;
		}
		// The sum is computed before the empty-string append, so position 4 shows "5". Passing a
		// bare int to setText would be read as a resource id.
		holder.h_number.setText(position + 1 + "");
		// A non-empty comment_content shows the tv_evaluate label; an empty one shows the evaluate
		// button instead.
		if (!historyOrderInfo.getComment_content().equals("")) {
			holder.tv_evaluate.setVisibility(View.VISIBLE);
			holder.bt_evaluate.setVisibility(View.GONE);
		} else {
			holder.tv_evaluate.setVisibility(View.GONE);
			holder.bt_evaluate.setVisibility(View.VISIBLE);
		}
		holder.history_shaidan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Copies this order's figures into fields before the popup opens, because
				// clickListener reads them only when the user confirms.
				kilometres = historyOrderInfo.getKilometres();
				price = historyOrderInfo.getPrice();
				popupWindow = OtherUtil.createPopupwind(v, context,
						"订单信息分享到朋友圈？", clickListener);
			}
		});
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context,
						OrderParticularsActivity.class);
				intent.putExtra("order_id", historyOrderInfo.getOrder_id());
				context.startActivity(intent);
			}
		});
		holder.bt_evaluate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startEvaluate(historyOrderInfo);
			}
		});

		return convertView;
	}

	public static class ViewHolder {
		TextView tv_cost;
		TextView tv_start;
		TextView tv_end;
		TextView tv_time;
		TextView tv_evaluate;
		TextView history_shaidan;
		Button bt_evaluate;
		View h_shuxian_shang;
		View h_shuxian_xia;
		TextView h_number;
	}

	private void startEvaluate(HistoryOrderInfo historyOrderInfo) {
		Intent intent = new Intent(context, EvaluateActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("historyOrderInfo", historyOrderInfo);
		intent.putExtras(bundle);
		context.startActivityForResult(intent, tab);
	}

	/**
	 * Confirm handler passed to every popup this adapter creates. It dismisses the popup and
	 * shares text built from the kilometres and price of the last share tap. Nothing happens while
	 * popupWindow is still null, that is, before any share tap. Exceptions from dismissing or
	 * sharing are printed and swallowed.
	 */
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				if (popupWindow != null) {
					popupWindow.dismiss();
					String smsmm = "叫了安代驾的司机，开了" + kilometres + "公里才收"
							+ price + "元，安全又实惠，大家快来体验！" + "电话叫代驾4000000000。";
					shareToWeixin.share_text(smsmm, true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
