/*
 * Fragment version of the base screen frame. onCreateView inflates the shared layout holding the
 * title bar, content, loading, error and network-error panels, adds the subclass layout to the
 * content panel, wires clicks, and then passes the root to subInitView. showLayout toggles the
 * panels as in BaseActivity. A loading dialog is shown on demand, dismissed after a 500 ms delay,
 * and torn down in onDestroyView.
 */
package com.evmevik.frame.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.DisplayUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 
 * 类的用途 (base fragment)
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener
{

	/** 当前fragment的tag */
	public final String TAG = getClass().getSimpleName();

	/**
	 * Taken from the host activity in onCreateView; it is null before then.
	 */
	protected LayoutInflater layoutInflater;
	private View netErrorView;

	private View mLoadingView;

	private View mErrorView;

	private View mContentView;

	/**
	 * Root of the inflated frame; it is both handed to subInitView and returned as the fragment's
	 * view.
	 */
	private View mMainView;
	protected View titleView;
	public Dialog mDialog;

	private TextView top_title;
	private ImageView back_btn;
	private TextView right_btn;

	protected abstract int getLayoutViewId();

	/**
	 * Called with the root after every base view has been looked up, so subclasses can find their
	 * own views in it.
	 */
	protected abstract void subInitView(View view);


	private Button netbtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		layoutInflater = LayoutInflater.from(getActivity());
		// Must run before subInitView, since it creates mMainView.
		initLoadingView(inflater, container);
		subInitView(mMainView);
		return mMainView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        DisplayUtil.disabledDisplayDpiChange(getResources());
	}

	protected void initLoadingView(LayoutInflater inflater, ViewGroup container)
	{
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		mMainView = inflater.inflate(R.layout.baselayout, container, false);
		mErrorView = mMainView.findViewById(R.id.errorlayout);
		mContentView = mMainView.findViewById(R.id.content_layout);
		mLoadingView = mMainView.findViewById(R.id.loadinglayout);
		titleView = mMainView.findViewById(R.id.titleview);
		netErrorView = mMainView.findViewById(R.id.neterrorlayout);
		mDialog = new Dialog(getActivity(), R.style.DialogStyle);
		if (getLayoutViewId() != 0)
		{
			// Same assumption as the activity: content_layout must be a LinearLayout whose params
			// are LinearLayout params, or the casts throw.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((LinearLayout) mContentView).getLayoutParams();
			params.width = LinearLayout.LayoutParams.MATCH_PARENT;
			params.height = LinearLayout.LayoutParams.MATCH_PARENT;
			((LinearLayout) mContentView)
					.addView(LayoutInflater.from(getActivity()).inflate(getLayoutViewId(), null), params);
		}
		top_title = (TextView) titleView.findViewById(R.id.top_title1);
		back_btn = (ImageView) titleView.findViewById(R.id.back_btn1);
		right_btn = (TextView) titleView.findViewById(R.id.right_btn);
		// The retry button sits inside the network-error panel. Its clicks and the title buttons'
		// clicks reach onClick, which handles no ids here, so subclasses must override it.
		netbtn = (Button) getNetErrorView().findViewById(R.id.netbtn);

		netbtn.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		right_btn.setOnClickListener(this);
	}

	/**
	 * 
	 * 根据传入枚举常量比对显示分页
	 */

	public void showLayout(ShowLayout layout)
	{
		getmContentView().setVisibility(View.GONE);
		getmErrorView().setVisibility(View.GONE);
		getmLoadingView().setVisibility(View.GONE);
		getNetErrorView().setVisibility(View.GONE);
		switch (layout)
		{
		case ERRORLAYOUT:
			getmErrorView().setVisibility(View.VISIBLE);
			break;
		case CONTENTLAYOUT:
			getmContentView().setVisibility(View.VISIBLE);
			break;
		case LOADINGLAYOUT:
			getmLoadingView().setVisibility(View.VISIBLE);
			break;
		case NETERRORLAYOUT:
			getNetErrorView().setVisibility(View.VISIBLE);
			break;
		}
	}

	public View getmLoadingView()
	{
		return mLoadingView;
	}

	public View getmErrorView()
	{
		return mErrorView;
	}

	public View getmContentView()
	{
		return mContentView;
	}

	public View getNetErrorView()
	{
		return netErrorView;
	}

	public View getTitleView()
	{
		return titleView;
	}

	public TextView getRight_btn() {
		return right_btn;
	}

	protected void setTitleText(String str)
	{
		// A null or empty string hides the title; any other string shows it.
		if (!TextUtils.isEmpty(str))
		{
			top_title.setVisibility(View.VISIBLE);
		}
		else
		{
			top_title.setVisibility(View.GONE);
		}
		if (top_title != null)
			top_title.setText(str);
	}

	public void showProgressDialog()
	{
		if (mDialog != null)
		{
			if (!mDialog.isShowing())
			{
				// Same show sequence as BaseActivity, but setCancelable(false) below means the
				// back key cannot close this dialog either.
				ImmersionBar.with(getActivity(), mDialog).init();

				mDialog.show();
				mDialog.setContentView(R.layout.layout_loading_dialog);
				WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
				params.dimAmount = 0f;
				mDialog.getWindow().setAttributes(params);
				mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.setCancelable(false);
			}
		}
	}

	public void dissmissProgressDialog()
	{
		if (mDialog != null)
		{
			if (mDialog.isShowing())
			{
				// Dismissal waits 500 ms and is skipped if the fragment has lost its activity by
				// then.
				Handler handler = new Handler();
				Runnable runnable = new Runnable()
				{

					@Override
					public void run()
					{
						if (getActivity() == null)
							return;
						ImmersionBar.destroy(getActivity(), mDialog);
						mDialog.dismiss();
					}
				};
				handler.postDelayed(runnable, 500);
			}
		}
	}

	/**
	 * 
	 * 显示或隐藏标题栏
	 */
	public void showOrHideTitle(boolean isShow)
    {
		// Hides the whole title bar, not just its buttons.
		if (titleView != null)
			titleView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * 
	 * 显示和隐藏返回按钮
	 */
	protected void showOrHideBack(boolean isShow)
    {
		if (back_btn != null)
			back_btn.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * 
	 * 显示或隐藏右侧按钮
	 */
	protected void showOrHideRightBtn(boolean isShow)
    {

		if (right_btn != null)
			right_btn.setVisibility(isShow ? View.VISIBLE : View.GONE);

	}

	@Override
	public void onResume()
    {
		super.onResume();
	}

	@Override
	public void onPause()
    {
		super.onPause();
	}

	@Override
	public void onDestroyView()
	{
		// The dialog is dismissed before super.onDestroyView so it does not outlive the fragment's
		// view.
		if (mDialog != null && mDialog.isShowing())
		{
			ImmersionBar.destroy(getActivity(), mDialog);
			mDialog.dismiss();
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View v)
    {
		// No ids are handled, so every click registered in initLoadingView is a no-op unless a
		// subclass overrides this.
		switch (v.getId())
		{
			default:
				break;
		}
	}

	/** 网络请求清除动画和处理 */
	protected void onComplete()
    {

	}

	/** 加载界面错误后点击事件处理 */
	protected void onErrorViewClicked() {

	}
	/**
	 * 信息提示框
	 */

	public void showToast(String msg) {
        // Same one-button alert as BaseActivity.showToast, shown through the fragment's context.
        DialogUtil.create(getContext(), "温馨提示", msg, "我知道了", null, false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
	}
	public void showDialogForMe(String msg){
        // Identical to showToast here; unlike the activity version, it has no check that the host
        // is still alive.
        DialogUtil.create(getContext(), "温馨提示", msg, "我知道了", null, false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
	}

	/**
	 * A separate type from BaseActivity.ShowLayout with the same constants; values of one cannot
	 * be passed to the other's showLayout.
	 */
	public enum ShowLayout
	{
		/**
		 * error layout
		 */
		ERRORLAYOUT,
		/**
		 * loading layout
		 */
		LOADINGLAYOUT,
		/**
		 * only content view
		 */
		CONTENTLAYOUT,

		NETERRORLAYOUT
	}
}
