/*
 * Shows the user's current orders as list rows, and each row can open the driver's location, place
 * a phone call or cancel the order. A cancel tap stores the order id and row position in fields
 * and opens a confirm popup. The popup's clickListener then sends the cancel request, and
 * MyCallback reads those same fields when the reply arrives, so only the last tapped row is
 * tracked. A successful reply lowers the unsent-order count saved on the application user, asks
 * the registered refreshOrder listener to refresh, and closes the activity.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.view.roundimageview.RoundImageView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.OrderBean;
import com.evmevik.safeclient.model.SerializableMap;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.CurrentOrderActivity;
import com.evmevik.safeclient.ui.map.DriverSiteActivity;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.OtherUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 当前订单
 * 
 */
public class CurrentOrderAdapter extends BaseAdapter {

	private ArrayList<OrderBean.OrderInfo> datas;
	private CurrentOrderActivity context;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Set by the last cancel tap; clickListener only sends the request while this is non-null.
	 */
	@SuppressWarnings("deprecation")
	PopupWindow popupWindow;// 消单弹出层
	private String id;
	private AdjApplication app;
	private int positoiss;

	public CurrentOrderAdapter(CurrentOrderActivity context, ArrayList<OrderBean.OrderInfo> datas, ImageLoader imageLoader,
			DisplayImageOptions options) {
		this.context = context;
		this.datas = datas;
		this.imageLoader = imageLoader;
		this.options = options;
		app = AdjApplication.getAdjClientApplication();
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row caches its views in a ViewHolder stored as the view's tag, and a recycled row
		// reads them back from that tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_currenorder_item, null);
			holder.driver_name = (TextView) convertView.findViewById(R.id.driver_name);
			holder.order_image = (RoundImageView) convertView.findViewById(R.id.order_image);
			holder.yueyue_time = (TextView) convertView.findViewById(R.id.yueyue_time);
			holder.currentorder_textv = (TextView) convertView.findViewById(R.id.currentorder_textv);
			holder.order_state = (TextView) convertView.findViewById(R.id.order_state);
			holder.textview_xiaodan = (TextView) convertView.findViewById(R.id.textview_xiaodan);
			holder.call_driver = (TextView) convertView.findViewById(R.id.call_driver);
			holder.order_right_btn = (ImageView) convertView.findViewById(R.id.order_right_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final OrderBean.OrderInfo orderInfo = datas.get(position);
		if (orderInfo != null) {
			holder.driver_name.setText(orderInfo.getDriver_name());
			// Either of the two fixed pending-dispatch statuses shows a generic order icon and a
			// contact button, with no driver name, status line or arrow. The status must be
			// non-null, or toString throws.
			if ("客服派单中".equals(orderInfo.getStatus().toString()) || "将会为您派单".equals(orderInfo.getStatus().toString())) {
				holder.order_right_btn.setVisibility(View.INVISIBLE);
				holder.call_driver.setText("联系客服");
				holder.driver_name.setVisibility(View.GONE);
				holder.currentorder_textv.setVisibility(View.GONE);
				// The margin is set in both branches because rows are recycled, so a row must not
				// keep the top margin from the other branch.
				android.widget.LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.textview_xiaodan
						.getLayoutParams();
				layoutParams.setMargins(0, 0, 0, 0);
				holder.textview_xiaodan.setLayoutParams(layoutParams);
				holder.order_image.setImageResource(R.drawable.currentorder_dingdan);
			} else {
				holder.driver_name.setVisibility(View.VISIBLE);
				holder.order_right_btn.setVisibility(View.VISIBLE);
				holder.textview_xiaodan.setVisibility(View.VISIBLE);
				holder.currentorder_textv.setVisibility(View.VISIBLE);
				holder.currentorder_textv.setText(orderInfo.getStatus2().toString());
				android.widget.LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.textview_xiaodan
						.getLayoutParams();
				layoutParams.setMargins(0, 21, 0, 0);
				holder.textview_xiaodan.setLayoutParams(layoutParams);
				holder.call_driver.setText("呼叫司机");

				imageLoader.displayImage(orderInfo.getPortrait(), holder.order_image, options);
			}

			// yuyue_time must be numeric when present; empty or null text clears the field so a
			// recycled row shows no stale time.
			if (!TextUtils.isEmpty(orderInfo.getYuyue_time())) {
				holder.yueyue_time.setText(AdjStrUtil.convertHM(Long.parseLong(orderInfo.getYuyue_time())));
			} else {
				holder.yueyue_time.setText("");
			}

			if (!TextUtils.isEmpty(orderInfo.getStatus())) {
				holder.order_state.setText(orderInfo.getStatus());
			}

			// Listeners are reattached on every bind so that they capture this row's orderInfo and
			// position, not those of the row's earlier use.
			convertView.setOnClickListener(new View.OnClickListener() { // ListView整项

						@Override
						public void onClick(View v) {

							// Only the first of the two pending statuses is excluded here. For any
							// other status, a missing latitude shows a toast instead of opening
							// the map.
							if (!"客服派单中".equals(orderInfo.getStatus().toString())) {
								if (AdjStrUtil.ifStrEmpty(orderInfo.getLatitude())) {
									Toast.makeText(context, "暂无司机位置信息", Toast.LENGTH_SHORT).show();
								} else {
									// Every value is concatenated with an empty string, so a null
									// field travels as the text "null". The map is wrapped in
									// SerializableMap so it can go into the Bundle under
									// driver_site_detail.
									Map<String, Object> mapDat = new HashMap<String, Object>();
									mapDat.put("driver_name", orderInfo.getDriver_name() + "");
									mapDat.put("id", orderInfo.getId() + "");
									mapDat.put("portrait", orderInfo.getPortrait() + "");
									mapDat.put("latitude", orderInfo.getLatitude() + "");
									mapDat.put("longitude", orderInfo.getLongitude() + "");
									mapDat.put("address", orderInfo.getAddress() + "");
									mapDat.put("distance", orderInfo.getDistance() + "");
									mapDat.put("driver_sn", orderInfo.getDriver_sn() + "");
									mapDat.put("status2", orderInfo.getStatus2() + "");

									Intent intent = new Intent(context, DriverSiteActivity.class);
									Bundle bundle = new Bundle();
									SerializableMap map = new SerializableMap();
									map.setMap(mapDat);
									bundle.putSerializable("driver_site_detail", map);
									intent.putExtras(bundle);
									context.startActivity(intent);
								}
							}
						}
					});

			holder.call_driver.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Pending orders dial the fixed service number, and all others dial the
					// driver's own phone.
					if ("客服派单中".equals(orderInfo.getStatus().toString())
							|| "将会为您派单".equals(orderInfo.getStatus().toString())) {
						OtherUtil.call(context, "4000000000");
					} else {
						OtherUtil.call(context, orderInfo.getDriver_phone());
					}

				}
			});

			holder.textview_xiaodan.setOnClickListener(new View.OnClickListener() { // 消单

						@Override
						public void onClick(View v) {
							// Records which order the popup is about. clickListener and MyCallback
							// read these fields, so a second tap before the reply arrives replaces
							// them.
							id = orderInfo.getId();
							positoiss = position;
							popupWindow = OtherUtil.createPopupwind(v, context, "您确定销单吗?", clickListener);
						}
					});
		}
		return convertView;
	}

	public static class ViewHolder {
		TextView driver_name;

		RoundImageView order_image;

		TextView yueyue_time;
		TextView currentorder_textv;
		TextView order_state;
		TextView textview_xiaodan;
		TextView call_driver;
		ImageView order_right_btn;
	}

	/**
	 * Confirm handler for the cancel popup: it dismisses the popup, then sends the cancel request
	 * for the stored id with a new MyCallback. Any exception is only printed.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			try {
				if (popupWindow != null) {
					popupWindow.dismiss();
					OrderApi.qx_Order(((AdjApplication) context.getApplication()).getHttpUtil(), id, new MyCallback());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 销单的Callback接口
	 */
	class MyCallback extends AsyncHttpResponseHandler {
		/**
		 * Handles the server reply to a cancel request; onStart and onFinish around it show and
		 * hide the activity's progress dialog.
		 */
		@Override
		public void onSuccess(int statusCode, String content) {
			ADJLogUtil.debugD("currentorder", "onSuccess = " + content);
			if (content == null) {
				context.showToast(context, "数据异常");
			} else {
				// Strips every leading byte order mark character, so that parsing sees the JSON
				// text from its first character.
				if (content != null && content.startsWith("\ufeff")) {
					while (content.startsWith("\ufeff")) {
						content = content.substring(1);
					}
				}
				try {
					// For the status codes, -2 and -1 only show a toast, while 0 and 1 may also
					// change the saved count. Any other value does nothing, and a parse error
					// lands in the catch below.
					int status = JsonUtil.getStatus(content);
					String order_number = app.getUserNo_send_num();
					switch (status) {
					case -2:
						context.showToast(context, "已经开始计费，不可以销单");
						break;
					case -1:
						context.showToast(context, "id为空");
						break;
					case 0:
						// On failure with a saved count of exactly "0", the count is rewritten as
						// "0" and the listener is asked to refresh with 0.
						if (order_number != null && !order_number.equals("")) {
							if (order_number.equals("0")) {
								changOrderNumber(false);
								refreshList(0);
							}
						}
						context.showToast(context, "销单失败");
						break;
					case 1:
						// On success with a non-empty, non-zero count such as "3", the saved count
						// drops to "2" and the listener refreshes with the tapped row's position.
						// The activity then closes whatever the count.
						if (order_number != null && !order_number.equals("")) {
							if (!order_number.equals("0")) {
								changOrderNumber(true);
								refreshList(positoiss);
							}
						}
						context.dissmissProgressDialog();
						context.showToast(context, "销单成功");
						context.finish();
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					context.showToast(context, "解析数据错误");
				}
			}
		}

		@Override
		public void onStart() {
			ADJLogUtil.debugD("currentorder", "onStart");
			context.showProgressDialog();
		}

		// 网络连接失败
		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			ADJLogUtil.debugD("currentorder", "onFailure ==>" + error.getMessage());
			context.showToast(context, "网络异常，请检查网络");
		}

		// 完成后调用，失败，成功
		@Override
		public void onFinish() {
			context.dissmissProgressDialog();
			ADJLogUtil.debugD("currentorder", "onFinish");
		}
	}

	/**
	 * 改变订单数量
	 */
	private void changOrderNumber(boolean tab) {
		// The saved count must parse as an int, or this throws. The decrement also runs when tab
		// is false, but there the result is discarded and the count is forced to "0".
		int ordre_numbers = Integer.parseInt(app.getUserNo_send_num());// 获取没送达单数
		ordre_numbers = ordre_numbers - 1;
		UserBean user = app.getUser_2();
		if (tab) {
			user.setNo_send_num(ordre_numbers + "");
		} else {
			user.setNo_send_num("0");
		}
		app.saveUser(user);
	}

	/**
	 * 刷新列表
	 */
	private void refreshList(int number) {
		// Does nothing until a listener is registered through setRefreshListeren.
		if (re != null) {
			re.refresh(number);
		}
	}

	public void setRefreshListeren(refreshOrder re) {
		this.re = re;
	}

	private refreshOrder re;

	/**
	 * Receives the number passed by refreshList: the cancelled row's position after a success, or
	 * 0 on the failure path.
	 */
	public interface refreshOrder {
		public void refresh(int number);
	}
}
