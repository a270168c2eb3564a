/*
 * Shows a fixed business-cooperation screen: it supplies its layout and a title bar with a back
 * label, and registers no listeners.
 */
package com.evmevik.safeclient.ui.center.activity.more;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;

/**
 * 招商合作类
 */
public class BusinessCooperationActivity extends BaseActivity {

	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_businesscooperation;
	}

	@Override
	protected void initView() {
		setTitle("招商合作", "", "返回", true, true, false);
	}

	@Override
	public void initListener() {
		
	}

}
