/*
 * Binds each point of interest to a row of the layout passed to the constructor, filling the name
 * and address text views; paging comes from the load-more module it implements.
 */
package com.evmevik.safeclient.ui.center.adapter;

import com.evmevik.safeclient.R;
import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class NewMyDataAddressAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> implements LoadMoreModule {

    public NewMyDataAddressAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.name_txt,item.name);
        helper.setText(R.id.address_txt,item.address);

    }
}
