/*
 * Shows yearly car inspection orders in a two-line list: the order number on the first line, and
 * the order time followed by the price in yuan on the second, read straight from the list it was
 * given.
 */
package com.evmevik.safeclient.ui.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.evmevik.safeclient.model.CarCheckOrderBean;

import java.util.List;

/**
 * 年检记录列表：订单号，下单时间与价格
 */
public class CarCheckRecordAdapter extends BaseAdapter {

    private Context context;
    private List<CarCheckOrderBean.CarCheckOrderInfor> datas;

    public CarCheckRecordAdapter(Context context, List<CarCheckOrderBean.CarCheckOrderInfor> datas) {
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
        // A row is inflated only when the list view has none to reuse; both lines are rewritten
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The second line joins the time and price with two spaces and a yuan sign, so a price of
        // 35 ends in "  ￥35".
        CarCheckOrderBean.CarCheckOrderInfor info = datas.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText("订单号：" + info.getOrder_sn());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(info.getAdd_time() + "  ￥" + info.getPrice());
        return convertView;
    }
}
