/*
 * Supplies the picker item layout and fills its tv_content text view with a string. onBindView
 * sets the text and tags the row with the value. updateView later restyles the same text view when
 * the row's selection state changes.
 */
package com.evmevik.dada.library.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evmevik.dada.library.IViewProvider;
import com.evmevik.safeclient.R;

/**
 * 默认数据视图控制器
 */
public class DefaultItemViewProvider implements IViewProvider<String> {

	@Override
	public int resLayout() {
		return R.layout.scroll_picker_default_item_layout;
	}


	@Override
	public void onBindView(View convertView, String data) {
		TextView mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
		mTvContent.setText(data);
		// Storing the string as the row's tag lets the bound value be read back from the view
		// itself.
		convertView.setTag(data);
		mTvContent.setTextSize(18);
	}

	@Override
	public void updateView(View convertView, boolean selected) {
		TextView mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
		// Selected rows get 18sp pink text; others get 14sp black. The 18 set in onBindView is the
		// selected size until updateView runs.
		mTvContent.setTextSize(selected?18:14);
		mTvContent.setTextColor(Color.parseColor(selected?"#ED5275":"#000000"));
	}

}
