/*
 * Loads the user's current orders from the server and shows them in a pull-to-refresh list, or
 * shows an empty-state view when there are none. initView looks up the views and starts the first
 * load. loadDatas reads the last location from the app-wide parameters and sends the phone number
 * and coordinates to OrderApi. OrderInfo_CallBack parses the reply and, by its status, either
 * rebuilds the list adapter or switches to the empty view. The flag field decides whether the
 * request shows a progress dialog: it does for the first load and for pull-down refreshes, but not
 * for reloads triggered by iFrefresh in onResume.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.view.pullview.AbPullToRefreshView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.model.OrderBean;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.ui.center.adapter.CurrentOrderAdapter;
import com.evmevik.safeclient.util.JsonUtil;

import java.util.ArrayList;

/**
 * 当前订单列表
 */
public class CurrentOrderActivity extends BaseActivity {

    private static final String TAG = "CurrentOrderActivity";
    private AbPullToRefreshView mPullRefreshView;// 下拉刷新
    private ListView mListView;
    private CurrentOrderAdapter currentOrderAdapter;
    private CurrentOrderActivity context;
    private View smiling_face;
    /**
     * When true, OrderInfo_CallBack.onStart shows the progress dialog; onResume sets it false so a
     * background reload stays silent.
     */
    private boolean flag;

    private TextView tv_describe;// 空数据提示信息


    private OrderBean orderBean;

    private WholeParamter wholeParamter;

    /**
     * Public static switch; onResume checks it, reloads the list once when it is true, then resets
     * it to false.
     */
    public static boolean iFrefresh=false;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_currentorder;
    }

    @Override
    protected void initView() {
        // Kept so the inner callback and the adapter get the activity, because inside the callback
        // class "this" is the handler.
        context = this;
        setTitle("当前订单", null, "返回", true, true, false);
        initDatas();
        flag=true;
        loadDatas();
    }


    // 初始化加载数据
    private  void initDatas(){
        mPullRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        mListView = (ListView) findViewById(R.id.mListView);


        smiling_face = findViewById(R.id.smiling_face);
        tv_describe = (TextView) smiling_face.findViewById(R.id.tv_describe);
        tv_describe.setText("您目前还没订单,赶紧去下单体验吧");
    }

    /**
     * Each successful load builds a new adapter over the list returned by the server, replacing
     * the previous one.
     */
    private void initAdapter(final ArrayList<OrderBean.OrderInfo> datas) {



        currentOrderAdapter = new CurrentOrderAdapter(context, datas,
                app.getImageLoader(), app.getOptions());
        mListView.setAdapter(currentOrderAdapter);

        currentOrderAdapter.setRefreshListeren(new CurrentOrderAdapter.refreshOrder() {

            @Override
            public void refresh(int number) {
                // number is a position in the same list the adapter shows, so removing it here and
                // notifying updates the rows without another request.
                datas.remove(number);
                currentOrderAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();


        // The reload runs with flag false, so no progress dialog is shown; the switch is then
        // cleared so later resumes do not reload again.
        if (iFrefresh) {

            flag=false;
            loadDatas();
            iFrefresh=false;
        }

        app.refreshUserBean(this);
    }


    public void initListener() {
        // 下拉刷新
        mPullRefreshView
                .setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
                    @Override
                    public void onHeaderRefresh(AbPullToRefreshView view) {
                        flag=true;
                        loadDatas();
                    }
                });

        // 取消上拉加载更多功能
        mPullRefreshView.setLoadMoreEnable(false);


    }


    /**
     * 加载数据
     */
    private void loadDatas() {
        wholeParamter= app.getWholeParamter();
        // Without a location there are no coordinates to send, so the screen shows a toast and
        // closes instead of issuing the request.
        if (wholeParamter.getLocation()!=null) {

            // The longitude and latitude are turned into strings by appending "" before being
            // passed to the API.
            OrderApi.get_Myorder_info(app.getHttpUtil(), loginBean.getPhone(),wholeParamter.getLocation().getLongitude()+"",wholeParamter.getLocation().getLatitude()+"", new OrderInfo_CallBack());
        } else {
            showToast("定位失败");
            finish();
        }


    }

    class OrderInfo_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, String content) {

            dissmissProgressDialog();
            ADJLogUtil.debugD(TAG, "onSuccess = " + content);

            if (content == null) {
                showToast(context, "数据异常");

            } else {
                // A null status or a malformed body throws inside this block and ends in the
                // "解析数据错误" toast.
                try {
                    // 去掉文本中 bom 请求的特殊字符串
                    if(null != content && content.startsWith("\ufeff"))
                        while (content.startsWith("\ufeff"))
                            content = content.substring(1);

                    orderBean = (OrderBean) JsonUtil.getMode(content,
                            OrderBean.class);

                    String status =orderBean.getStatus();


                    // Status "1" shows the list, "0" shows the empty view, and "-1" only shows a
                    // toast; any other value changes nothing on screen.
                    if (status.equals("1")) {
                        mListView.setVisibility(View.VISIBLE);
                        smiling_face.setVisibility(View.GONE);
                        initAdapter(orderBean.getOrder_info());
                        currentOrderAdapter.notifyDataSetChanged();

                    } else if (status.equals("-1")) {// 电话为空
                        showToast(context, "电话为空");
                    }else if(status.equals("0")){// 暂无当前订单
                        mListView.setVisibility(View.GONE);
                        smiling_face.setVisibility(View.VISIBLE);
                        showToast(context, "没有当前订单记录");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(context, "解析数据错误");

                }
            }
        }

        @Override
        public void onStart() {
            ADJLogUtil.debugD(TAG, "onStart");
            // flag is read when the request starts, so it must be set before loadDatas is called.
            if(flag){

                showProgressDialog();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
            showToast(context, "网络异常，请检查网络");
        }

        @Override
        public void onFinish() {

            // Runs after success or failure, ending the header refresh animation and dismissing
            // any dialog in either case.
            mPullRefreshView.onHeaderRefreshFinish();
            mPullRefreshView.onFooterLoadFinish();
            dissmissProgressDialog();
            ADJLogUtil.debugD(TAG, "onFinish");
        }

    }

}
