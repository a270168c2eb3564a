/*
 * Supplies the row view for a scroll picker of package options. onBindView writes a package's
 * start-price and included-kilometre texts into the row and keeps the item as the view's tag.
 * updateView restyles the row's tv_content as it becomes selected or unselected.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evmevik.dada.library.IViewProvider;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.center.activity.order.bean.LongPackageListBean;

public class MyViewProvider implements IViewProvider<LongPackageListBean.DataBean> {

    @Override
    public void onBindView(View v, LongPackageListBean.DataBean data) {
        TextView tvContent = v.findViewById(R.id.tv_content);
        TextView tvContent1 = v.findViewById(R.id.tv_content1);
        // A null item clears both texts instead of failing.
        tvContent.setText(data == null ? null : data.getStart_price_str());
        tvContent1.setText(data == null ? null : data.getContain_start_km_str());
        v.setTag(data);
    }

    @Override
    public int resLayout() {
        return R.layout.my_scroll_picker_item_layout;
    }

    @Override
    public void updateView(View v, boolean isSelected) {
        TextView tvContent = v.findViewById(R.id.tv_content);
        // Selected rows get 18sp text and other rows 14sp; tv_content1 keeps its style in both
        // cases.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 18 : 14);
        tvContent.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.NORMAL : Typeface.NORMAL));
        tvContent.setTextColor(Color.parseColor(isSelected ? "#4E4E4E" : "#342434"));
    }

}
