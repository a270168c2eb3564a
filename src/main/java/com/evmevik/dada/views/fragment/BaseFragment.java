/*
 * Base for the app's fragments: it implements the BaseNetView callbacks (toasts, a progress
 * dialog, navigation, error text) and adds lazy loading. onCreateView runs initData, builds the
 * image options, reads the screen size, inflates getLayoutId(), calls initViews, marks the
 * fragment prepared and then tries onVisible. onLayzeLoad runs once, at whichever comes last of
 * the view being ready and the fragment becoming visible to the user. A Handler created in
 * onCreate routes messages sent through the send helpers back to handlerMessage. Subclasses supply
 * the layout and override the empty hooks.
 */
package com.evmevik.dada.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.evmevik.dada.views.activities.BaseTabsActivity;
import com.evmevik.dada.views.interfaces.BaseNetView;
import com.evmevik.dada.views.utils.AppLog;
import com.evmevik.dada.views.widget.AppProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;

/**
 * 基类Fragment
 * 
 */
public abstract class BaseFragment extends Fragment implements BaseNetView,Handler.Callback {
	public static final String INDEX = "index";

	/**
	 * These are read from the default display in onCreateView and stay 0 if no activity is
	 * attached at that point.
	 */
	protected int mScreenWidth,mScreenHeight;
	
	protected ImageLoader mImageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions mOpt;
    /**
     * 是否可见状态为true
     */
    protected boolean isVisible =false;
    /**
     * 标志位，页面是否加载完毕
     */
    protected boolean isPrepared = false;
    /**
     * Set once onLayzeLoad has run and never reset here, so the lazy load happens once per
     * instance even if the view is recreated.
     */
    protected boolean mIsLoaded=false;
    /**
     * Null until onCreate, so the send*UiMessage helpers must not run before then.
     */
    protected Handler mUiHandler;
    protected AppProgressDialog mProgressDialog;
    private String title;
    public AdjApplication app;
    public BaseFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // initData runs before the view is inflated, so it cannot use any view.
        app=AdjApplication.getAdjClientApplication();
 	    initData();
        initImageLoader();

	    if(getActivity()!=null){
 	    	// 获取手机屏幕尺寸
		    WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		    mScreenWidth = wm.getDefaultDisplay().getWidth();
		    mScreenHeight = wm.getDefaultDisplay().getHeight();    	
	    }

	    // attachToRoot is false because the fragment manager adds the returned view to the
	    // container itself.
	    View view = inflater.inflate(getLayoutId(), container, false);

        initViews(view);
        // isPrepared must be set before onVisible is called; if the fragment became visible before
        // its view existed, this call is the one that triggers the lazy load.
        isPrepared=true;
        onVisible();

       // Binding comes after initViews and onLayzeLoad, so ButterKnife fields are still null
       // inside those two hooks on this path.
       ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
       ButterKnife.unbind(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler uses this fragment as its callback, so every message sent through the
        // helpers reaches handleMessage.
        mUiHandler = new Handler(this);
    }
    

    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    }
    

    protected void initViews(View view) {
    	// Subclasses must call super.initViews, because showLoadding dereferences this dialog.
    	mProgressDialog = new AppProgressDialog(getActivity());
    	mProgressDialog.setCanceledOnTouchOutside(false);
    }
    
    public void initData(){
    }
    

    public void refresh() {
    }


	@Override
	public void finish() {
		// Does nothing while detached from an activity.
		if (getActivity() != null) {
			getActivity().finish();
		}
	}
	
    @Override
    public Context getContext() {
    	// Returns null when the fragment is not attached.
    	return getActivity();
    }
    
	@Override
	public void showMsg(String msg) {
		// No toast is shown while detached, since there is no context to show it in.
		if (getActivity() == null || !isAdded()) {
			return;
		}
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super has stored it, and isVisible mirrors it for the
        // onVisible guard.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInVisible();
        }
	}

	/**
     * 可见
     */
    public void onVisible() {
        // All three conditions must hold. Example: the hint turns true before the view exists, so
        // isVisible is true and isPrepared is false and the method returns; onCreateView later
        // sets isPrepared, calls this again, loads, and sets mIsLoaded so later calls return.
        if (mIsLoaded || !isPrepared || !isVisible) {
            return;
        }
        AppLog.e("onVisible"+this.getClass().getSimpleName());
        onLayzeLoad();
        mIsLoaded = true;
    }

    /**
     * 不可见
     */
    public void onInVisible() {
    }

    /**
     * 延迟加载
     */
    public void onLayzeLoad() {
    }

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

    public String getIndependentTitle() {
        // Null by default; subclasses override it to supply their own title.
        return null;
    }

    @Override
	public String getStringFromResoure(int id) {
        // Returns null when detached or when getString throws IllegalStateException, so callers
        // may receive null.
        if (!isAdded()) {
            return null;
        }
        String result = null;
        try {
            result = getString(id);
        }catch (IllegalStateException e){
			e.printStackTrace();
        }
        return result;
	}



	@Override
	public void showLoadding(String msg) {
    	// Only logs when the dialog is missing; the check below still calls isShowing on it, so
    	// initViews must have run first.
    	if(mProgressDialog==null) {
			AppLog.e("mProgressDialog is null! did you super initViews?");
		}
		// Showing is skipped if the dialog is already up or the host activity is gone or
		// finishing.
		if(!mProgressDialog.isShowing()&&getActivity()!=null&&!getActivity().isFinishing()){
			mProgressDialog.show();
		}

	}

	@Override
	public void hideLoadding() {
    	if(mProgressDialog!=null&&mProgressDialog.isShowing()&&getActivity()!=null){
    		mProgressDialog.dismiss();
    	}
	}


	/**
	 * 带有数据的跳转
	 * @param activityClass 需要开启的Activity的 class
	 * @param extars 带有的数据
	 */
	@Override
	public void toActivity(Class activityClass,Bundle extars){
        // Without an activity no Intent can be built, so the call does nothing; extras are
        // optional.
        if (getActivity()==null){
            return;
        }
		Intent intent=new Intent(getActivity(), activityClass);
		if(extars!=null){
			intent.putExtras(extars);
		}
		startActivity(intent);
	}

	/**
	 * 没有数据的跳转
	 * @param titile
	 */
	public void toActivity(String titile) {
		// Always opens BaseTabsActivity, with the title under the key "key_tag".
		Bundle extars = new Bundle();
		extars.putString("key_tag", titile);
		toActivity(BaseTabsActivity.class, extars);
	}

	public void toActivity(String title,Bundle bundle) {
		// With a null bundle the title is dropped and BaseTabsActivity opens with no extras.
		if(bundle!=null) {
			bundle.putString("key_tag", title);
		}
		toActivity(BaseTabsActivity.class, bundle);
	}
	@Override
	public void toActivityForResult(Class activityClass,Bundle extars,int requestCode){
        if (getActivity()==null){
            return;
        }
		Intent intent=new Intent(getActivity(), activityClass);
		if(extars!=null){
			intent.putExtras(extars);
		}
		// Calling the fragment's own startActivityForResult delivers the result to this fragment's
		// onActivityResult.
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void moveToNext() {
	}

	@Override
	public void showNetErr(String errMsg) {
		// Falls back to the network_err text when errMsg is null or empty.
		String netErrStr = getStringFromResoure(R.string.network_err);
		showMsg(TextUtils.isEmpty(errMsg) ? netErrStr : errMsg);
	}
	
	public void showDataWrong() {
		showMsg(getStringFromResoure(R.string.data_wrong));
	}
	
	/**
	 * 获取创建该fragment时候应该返回的layout资源
	 * 
	 * @return 需要加载的Fragment视图对象
	 */
	public  abstract  int getLayoutId();

	/**
	 * A no-op here; MultiPagerFragment overrides it to store the listener.
	 */
	public void setmPagerListener(MultiPagerFragment.PagerListener pagerListener){}
	
	public int getTitleDrawble() {
		// 0 means no resource; the right-button methods below follow the same rule.
		return 0;
	}
	
	public int getRightBtn1Res() {
		return 0;
	}

	public int getRightBtn2Res() {
		return 0;
	}

	public void scrollToTop() {
	}

	protected void sendEmptyUiMessage(int what) {
		// The message goes to mUiHandler and comes back through handleMessage to handlerMessage.
		mUiHandler.sendEmptyMessage(what);
	}
	
	protected void sendUiMessage(Message msg) {
		mUiHandler.sendMessage(msg);
	}
	
	protected void sendEmptyUiMessageDelayed(int what, long delay) {
		mUiHandler.sendEmptyMessageDelayed(what, delay);
	}
	
	protected void sendUiMessageDelayed(Message msg, long delay) {
		mUiHandler.sendMessageDelayed(msg, delay);
	}

	@Override
	public boolean handleMessage(Message msg) {
		handlerMessage(msg);
		// Returning true marks every message as handled, so the Handler's own handleMessage is
		// never reached.
		return true;
	}

	public void handlerMessage(Message msg) {
		
	}

	@Override
	public void runOnUiThread(Runnable runnable) {
		if (getActivity() == null) {
			return;
		}
		// Does nothing while detached.
		getActivity().runOnUiThread(runnable);
	}
	
    protected void initImageLoader(){
    	// Images are cached on disk and in memory, get_code_logo stands in for empty or failed
    	// URIs, and RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
    	mOpt = new DisplayImageOptions.Builder()
		.cacheOnDisk(true)
		.cacheInMemory(true)
		.showImageForEmptyUri(R.drawable.get_code_logo) // resource or drawable
		.showImageOnFail(R.drawable.get_code_logo) // resource or drawable
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
    }



    public void showInput(EditText editText){
        // The field must be focusable in touch mode and hold focus before the input method will
        // show for it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager =(InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }
}
