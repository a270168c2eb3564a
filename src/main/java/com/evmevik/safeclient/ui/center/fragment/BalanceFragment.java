/*
 * Shows the user's balance and a paged list of account fund records, loading 20 records per
 * request through UserApi.money_list. The pull listeners and the HTTP callback share the page and
 * flag fields. A header pull resets page to 1, a footer pull increments it, and both clear flag so
 * that only the first load shows a progress dialog. The callback clears the list on page 1 and
 * appends each new page to the same list the adapter holds. It then switches between the list and
 * an empty-state view according to the returned status.
 */
package com.evmevik.safeclient.ui.center.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.frame.base.BaseFragment;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.view.pullview.AbPullToRefreshView;
import com.evmevik.frame.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.evmevik.frame.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.AccountFundBean;
import com.evmevik.safeclient.model.AccountFundBean.AccountFundInfo;
import com.evmevik.safeclient.ui.center.activity.NewBalanceRechargeActivity;
import com.evmevik.safeclient.ui.center.adapter.AccountAdapter;
import com.evmevik.safeclient.util.JsonUtil;

import java.util.ArrayList;

public class BalanceFragment extends BaseFragment {

	private static final String TAG = "BalanceFragment";

	private AbPullToRefreshView mPullRefreshView;

	private ListView mListView;

	private TextView tv_balance, tv_describe;

	private RelativeLayout linear_recarge;

	private ArrayList<AccountFundInfo> list;

	private AdjApplication app;

	private Button balance_button;

	private AccountFundBean accountFundBean;

	private AccountAdapter accountAdapter;

	/**
	 * 1-based page number sent with every request; it is stepped back when a later page fails or
	 * comes back empty.
	 */
	private int page = 1;

	private ArrayList<AccountFundInfo> newlist;

	/**
	 * Stays true only until the first pull, so the blocking progress dialog appears only for the
	 * initial load started from subInitView.
	 */
	private boolean flag = true;

	private View smiling_face;

	private UserApi userApi;

	@Override
	protected int getLayoutViewId() {
		return R.layout.fragment_balance;
	}

	/**
	 * Views must be found before initListener attaches to mPullRefreshView, and both must be done
	 * before loadData, whose callback writes to those views.
	 */
	@Override
	protected void subInitView(View contentView) {
		titleView.setVisibility(View.GONE);
		app = AdjApplication.getAdjClientApplication();
		initDatas(contentView);
		initListener();
		loadData();
	}

	/**
	 * 初始化数据控件
	 * 
	 * @param contentView
	 */
	private void initDatas(View contentView) {

		linear_recarge = (RelativeLayout) contentView
				.findViewById(R.id.linear_recarge);
		tv_balance = (TextView) contentView.findViewById(R.id.tv_balance);

		contentView.findViewById(R.id.balance_button).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								NewBalanceRechargeActivity.class);
						getActivity().startActivity(intent);
					}
				});

		// 整个刷新控件
		mPullRefreshView = (AbPullToRefreshView) contentView
				.findViewById(R.id.mPullRefreshView);
		// 流水ListView
		mListView = (ListView) contentView.findViewById(R.id.mListView);
		smiling_face = contentView.findViewById(R.id.smiling_face);
		tv_describe = (TextView) smiling_face.findViewById(R.id.tv_describe);
		tv_describe.setText("您目前还没有余额明细");
		// Created once and kept for the fragment's lifetime. The adapter is built on this same
		// instance, so clearing or appending here and then calling notifyDataSetChanged updates
		// what is shown.
		list = new ArrayList<AccountFundBean.AccountFundInfo>();
	}

	/**
	 * 初始化适配器
	 * 
	 * @param list
	 */
	private void initAdapter(ArrayList<AccountFundInfo> list) {
		// The adapter is created on the first non-empty page and only notified after that, because
		// it already holds the list reference.
		if (accountAdapter == null) {
			accountAdapter = new AccountAdapter(getActivity(), list);
			mListView.setAdapter(accountAdapter);
		} else {
			accountAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化监听
	 */
	public void initListener() {
		mPullRefreshView
				.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(AbPullToRefreshView view) {
						page = 1;
						flag = false;
						loadData();
					}
				});

		// 设置上拉加载监听
		mPullRefreshView
				.setOnFooterLoadListener(new OnFooterLoadListener() {
					@Override
					public void onFooterLoad(AbPullToRefreshView view) {
						page += 1;
						flag = false;
						loadData();
					}
				});
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// The arguments after the user id are the fixed "1", the current page as text and a page
		// size of "20".
		UserApi.money_list(app.getHttpUtil(), app.getUserId_2(), "1", page + "",
				"20", new Balance_CallBack());
	}

	/**
	 * HTTP回调
	 * 
	 */
	class Balance_CallBack extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, String content) {
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onSuccess = " + content);
			if (content == null) {
				Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
			} else {

				if (content != null && content.startsWith("\uFEFF")) {
					while (content.startsWith("\uFEFF")) {
						content = content.substring(1);
					}
				}

				try {

					// The list is cleared before parsing, so a refresh whose response then fails
					// to parse leaves the list empty.
					if (page == 1) {
						list.clear();
						if (accountAdapter != null) {
							accountAdapter.notifyDataSetChanged();
						}
					}

					accountFundBean = (AccountFundBean) JsonUtil.getMode(
							content, AccountFundBean.class);

					String status = accountFundBean.getStatus();
					if (status.equals("1")) {
						setViewVisibility(status);
						newlist = accountFundBean.getList();
						if (newlist != null && newlist.size() > 0) {
							list.addAll(newlist);
							initAdapter(list);
							// The entries of newlist are already copied into list, so clearing it
							// leaves the shown data intact.
							newlist.clear();
						}
					} else if (status.equals("-1")) {
						Toast.makeText(getActivity(), "会员id为空",
								Toast.LENGTH_SHORT).show();
					} else if (status.equals("0")) {
						// An empty first page shows the empty-state view. An empty later page
						// steps page back so the next footer pull asks for the same number again:
						// if page 3 comes back empty, page returns to 2 and the next pull asks for
						// 3.
						if(page == 1){
							setViewVisibility(status);
						}else {
							Toast.makeText(getActivity(), "没有更多信息加载",
									Toast.LENGTH_SHORT).show();
							page = page - 1;
						}
					}
				} catch (Exception e) {
					// This also catches errors thrown by setViewVisibility, such as a balance
					// string Double.parseDouble cannot read, and those then show the parse-error
					// toast.
					e.printStackTrace();
					Toast.makeText(getActivity(), "解析数据出错", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}

		@Override
		public void onStart() {
			ADJLogUtil.debugD(TAG, "onStart");
			if (flag) {
				showProgressDialog();
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			dissmissProgressDialog();
			// A failed later page is stepped back so the next footer load asks for it again.
			if (page > 1) {
				page = page - 1;
			}
			ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
			Toast.makeText(getActivity(), "网络异常，请检查网络", Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onFinish() {
			// Both indicators are ended because the same callback class serves header pulls,
			// footer pulls and the first load.
			mPullRefreshView.onHeaderRefreshFinish();
			mPullRefreshView.onFooterLoadFinish();
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onFinish");
		}

	}

	/**
	 * 显示控件
	 * 
	 * @param status
	 *            0无余额明细 1调起listview
	 */
	private void setViewVisibility(String status) {
		if (status.equals("1")) {
			mListView.setVisibility(View.VISIBLE);
			linear_recarge.setVisibility(View.VISIBLE);
			tv_balance.setVisibility(View.VISIBLE);
			tv_balance.setText("￥" + app.getUserUser_money());
			smiling_face.setVisibility(View.GONE);
		} else {
			String money = app.getUserUser_money();
			// When there are no records, the balance row stays visible only if the stored balance
			// is above zero: "0.00" hides it and "12.5" shows "￥12.5". Text that
			// Double.parseDouble cannot read throws NumberFormatException.
			if (Double.parseDouble(money) > 0) {
				linear_recarge.setVisibility(View.VISIBLE);
				tv_balance.setVisibility(View.VISIBLE);
				tv_balance.setText("￥" + app.getUserUser_money());
			} else {
				linear_recarge.setVisibility(View.GONE);
			}
			mListView.setVisibility(View.GONE);
			smiling_face.setVisibility(View.VISIBLE);
		}
	}

}
