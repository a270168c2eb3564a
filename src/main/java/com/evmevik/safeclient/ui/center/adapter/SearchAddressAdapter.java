/*
 * Adapts a list of points of interest to name-and-address rows, reusing rows through a view holder
 * kept in each view's tag. A name or address that is empty is hidden rather than shown as a blank
 * line.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressAdapter extends BaseAdapter {
    private Context mContext;
    private List<PoiInfo> mDatas;

    public SearchAddressAdapter(Context context, List<PoiInfo> pdatas) {
        mContext = context;
        // A null list is swapped for an empty one, so getCount and getItem never touch null; a
        // non-null list is kept by reference, so the owner's later changes show after a data-set
        // refresh.
        List<PoiInfo> datas = pdatas == null ? new ArrayList<PoiInfo>() : pdatas;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates once per new row and keeps the two text views in the tag; recycled rows read
        // them back.
        if(view == null){
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.listv_item_address_layout,null);
            viewHolder.mAddressName = view.findViewById(R.id.name_txt);
            viewHolder.mAddress = view.findViewById(R.id.address_txt);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        String addressName = mDatas.get(position).name;
        String address = mDatas.get(position).address;

        // Text and visibility are both set on every bind, so a recycled row that hid a field for
        // an earlier item shows it again when the new item has a value.
        viewHolder.mAddressName.setText(TextUtils.isEmpty(addressName)?"":addressName);
        viewHolder.mAddress.setText(TextUtils.isEmpty(address)?"":address);

        viewHolder.mAddressName.setVisibility(TextUtils.isEmpty(addressName)?View.GONE:View.VISIBLE);
        viewHolder.mAddress.setVisibility(TextUtils.isEmpty(address)?View.GONE:View.VISIBLE);

        return view;
    }

    public class ViewHolder{
        TextView mAddressName;  //地点名称
        TextView mAddress;  //详细地址
    }
}
