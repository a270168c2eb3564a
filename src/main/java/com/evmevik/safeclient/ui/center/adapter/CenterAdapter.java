/*
 * Fills a grid of menu cells, one per entry in names, each with the matching icon from mTo, a
 * label and a badge view. Callers push two order counts in through the setters: cell 4 badges the
 * current count, cell 3 badges the history count, and cells 1, 2 and 5 always show their badge.
 * New counts only reach the screen when getView runs again after a setter call.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.util.AdjStrUtil;

public class CenterAdapter extends BaseAdapter {

	private String[] names;
	private int[] mTo;
	private Context context;
	/**
	 * Counts are held as strings, and an empty value or "0" hides the badge for its cell.
	 */
	private String count_current = "0";
	private String count_history = "0";

	public CenterAdapter(Context context, String[] names, int[] mTo) {
		super();
		this.context = context;
		this.names = names;
		this.mTo = mTo;
	}

	public String getCount_current() {
		return count_current;
	}

	public void setCount_current(String count_current) {
		this.count_current = count_current;
	}

	public String getCount_history() {
		return count_history;
	}

	public void setCount_history(String count_history) {
		this.count_history = count_history;
	}

	@Override
	public int getCount() {
		return (names.length == 0 ? 0 : names.length);
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh cell is inflated on every call and convertView is ignored, so no badge state
		// carries over from another cell.
		View view = View.inflate(context, R.layout.gridview_centers, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.center_itemImage);
		TextView textView = (TextView) view.findViewById(R.id.center_itemText);
		TextView center_new = (TextView) view.findViewById(R.id.center_new);
		if (position == 4) {
			if (!AdjStrUtil.ifStrEmpty(getCount_current()) && !getCount_current().equals("0")) {
				center_new.setVisibility(View.VISIBLE);
				center_new.setBackgroundResource(R.drawable.center_ordernumber);
				center_new.setText("" + getCount_current());
			} else {
				center_new.setVisibility(View.GONE);
			}
		}
		if (position == 3) {
			if (!AdjStrUtil.ifStrEmpty(getCount_history()) && !getCount_history().equals("0")) {
				center_new.setVisibility(View.VISIBLE);
				center_new.setBackgroundResource(R.drawable.center_ordernumber);
				center_new.setText("" + getCount_history());
			} else {
				center_new.setVisibility(View.GONE);
			}
		}

		switch (position) {
		case 1:
			center_new.setVisibility(View.VISIBLE);
			break;
		case 2:
			center_new.setVisibility(View.VISIBLE);
			break;
		case 5:
			center_new.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		// mTo must have at least as many entries as names, or this throws for the last positions.
		imageView.setImageResource(mTo[position]);
		textView.setText(names[position]);
		return view;
	}
}
