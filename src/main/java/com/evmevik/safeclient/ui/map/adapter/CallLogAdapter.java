/*
 * Shows call log entries in a two-line list, with the phone number on the first line and the
 * second kept empty, reading straight from the list it was given.
 */
package com.evmevik.safeclient.ui.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.evmevik.safeclient.model.CallLogBean;

import java.util.List;

/**
 * 通话记录列表：号码
 */
public class CallLogAdapter extends BaseAdapter {

    private Context context;
    private List<CallLogBean> datas;

    public CallLogAdapter(Context context, List<CallLogBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView still expect a real list whenever the
        // count is positive.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list view has none to reuse; otherwise an earlier row is
        // refilled below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The second line is set to empty every time so a reused row also shows only the number.
        CallLogBean info = datas.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(info.getNumber());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("");
        return convertView;
    }
}
