/*
 * Shows the user's coupons in a pull-to-refresh list, fetched one page at a time from
 * UserApi.promotion_code. subInitView binds the views, attaches the listeners and requests page 1
 * of usable coupons. Pulling down resets page to 1, pulling up increments it, and both reload
 * using the field type. Discount_CallBack handles each response: it strips leading byte order
 * marks, empties the shared list on page 1, parses the JSON into DiscountCouponBean and appends
 * the entries, creating the adapter and list header on the first data. Tapping a row opens
 * DiscountExplainActivity with that coupon, and tapping the header opens it without one.
 */
package com.evmevik.safeclient.ui.center.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evmevik.frame.base.BaseFragment;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.view.pullview.AbPullToRefreshView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.DiscountCouponBean;
import com.evmevik.safeclient.ui.center.activity.DiscountExplainActivity;
import com.evmevik.safeclient.ui.center.adapter.DiscountAdapter;
import com.evmevik.safeclient.util.JsonUtil;

import java.util.ArrayList;

/**
 * 优惠券
 *
 */
public class DiscountFragment extends BaseFragment {
    private static final String TAG = "DiscountFragment";
    private AbPullToRefreshView mPullRefreshView;
    private ListView mListView;
    private Context context;
    private AdjApplication app;
    /**
     * Coupon categories, sent to the server as the request type in string form (1 becomes "1").
     */
    private final int USABLE = 1;
    private final int USED = 2;
    private final int PAST = 3;
    /**
     * One-based page number shared by the pull listeners and the callback; failures and empty
     * pages step it back.
     */
    private int page = 1;
    /**
     * Category the pull listeners reload with; it starts as USABLE.
     */
    private int type = USABLE;
    private DiscountAdapter discountAdapter;
    private DiscountCouponBean discountCouponBean;
    /**
     * Holds only the entries of the latest page while they are copied into list.
     */
    private ArrayList<DiscountCouponBean.DiscountCouponInfo> discount_datas;
    /**
     * Accumulated rows behind the adapter; row i of this list sits at ListView position i + 1
     * because the header occupies position 0.
     */
    private ArrayList<DiscountCouponBean.DiscountCouponInfo> list;
    private RelativeLayout smiling_face;
    /**
     * Starts true so the first request shows the progress dialog; either pull gesture sets it to
     * false, which stops later requests from showing it.
     */
    private boolean flag = true;// 刷新加载
    /**
     * Inflated and added once in initAdapter; a non-null value means the ListView already has its
     * header.
     */
    private View head;
    private View foot;

    @Override
    protected int getLayoutViewId() {
        return R.layout.fragment_discount;
    }

    @Override
    protected void subInitView(View view) {
        titleView.setVisibility(View.GONE);
        // The context is kept so the callback can show toasts after the request returns.
        context = getActivity();
        // Must run before initListener and LoadDatas, because it assigns the views the listeners
        // attach to and the app used to send the request.
        initDatas(view);
        initListener();
        LoadDatas(USABLE);

    }

    /**
     * Sends the user id, the category as a string and the current page; a new Discount_CallBack
     * handles the reply. The parameter shadows the field type.
     */
    private void LoadDatas(int type) {
        UserApi.promotion_code(app.getHttpUtil(), app.getUserId_2(), type + "", page, new Discount_CallBack());

    }

    /**
     * 事件监听
     */
    private void initListener() {
        // 刷新加载
        mPullRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Page 1 makes the callback clear list before appending, so a refresh replaces the
                // rows instead of adding to them.
                flag = false;
                page = 1;
                LoadDatas(type);


            }
        });


        mPullRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {

            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                // The page is advanced before the request; onSuccess with status "0", or
                // onFailure, moves it back so the next pull asks for the same page again.
                page++;
                flag = false;
                LoadDatas(type);


            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                if (position <= list.size() && position != 0) {
                    DiscountCouponBean.DiscountCouponInfo discountCouponInfo = list
                            .get(position - 1);
                    Intent intent = new Intent(getActivity(), DiscountExplainActivity.class);
                    Bundle bundle = new Bundle();
                    // The coupon travels as a Serializable extra under "couponInfo".
                    bundle.putSerializable("couponInfo", discountCouponInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化数据
     *
     * @param view
     */
    private void initDatas(View view) {
        app = AdjApplication.getAdjClientApplication();
        mPullRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
        mListView = (ListView) view.findViewById(R.id.mListView);
        smiling_face = (RelativeLayout) view.findViewById(R.id.smiling_face);
        list = new ArrayList<DiscountCouponBean.DiscountCouponInfo>();

    }

    /**
     * 初始化adapter
     *
     * @param discount_datas
     */
    private void initAdapter(ArrayList<DiscountCouponBean.DiscountCouponInfo> discount_datas, int status) {
        // The adapter is built only on the first call, with that call's status; later pages reuse
        // it and rely on notifyDataSetChanged.
        if (discountAdapter == null) {
            discountAdapter = new DiscountAdapter(context, discount_datas, status);
            mListView.setAdapter(discountAdapter);
        }
        if (head == null) {
            // The header is added after setAdapter, which is why row positions are offset by one.
            head = View.inflate(getContext(), R.layout.layout_gold_head, null);
            mListView.addHeaderView(head);
        }
        // The click listener is set again on every call, replacing the previous one.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No couponInfo extra is attached here, unlike a row tap.
                Intent intent = new Intent(getActivity(), DiscountExplainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 判断控件是否显示
     *
     * @param status
     * @param info
     */
    private void setViewVisibility(String status, String info) {

        if (status.equals("1")) {
            mListView.setVisibility(View.VISIBLE);
            smiling_face.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            smiling_face.setVisibility(View.VISIBLE);
        }


    }


    public class Discount_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, String content) {
            dissmissProgressDialog();
            ADJLogUtil.debugD(TAG, "onSuccess = " + content);
            if (content == null) {
                Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
                return;
            }

            // The loop removes every leading U+FEFF, so a body that starts with two of them is
            // still parsed from its first real character.
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            try {
                // The old rows are dropped and the adapter is notified before parsing, so the list
                // is already emptied even if parsing then throws.
                if (page == 1) {
                    list.clear();
                    if (discountAdapter != null) {
                        discountAdapter.notifyDataSetChanged();
                    }
                }
                discountCouponBean = (DiscountCouponBean) JsonUtil.getMode(content, DiscountCouponBean.class);
                String status = discountCouponBean.getStatus();
                if (status.equals("1")) {
                    // On page 2, 10 new entries after 10 existing ones leave list holding 20 rows.
                    if (discountCouponBean != null && discountCouponBean.getList().size() > 0) {
                        discount_datas = discountCouponBean.getList();
                        list.addAll(discount_datas);
                        // status is "1" on this branch, so the adapter is always created with
                        // status 1.
                        initAdapter(list, Integer.parseInt(status));
                        discountAdapter.notifyDataSetChanged();
                        // Clearing after addAll empties only the bean's page list; the entries
                        // remain in list.
                        discount_datas.clear();
                    }
                } else if (status.equals("-1")) {
                    Toast.makeText(context, "会员id为空", Toast.LENGTH_SHORT).show();
                } else if (status.equals("0")) {
                    Toast.makeText(context, "暂无更多数据", Toast.LENGTH_SHORT).show();
                    // For example, an empty reply to page 3 sets page back to 2, so the next
                    // pull-up requests page 3 again.
                    if (page > 1) {
                        page--;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "解析数据错误", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onStart() {
            ADJLogUtil.debugD(TAG, "onStart");
            if (flag)
                showProgressDialog();

        }

        @Override
        public void onFailure(Throwable arg0, String arg1) {
            super.onFailure(arg0, arg1);
            ADJLogUtil.debugD(TAG, "onFailure ==>" + arg0.getMessage());
            // This rolls back the increment from onFooterLoad so that page is retried; page 1 is
            // never lowered.
            if (page > 1) {
                page--;
            }
            Toast.makeText(context, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish() {
            // Both indicators are stopped because the callback does not know which gesture started
            // the request.
            mPullRefreshView.onHeaderRefreshFinish();
            mPullRefreshView.onFooterLoadFinish();
            dissmissProgressDialog();
            ADJLogUtil.debugD(TAG, "onFinish");
        }
    }

}
