package com.evmevik.safeclient.ui.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.evmevik.safeclient.model.CouponListBean;

import java.util.List;

/**
 * 优惠券列表：金额与有效期
 */
public class CouponAdapter extends BaseAdapter {

    private Context context;
    private List<CouponListBean.CouponListInfo> datas;

    public CouponAdapter(Context context, List<CouponListBean.CouponListInfo> datas) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        CouponListBean.CouponListInfo info = datas.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText("￥" + info.getMoney());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("有效期至：" + info.getEnd_time());
        return convertView;
    }
}
