/*
 * Base activity that, while it is being created, pushes itself onto the shared activity stack and
 * opens one fragment transaction. It then calls the subclass hooks setcontView, initView and
 * initListener in that order, and finally styles the system bars. Subclasses queue fragment add,
 * show and hide steps on that one transaction, and those steps only take effect when comment()
 * commits them. onDestroy pops the activity off the stack again, and dissJP hides the soft
 * keyboard for whichever view has focus.
 */
package com.evmevik.frame.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evmevik.frame.util.ActivityStackUtil;
import com.evmevik.safeclient.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * BaseFragmentActivity 用于初始化一些操作，包括 init,获取控件，设置监听等
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * 布局渲染用
	 */
	protected LayoutInflater layoutInflater;

	/** Activity对象context */
	private Activity context;


	/**
	 * Opened once in initData. The add, show and hide methods only queue work on it, and nothing
	 * reaches the screen until comment() commits.
	 */
	protected FragmentTransaction fragmentTransaction;

	/**
	 * Activity栈管理工具类
	 */
	private ActivityStackUtil activityStackUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layoutInflater = LayoutInflater.from(this);

		// initData has to run before the hooks, so that the context, the transaction and the stack
		// entry already exist when subclass code calls addFragment or dissJP.
		initData();
		setcontView();
		initView();
		initListener();

		// The bars are configured in two separate ImmersionBar chains. This one makes them white,
		// and the next one switches the status bar to dark icons so they stay visible on the white
		// background.
		ImmersionBar.with(this)
				.barColor(R.color.white)
				.init();
		ImmersionBar.with(this)
				.statusBarDarkFont(true)
				.init();
	}

	/**
	 * 初始化Activity栈管理工具类，放置新下生成的Activity实例
	 */
	private void initData() {
		context = this;
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		activityStackUtil = ActivityStackUtil.getInstance();
		activityStackUtil.pushActivity(this);
	}

	/**
	 * 设置布局文件
	 */
	public abstract void setcontView();

	/**
	 * 初始化布局文件
	 */
	public abstract void initView();

	protected void hideFragment(Fragment fragment) {
		if (fragment != null && fragmentTransaction != null) {
			fragmentTransaction.hide(fragment);
		}
	}

	public void addFragment(Fragment fragment, Integer id) {
		if (fragment != null && id != null && fragmentTransaction != null) {
			fragmentTransaction.add(id, fragment);
		}
	}

	/**
	 * 显示fragment
	 *
	 * @param fragment
	 */
	public void showFragment(Fragment fragment) {
		if (fragment != null && fragmentTransaction != null) {
			fragmentTransaction.show(fragment);
		}
	}

	protected void comment() {
		if (fragmentTransaction != null) {
			// commitAllowingStateLoss still commits after the activity's state has been saved, but
			// these fragment changes may then be lost if that state is restored.
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * 初始化监听事件
	 */
	public abstract void initListener();

	/**
	 * 处理点击事件
	 */
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the entry that initData pushed, so every create is matched by a pop.
		activityStackUtil.popActivity(this);
	}

	/**
	 * 隐藏软键盘
	 */
	public void dissJP() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method is active and a focused view with a
		// window token exists. Flag 0 asks for no special hide behaviour.
		if (imm.isActive() && context != null) {
			if (context.getCurrentFocus() != null) {
				if (context.getCurrentFocus().getWindowToken() != null)
					imm.hideSoftInputFromWindow(context.getCurrentFocus()
							.getWindowToken(), 0);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
