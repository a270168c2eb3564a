/*
 * Shows cities already sorted by first letter in a two-line list, with the group letter on the
 * first line and the city name on the second. getPositionBySelection finds where a letter's group
 * starts; getView uses it to show the letter only on a group's first row, and a letter index can
 * use it to jump there.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmevik.safeclient.model.CityInfo;

import java.util.List;

/**
 * 按首字母排好的城市列表。每组第一行上方显示该组字母。
 */
public class SortAdapter extends BaseAdapter {

    private Context context;
    private List<CityInfo.Citys> datas;

    public SortAdapter(Context context, List<CityInfo.Citys> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 首字母为 selection 的第一个城市的位置；没有这个字母时返回 -1。
     */
    public int getPositionBySelection(char selection) {
        // Scans from the top, so the first match wins; getView calls this once for every row it
        // draws.
        for (int i = 0; i < getCount(); i++) {
            String letter = datas.get(i).getSortLetter();
            // Only the first character counts, upper-cased, so selection must be upper-case: a
            // sort letter "b" matches 'B' but never 'b'.
            if (letter != null && letter.length() > 0 && letter.toUpperCase().charAt(0) == selection) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        CityInfo.Citys info = datas.get(position);
        TextView letterTv = (TextView) convertView.findViewById(android.R.id.text1);
        letterTv.setText(info.getSortLetter());
        // For sort letters A, A, B the search for 'A' returns 0 and for 'B' returns 2, so rows 0
        // and 2 show their letter and row 1 hides it.
        letterTv.setVisibility(position == getPositionBySelection(info.getSortLetter().charAt(0)) ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(info.getCity_name());
        return convertView;
    }
}
