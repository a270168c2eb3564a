/*
 * Lists city names in Android's two-line row with the second line left empty. The list is kept by
 * reference, and a null list shows no rows.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.evmevik.safeclient.model.CityBean;

import java.util.List;

/**
 * 开通城市列表
 */
public class CityListAdapter extends BaseAdapter {

    private Context context;
    private List<CityBean.DataBean.ListBean> datas;

    public CityListAdapter(Context context, List<CityBean.DataBean.ListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        if (convertView == null) {
            // Rows are recycled, so both lines are set on every bind.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The second line is cleared on every bind, so a recycled row never shows text left over
        // from another row.
        CityBean.DataBean.ListBean info = datas.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(info.getRegion_name());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("");
        return convertView;
    }
}
