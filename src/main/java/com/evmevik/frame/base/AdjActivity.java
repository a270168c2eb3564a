/*
 * Builds an activity whose window holds a vertical root with a title bar, showing the activity
 * title, above a content area. Subclasses fill that area with setAdjContentView instead of
 * setContentView. The activity also keeps one reusable progress dialog, which onDestroy dismisses.
 * Per-id custom dialogs are stored in mDialogs by showDialog(int, View), and the framework's
 * managed-dialog calls read them back through onCreateDialog. The rest are helpers for toasts, an
 * alert box and hiding the soft keyboard.
 */
package com.evmevik.frame.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;


/**
 * 带标题栏的基类Activity: setAdjContentView 把布局放在标题栏下面
 */
public class AdjActivity extends FragmentActivity {

	/** 地图页的服务类型 */
	public static String mapType;

	/** 布局渲染用 */
	public LayoutInflater mInflater;

	/** 屏幕宽度(像素) */
	public int diaplayWidth;

	/** 宽高都是 WRAP_CONTENT 的布局参数 */
	public ViewGroup.LayoutParams layoutParamsWW = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	private LinearLayout mTitleBar;
	private LinearLayout mContentLayout;
	private ProgressDialog mProgressDialog;
	private final SparseArray<Dialog> mDialogs = new SparseArray<Dialog>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set. This also drops the system
		// title, because the layout below draws its own title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(this);
		diaplayWidth = getResources().getDisplayMetrics().widthPixels;

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		mTitleBar = new LinearLayout(this);
		TextView titleText = new TextView(this);
		titleText.setText(getTitle());
		mTitleBar.addView(titleText);
		mContentLayout = new LinearLayout(this);
		mContentLayout.setOrientation(LinearLayout.VERTICAL);
		// The title bar takes its natural height and the content area fills what remains below it.
		root.addView(mTitleBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		root.addView(mContentLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(root);
	}

	/**
	 * 设置标题栏下面的内容布局
	 */
	public void setAdjContentView(int layoutResID) {
		// Clearing the previous content first means a second call replaces the layout rather than
		// stacking another one under it.
		mContentLayout.removeAllViews();
		mInflater.inflate(layoutResID, mContentLayout, true);
	}

	/** 标题栏 */
	public LinearLayout getTitleBar() {
		return mTitleBar;
	}

	public void showProgressDialog() {
		showProgressDialog(null);
	}

	public void showProgressDialog(String message) {
		// The dialog is created lazily once and then reused; a touch outside it does not dismiss
		// it.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}
		// The message is updated even when the dialog is already showing, so repeated calls change
		// the text without opening a second dialog.
		mProgressDialog.setMessage(message);
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void removeProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		removeProgressDialog();
		super.onDestroy();
	}

	/**
	 * 在底部(1), 中部(2)或顶部(3)的对话框里显示 view; 用 removeDialog(id) 关闭
	 */
	public void showDialog(int id, View view) {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Id 1 docks the window at the bottom, 3 at the top, and every other id centers it.
		dialog.getWindow().setGravity(id == 1 ? Gravity.BOTTOM : id == 3 ? Gravity.TOP : Gravity.CENTER);
		// A view that is still attached elsewhere cannot become dialog content, so it is detached
		// from its old parent first.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		dialog.setContentView(view);
		mDialogs.put(id, dialog);
		// removeDialog drops any dialog the framework still manages under this id. The following
		// showDialog(id) then asks onCreateDialog again and gets the new dialog stored just above,
		// instead of reusing an old one.
		removeDialog(id);
		showDialog(id);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return mDialogs.get(id);
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/** 在 activity 上显示 msg, duration 是 Toast.LENGTH_SHORT(0) 或 Toast.LENGTH_LONG(1) */
	public void showToastAfter2(Activity activity, String msg, int duration) {
		Toast.makeText(activity, msg, duration).show();
	}

	/**
	 * 提示框, ctx 须是 Activity; 它已关闭时不显示
	 */
	public void showDialogForMe(Context ctx, String msg) {
		Activity activity = (Activity) ctx;
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			new AlertDialog.Builder(ctx).setTitle("温馨提示").setMessage(msg)
					.setPositiveButton("我知道了", null).show();
		}
	}

	/** 隐藏软键盘 */
	public void dissJp() {
		hideSoftInput();
	}

	/** 隐藏软键盘 */
	public void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (imm != null && focus != null && focus.getWindowToken() != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
