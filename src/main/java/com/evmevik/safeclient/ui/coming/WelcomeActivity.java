/*
 * Forwards the user without showing the welcome screen: to the guide screen while the app's
 * first-login flag is false, otherwise to whatever app.startActivity opens.
 */
package com.evmevik.safeclient.ui.coming;

import android.content.Intent;
import android.view.View;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;

/**
 * 欢迎页: 同意协议 (WebView2Activity) 之后进入. 第一次运行 (还没存 "frist") 去引导页 GuideActivity,
 * 否则 app.startActivity 进首页; 然后关闭本页.
 */
public class WelcomeActivity extends BaseActivity
{

	@Override
	protected int getLayoutViewId()
	{
		return R.layout.activity_welcome;
	}

	@Override
	protected void initView()
	{
		getTitleView().setVisibility(View.GONE);
		if (!app.getFirstLogin())
		{
			startActivity(new Intent(this, GuideActivity.class));
		} else
		{
			app.startActivity(this);
		}
		// Finishing takes this screen off the back stack, so Back from the next screen does not
		// return here.
		finish();
	}

	@Override
	public void initListener()
	{
	}
}
