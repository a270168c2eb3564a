/*
 * Provides a base screen that wraps every subclass layout in a shared frame made of a title bar, a
 * content panel, and loading, error and network-error panels, with showLayout deciding which panel
 * is visible. onCreate sets the frame, inflates the subclass layout into the content panel and
 * pushes the activity onto the ActivityStackUtil stack. It then binds views, reads screen size and
 * the user, and calls the subclass hooks initView and initListener, in that order. It also manages
 * a loading dialog and three reusable dialogs placed at the bottom, centre or top. onDestroy
 * dismisses these dialogs and pops the activity from the stack.
 */
package com.evmevik.frame.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.evmevik.frame.constant.AbConstants;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.util.ActivityStackUtil;
import com.evmevik.frame.view.app.AbMonitorView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.DisplayUtil;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends Activity implements View.OnClickListener
{
    /**
     * Each constant selects exactly one of the four panels for showLayout; the other three are
     * hidden.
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

    /**
     * Built from the runtime class, so log lines carry the concrete subclass name, not
     * BaseActivity.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * 顶部
     */
    protected TextView title, back_text, right_btn;
    protected ImageView back_btn, right_iv;
    protected View titleView;
    protected LayoutInflater inflater;
    protected int mScreenHeight;
    protected int mScreenWidth;
    public AdjApplication app;

    public Dialog mDialog;
    private ActivityStackUtil activityStackUtil;
    public Dialog mProgressDialog;
    private View mBottomDialogView = null;
    private View mCenterDialogView = null;
    private View mTopDialogView = null;

    private Dialog mBottomDialog;
    private Dialog mCenterDialog;
    private Dialog mTopDialog;

    /**
     * dialog的padding值
     */
    private int dialogPadding = 40;

    private View mLoadingView;
    private View mErrorView;
    private View mContentView;
    private View netErrorView;

    /**
     * 用户信息
     */
    protected UserBean loginBean;

    /**
     * Returning 0 makes initLoadingView skip inflation, leaving the content panel empty.
     */
    protected abstract int getLayoutViewId();
    public abstract void initListener();
    protected abstract void initView();
    /**
     * Assigned in initData; until then it is null, and dissmissProgressDialog's runnable, dissJP
     * and showToast all read it.
     */
    private Activity context;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // A window feature must be requested before any content is set, and initLoadingView calls
        // setContentView right after this.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        initLoadingView();
        // Binding runs after initLoadingView so the subclass views it inflated already exist in
        // the hierarchy.
        ButterKnife.bind(this);
        // Runs before the subclass hooks so that app, the screen sizes and loginBean are ready
        // when initView runs.
        initData();
        initView();
        initListener();
        DisplayUtil.disabledDisplayDpiChange(getResources());
        super.onCreate(savedInstanceState);
    }

    private void initData()
    {
        context = this;
        app = AdjApplication.adjApplication;
        // The width read here sets dialog widths later: for example, 1080 px minus dialogPadding
        // 40 gives 1040 px.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        // Read once at creation; the field is not refreshed later by this class.
        loginBean = app.getUser_2();
    }

    protected void initLoadingView()
    {
        setContentView(R.layout.baselayout);
        inflater = LayoutInflater.from(this);
        mErrorView = findViewById(R.id.errorlayout);
        mContentView = findViewById(R.id.content_layout);
        mLoadingView = findViewById(R.id.loadinglayout);
        titleView = findViewById(R.id.titleview);
        netErrorView = findViewById(R.id.neterrorlayout);
        mDialog = new Dialog(this, R.style.DialogStyle);

        // The first call makes both bars white; the second switches to dark status-bar icons so
        // they stay visible on the white bar.
        ImmersionBar.with(this).barColor(R.color.white).init();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        if (getLayoutViewId() != 0)
        {
            // Assumes content_layout is a LinearLayout inside a LinearLayout, or these casts
            // throw. The panel's own params object is set to MATCH_PARENT and is also passed to
            // addView for the child.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((LinearLayout) mContentView).getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            ((LinearLayout) mContentView)
                    .addView(LayoutInflater.from(this).inflate(getLayoutViewId(), null), params);
        }
        activityStackUtil = ActivityStackUtil.getInstance();
        // Balanced by popActivity in onDestroy.
        activityStackUtil.pushActivity(this);
        initBaseTitle();
    }

    /**
     * All four title views share this activity as their click listener. onClick finishes only for
     * back_btn1 and back_text, so the right-hand views need a subclass override of onClick to do
     * anything.
     */
    private void initBaseTitle()
    {
        title = (TextView) titleView.findViewById(R.id.top_title1);
        back_btn = (ImageView) titleView.findViewById(R.id.back_btn1);
        back_text = (TextView) titleView.findViewById(R.id.back_text);
        right_btn = (TextView) titleView.findViewById(R.id.right_btn);
        right_iv = (ImageView) titleView.findViewById(R.id.right_iv);
        back_text.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        right_iv.setOnClickListener(this);
    }
    /**
     * 显示dialog
     */
    public void showProgressDialog()
    {
        // Does nothing if the dialog is already showing. The dialog is shown before
        // setContentView, and dimAmount 0 with FLAG_DIM_BEHIND leaves the screen behind undimmed.
        // The back key can cancel it but an outside touch cannot.
        if (mDialog != null)
        {
            if (!mDialog.isShowing())
            {
                ImmersionBar.with(BaseActivity.this, mDialog).init();
                mDialog.show();
                mDialog.setContentView(R.layout.layout_loading_dialog);
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                params.dimAmount = 0f;
                mDialog.getWindow().setAttributes(params);
                mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setCancelable(true);
            }
        }
    }

    /**
     * 撤销dialog
     */
    public void dissmissProgressDialog()
    {
        if (mDialog != null)
        {
            if (mDialog.isShowing())
            {
                // The Handler uses the calling thread's looper, and dismissal waits 100 ms. The
                // runnable checks isShowing again because the dialog may already be gone, for
                // example after a back-key cancel or an earlier runnable from a repeated call.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {

                    @Override
                    public void run()
                    {
                        if (!mDialog.isShowing())
                        {
                            return;
                        }
                        ImmersionBar.destroy(context, mDialog);
                        mDialog.dismiss();
                    }
                };
                handler.postDelayed(runnable, 100);
            }
        }
    }

    protected void showOrHideRightBtn(boolean isShow) {
        if (right_btn != null)
        {
            right_btn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    protected void showOrHideBack(boolean isShow) {
        if (back_btn != null)
        {
            back_btn.setVisibility(isShow ? View.VISIBLE : View.GONE);

        }
    }
    /**
     * Visibility updates are null-guarded but the three setText calls are not. right_iv is only
     * ever hidden here: when showright is true its visibility is left as setRightIv set it.
     */
    protected void setTitle(String titleText, String right_bottonText,String backText, boolean showleft,boolean showtext,
                            boolean showright)
    {
        if (back_btn != null)
        {
            back_btn.setVisibility(showleft ? View.VISIBLE : View.GONE);
        }
        if (back_text != null)
        {
            back_text.setVisibility(showtext ? View.VISIBLE : View.GONE);

        }
        if (right_btn != null) {
            right_btn.setVisibility(showright ? View.VISIBLE : View.GONE);
        }
        if (right_iv!= null && !showright) {
            right_iv.setVisibility(View.GONE);
        }
        title.setText(titleText);
        right_btn.setText(right_bottonText);
        back_text.setText(backText);

    }
    /**
     * Also forces the icon visible, even if setTitle hid it earlier.
     */
    protected void setRightIv(int pic){
        if (right_iv!= null) {
            right_iv.setVisibility(View.VISIBLE);
            right_iv.setImageResource(pic);

        }
    }
    /**
     * 根据传入枚举常量比对显示分页
     *
     * @param layout
     */
    public void showLayout(ShowLayout layout)
    {
        // Hiding all four panels first guarantees exactly one is visible after the switch.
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

    /**
     *
     * Dialog显示底部,中部,顶部布局
     *
     * @param id
     *            1 底部, 2 中部, 3 顶部
     * @param v
     */
    public void showDialog(int id, View v)
    {

        // Each position's Dialog is created on first use and cached. Its content view is replaced
        // on every call, with width mScreenWidth minus dialogPadding. showDialog(int) is
        // Activity's managed-dialog call, which obtains the dialog through onCreateDialog the
        // first time.
        if (id == 1)
        {
            mBottomDialogView = v;
            if (mBottomDialog == null)
            {
                mBottomDialog = new Dialog(this);
                setDialogLayoutParams(mBottomDialog, dialogPadding, Gravity.BOTTOM);
            }
            mBottomDialog.setContentView(mBottomDialogView, new LinearLayout.LayoutParams(mScreenWidth
                    - dialogPadding, LinearLayout.LayoutParams.WRAP_CONTENT));
            showDialog(id);
        }
        else if (id == 2)
        {
            mCenterDialogView = v;
            if (mCenterDialog == null)
            {
                mCenterDialog = new Dialog(this);
                setDialogLayoutParams(mCenterDialog, dialogPadding, Gravity.CENTER);
            }
            mCenterDialog.setContentView(mCenterDialogView, new LinearLayout.LayoutParams(mScreenWidth
                    - dialogPadding, LinearLayout.LayoutParams.WRAP_CONTENT));
            showDialog(id);
        }
        else if (id == 3)
        {
            mTopDialogView = v;
            if (mTopDialog == null)
            {
                mTopDialog = new Dialog(BaseActivity.this);
                setDialogLayoutParams(mTopDialog, dialogPadding, Gravity.TOP);
            }
            mTopDialog.setContentView(mTopDialogView, new LinearLayout.LayoutParams(mScreenWidth
                    - dialogPadding, LinearLayout.LayoutParams.WRAP_CONTENT));
            showDialog(id);
        }
        else {
            // Any id other than 1, 2 or 3 is only logged and no dialog appears.
            Log.i(TAG, "Dialog的ID传错了，请参考ADJConstants类定义");
        }

    }

    /**
     *
     * 设置Dialog参数
     *
     * @param dialog
     *            Dialog
     * @param padding
     *            padding的大小
     * @param gravity
     *            显示位置
     */
    private void setDialogLayoutParams(Dialog dialog, int padding, int gravity)
    {
        // Must precede setContentView, which showDialog calls after this setup returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(gravity);
        // Matches the content width given in showDialog, so the window and its view agree.
        lp.width = mScreenWidth - padding;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;

        lp.alpha = 0.8f; // 透明度
        lp.dimAmount = 0.0f; // 黑暗度
        window.setAttributes(lp);

        window.setWindowAnimations(android.R.style.Animation_Dialog);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Reached through showDialog(int), and first tears down the debug monitor. Each id returns
        // its cached dialog, logging a hint when that dialog is null; unknown ids return null.
        closeMonitor();
        switch (id)
        {
        case 0:
            if (mProgressDialog == null)
            {
                ADJLogUtil.debugI(TAG, "Dialog方法调用错误,请调用showProgressDialog()!");
            }
            return mProgressDialog;
        case 1:
            if (mBottomDialog == null)
            {
                ADJLogUtil.debugI(TAG, "Dialog方法调用错误,请调用showDialog(int id,View view)!");
            }
            return mBottomDialog;
        case 2:
            if (mCenterDialog == null)
            {
                ADJLogUtil.debugI(TAG, "Dialog方法调用错误,请调用showDialog(int id,View view)!");
            }
            return mCenterDialog;
        case 3:
            if (mTopDialog == null)
            {
                ADJLogUtil.debugI(TAG, "Dialog方法调用错误,请调用showDialog(int id,View view)!");
            }
            return mTopDialog;

        default:
            return null;
        }
    }

    /**
     *
     * 关闭用于调试的Monitor
     */

    public void closeMonitor()
    {
        // The flag lives in AbConstants, so clearing it here affects all screens. The view removal
        // and callback cancel are each skipped when their object is null.
        if (AbConstants.mMonitorOpened)
        {
            if (mAbMonitorView != null)
                mWindowManager.removeView(mAbMonitorView);
            AbConstants.mMonitorOpened = false;
            if (mMonitorHandler != null && mMonitorRunnable != null)
                mMonitorHandler.removeCallbacks(mMonitorRunnable);
        }
    }

    private AbMonitorView mAbMonitorView = null;
    private Handler mMonitorHandler = new Handler();
    private Runnable mMonitorRunnable = null;
    private WindowManager mWindowManager = null;
    private WindowManager.LayoutParams mMonitorParams = null;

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

    /**
     * 重新加载数据按钮
     */
    public void onErrorViewClicked()
    {
    }

    /**
     * 顶部title设置
     */
    public void setTitleText(String str)
    {
        // top_title1 is the same view cached in title, so this and setTitle(String) change the
        // same text.
        TextView top_title2 = (TextView) titleView.findViewById(R.id.top_title1);
        top_title2.setText(str);
    }

    /**
     * 顶部title设置
     */
    public void setTitle(String str)
    {
        title.setText(str);
    }
    @Override
    public void onClick(View v) {
        // back_btn1 and back_text both end the screen; every other id is ignored here.
        switch (v.getId())
        {
            case R.id.back_btn1:
                finish();
                break;
            case R.id.back_text:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish(), using the decor view's window token.
        hideSoftInput2();
    }
    public void hideSoftInput2() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View localView = getWindow().peekDecorView();
            imm.hideSoftInputFromWindow(
                    localView.getWindowToken(), 0);
        }
    }
    @Override
    protected void onDestroy(){
        // The loading dialog also gets ImmersionBar cleanup; the three positioned dialogs are
        // dismissed whether or not they are showing.
        if (mDialog != null && mDialog.isShowing())
        {
            ImmersionBar.destroy(this, mDialog);
            mDialog.dismiss();
        }
        if (mBottomDialog != null) mBottomDialog.dismiss();
        if (mCenterDialog != null) mCenterDialog.dismiss();
        if (mTopDialog != null) mTopDialog.dismiss();
        super.onDestroy();
        ButterKnife.unbind(this);
        // Removes the activity from the stack it was pushed onto in initLoadingView.
        activityStackUtil.popActivity(this);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
      return super.dispatchTouchEvent(ev);
    }
    public void dissJP() {
        // Hides the keyboard only when some view holds focus and has a window token; otherwise it
        // does nothing.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if(context!=null&&context.getCurrentFocus() != null){
                if (context.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * 信息提示框
     */

    public void showToast(Context ctx,String msg){
        // This overload shows a short Toast in the given context; the one-argument overload below
        // shows a modal dialog instead.
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }


    public void showToast(String msg) {
        // Shows a one-button alert built by DialogUtil; the button's listener is empty, so the
        // dialog itself decides what the button does.
        DialogUtil.create(context, "温馨提示", msg, "我知道了", null, false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * Activity 是否可见
     * 在onResume中置为true，在onPause中置为false
     */
    private boolean isVisible ;
    protected  boolean isVisible() {
        return isVisible ;
    }
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }
    public void showDialogForMe(Context ctx,String msg){
        // Skips the alert when the activity is null, finishing or destroyed. ctx must be an
        // Activity, or the cast throws.
        if (!isDestroy((Activity) ctx)) {
            DialogUtil.create(ctx, "温馨提示", msg, "我知道了", null, false,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        }
    }

    public static boolean isDestroy(Activity mActivity) {
        // Activity.isDestroyed exists only from API 17, so on older devices only null and
        // isFinishing are checked.
        if(mActivity== null ||mActivity.isFinishing() || (Build.VERSION.SDK_INT>=17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
