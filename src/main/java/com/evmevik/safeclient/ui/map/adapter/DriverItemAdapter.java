/*
 * Builds a row of driver cards inside a caller-supplied LinearLayout, one card per list entry,
 * each showing the driver's portrait, name and level. addItems clears the layout and inflates a
 * card for each entry from a start index onward, and initItem binds the entry's data to the card.
 * Tapping a portrait opens DriverDetailActivity for a result that comes back to the owning
 * MapActivity.
 */
package com.evmevik.safeclient.ui.map.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.DriverBean;
import com.evmevik.safeclient.ui.map.DriverDetailActivity;
import com.evmevik.safeclient.ui.map.MapActivity;

import java.util.List;

public class DriverItemAdapter {
	private MapActivity context;
	private LinearLayout layout;
	private LayoutInflater inflater;

	private AdjApplication app;

	public DriverItemAdapter(MapActivity context, LinearLayout layout) {
		this.context = context;
		this.layout = layout;
		inflater = LayoutInflater.from(context);
		app = AdjApplication.getAdjClientApplication();
	}

	/**
	 * Existing children are removed first, so each call replaces the row rather than appending to
	 * it. Entries below start are skipped: with five entries and start 2, three cards are added.
	 */
	public void addItems(List<DriverBean.DriverListInfo> list,int start) {
		if (layout != null) {
			layout.removeAllViews();
		}
		for (int i =  start; i < list.size(); i++) {
			View view = inflater.inflate(R.layout.driver_view, null);
			initItem(view,list.get(i));
			layout.addView(view);
		}
	}

	private void initItem(View view, final DriverBean.DriverListInfo driverListInfo) {
		if (view != null) {
			ImageView d_head_portrait = (ImageView) view
					.findViewById(R.id.d_head_portrait);
			TextView d_grade = (TextView) view.findViewById(R.id.d_grade);
			TextView d_time = (TextView) view.findViewById(R.id.d_time);
			app.imageLoader.displayImage(driverListInfo.getPortrait(),
					d_head_portrait, app.getOptions());
			d_grade.setText(driverListInfo.getName());
			// The level number gets the "级" suffix, so level 3 shows as "3级".
			d_time.setText(new StringBuilder(String.valueOf(driverListInfo
					.getDriver_level())).append("级").toString());
			// 点击头像打开司机详情
			 d_head_portrait.setOnClickListener(new View.OnClickListener() {
	
	          @Override
	          public void onClick(View v) {
	              Intent intent = new Intent(context, DriverDetailActivity.class);
	              // The whole entry travels as the "DriverInfo" extra, which compiles only because
	              // DriverListInfo is Serializable or Parcelable.
	              intent.putExtra("DriverInfo", driverListInfo);
	              // The result returns to MapActivity tagged with request code 188.
	              context.startActivityForResult(intent, 188);
	          }
	      });
		}
	}

}
