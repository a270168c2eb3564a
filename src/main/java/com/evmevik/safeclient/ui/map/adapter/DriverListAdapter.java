/*
 * ListView adapter that renders one row per driver, with portrait, name, a colored work status,
 * estimated arrival minutes, a distance, trip count, years of driving, level, and a badge shown
 * only for drivers whose great_driver_sta is set. getView inflates a row only when the ListView
 * offers no recycled view, and caches the child views in a ViewHolder stored as the row's tag.
 * Recycled rows rebind every field, including the badge's visibility, so no earlier driver's data
 * is left behind. The caller supplies the ImageLoader and DisplayImageOptions used for the
 * portraits.
 */
package com.evmevik.safeclient.ui.map.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.DriverBean;
import com.evmevik.safeclient.util.AdjStrUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DriverListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<DriverBean.DriverListInfo> datas;
	public DisplayImageOptions options;
	public ImageLoader imageLoader;

	/**
	 * Formats with two decimals. It is used only for distances above 1, so 3.456 shows as "3.46".
	 */
	DecimalFormat df1 = new DecimalFormat("#.00");

	public DriverListAdapter(Context context, ArrayList<DriverBean.DriverListInfo> datas,
			ImageLoader imageLoader,DisplayImageOptions options) {
		this.context = context;
		this.datas = datas;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position boxed as an Integer, not the driver entry. The entry itself is read
		// from datas by index.
		return arg0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// findViewById runs only for newly inflated rows. Reused rows take their holder from the
		// tag set here.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.list_driver_item, null);
			holder.dv_photo = (ImageView) convertView
					.findViewById(R.id.dv_photo);
			holder.ratingBar = (TextView) convertView
					.findViewById(R.id.ratingBar);
			holder.driver_name = (TextView) convertView
					.findViewById(R.id.driver_name);
			holder.tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_number = (TextView) convertView
					.findViewById(R.id.tv_number);
			holder.tv_year = (TextView) convertView.findViewById(R.id.tv_year);
			holder.tv_distance = (TextView) convertView
					.findViewById(R.id.tv_distance);
			holder.image_you = (ImageView) convertView.findViewById(R.id.image_you);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DriverBean.DriverListInfo Info = datas.get(position);

        String great_driver_sta = new StringBuilder(String.valueOf(Info.getGreat_driver_sta())).toString();
        // The badge is hidden when the value is empty or "0" and shown for any other value, so
        // recycled rows never keep a stale badge.
        if(AdjStrUtil.ifStrEmpty(great_driver_sta) || "0".equals(great_driver_sta)){
			holder.image_you.setVisibility(View.GONE);
		}else{
			holder.image_you.setVisibility(View.VISIBLE);
		}


		imageLoader.displayImage(Info.getPortrait(), holder.dv_photo, options);
		holder.driver_name.setText(Info.getName());
		// Status "2" shows green "空闲" (free), "1" shows red "在服务中" (in service), and any other
		// value shows red "下班" (off duty).
		if (Info.getStatus().equals("2")) {
			holder.tv_status.setText(Html
					.fromHtml("<font color='#41A62D'><strong>空闲</strong></font>"));
		} else if (Info.getStatus().equals("1")) {
			holder.tv_status.setText(Html
					.fromHtml("<font color='#F86867'><strong>在服务中</strong></font>"));
		} else {
			holder.tv_status.setText(Html
					.fromHtml("<font color='#F86867'><strong>下班</strong></font>"));
		}
		// The minutes are inserted as they come, highlighted between "预计" and "到达".
		holder.tv_time.setText(Html.fromHtml("预计"
				+ "<font color='#fcc065'>" + Info.getTime()
				+ "分钟</font>到达"));
		// On a parse error tv_distance is cleared, so a non-numeric distance shows no text.
		try {

			if (!AdjStrUtil.ifStrEmpty(Info.getDistance())) {
				double str = Double.parseDouble(Info.getDistance());

				// Distance is read as kilometres. Values above 1 keep two decimals with "公里".
				// Smaller values are shown in whole metres, so "0.4567" gives Math.round(456.7) =
				// 457 "米" and exactly "1" gives 1000 米.
				if (str > 1) {
					holder.tv_distance.setText(Html.fromHtml("距离"
							+ "<font color='#F86867'>" + df1.format(str)
							+ "公里</font>"));
				} else {
					holder.tv_distance.setText(Html.fromHtml("距离"
							+ "<font color='#F86867'>"
							+ Math.round(str * 1000) + "米</font>"));
				}
			} else {
				// An empty distance shows as 0 米 rather than blank.
				holder.tv_distance.setText(Html.fromHtml("距离"
						+ "<font color='#F86867'>0米</font>"));
			}
		} catch (Exception e) {
			holder.tv_distance.setText("");
		}
		holder.tv_number.setText("代驾:" + Info.getProxy_driver_count() + "次");
		holder.tv_year.setText("驾龄:" + Info.getDrive_year() + "年");
		holder.ratingBar.setText("等级:" + Info.getDriver_level() + "级");
		return convertView;
	}

	/**
	 * Holds the row's child views so getView can rebind a recycled row without repeated lookups.
	 */
	public static class ViewHolder {
		ImageView dv_photo;
		ImageView image_you;
		TextView ratingBar;
		TextView driver_name;
		TextView tv_status;
		TextView tv_time;
		TextView tv_number;
		TextView tv_year;
		TextView tv_distance;

	}

}
