/*
 * Shows a fixed explanation page: it sets the title bar and the layout and registers no listeners.
 */
package com.evmevik.safeclient.ui.center.activity;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;

public class DiscountExplainActivity extends BaseActivity {
    @Override
    protected void initView() {
        setTitle("代金卡说明", "", "返回", true, true, false);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_discout_explain;
    }

    @Override
    public void initListener() {

    }
}
