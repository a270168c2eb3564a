/*
 * Shows the user's order history as a paged list with pull-to-refresh and load-more. Each request
 * asks for page `page` of 20 orders for the user's phone. OrderInfo_CallBack clears the shared
 * list on page 1, appends later pages, and sets tab flags on the first and last items. page and
 * flag are shared state: load-more increments page and steps it back when the server reports no
 * more data or the request fails, while flag limits the progress dialog to the first load. A
 * returned result for request code HISTORYORDER reloads from page 1.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.view.pullview.AbPullToRefreshView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.model.HistoryOrderBeam;
import com.evmevik.safeclient.ui.center.adapter.HistoryOrderAdapter;
import com.evmevik.safeclient.util.JsonUtil;

import java.util.ArrayList;

/**
 * 历史订单
 */
public class HistoryOrderActivity extends BaseActivity {

	private static final String TAG = "HistoryOrderActivity";
	/**
	 * Passed to the adapter and checked as the request code in onActivityResult.
	 */
	private static final int HISTORYORDER = 0x55;
	private AbPullToRefreshView mPullRefreshView_history;
	private ListView mListView_history;
	private View smiling_face;
	private TextView tv_describe;
	private ArrayList<HistoryOrderBeam.HistoryOrderInfo> list;
	private ArrayList<HistoryOrderBeam.HistoryOrderInfo> newlist;
	private HistoryOrderAdapter historyOrderAdapter;
	private HistoryOrderBeam historyOrderBeam;
	private Context context;
	/**
	 * Next page to request, starting at 1.
	 */
	private int page = 1;
	/**
	 * True only for the first load from initView; both pull gestures set it false, so only the
	 * initial load shows the progress dialog.
	 */
	private boolean flag = true;
	
	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_history_order;
	}

	@Override
	protected void initView() {
		setTitle("历史订单", null, "返回", true, true, false);
		context =  this;
		mPullRefreshView_history=(AbPullToRefreshView) findViewById(R.id.mPullRefreshView_history);
		mListView_history=(ListView) findViewById(R.id.mListView_history);
		smiling_face = findViewById(R.id.smiling_face);
		tv_describe = (TextView) findViewById(R.id.tv_describe);
		tv_describe.setText("您目前还没有历史订单，赶紧去下单体验吧");
		// Created before loadData so the callback can clear it and append to it.
		list = new ArrayList<HistoryOrderBeam.HistoryOrderInfo>();
		loadData();
	}
	
	@Override
	public void initListener() {
		mPullRefreshView_history.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				page =1;
				flag = false;
				loadData();
			}
		});
		mPullRefreshView_history.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
			@Override
			public void onFooterLoad(AbPullToRefreshView view) {
				// Advances before the request is sent. The callback steps it back if that page is
				// empty or the request fails, so the next pull asks for the same page again.
				page++;
				flag = false;
				loadData();
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.back_text:
			finish();
			break;
		}
	}
	
	private void loadData() {
		OrderApi.my_order_list(
				app.getHttpUtil(),
				app.getUserPhone(), page+"", "20",
				new OrderInfo_CallBack());
	}
	private void initAdapter(ArrayList<HistoryOrderBeam.HistoryOrderInfo> datas) {
		// A single item gets tab 1; otherwise the first gets 2 and the last gets 3. datas must not
		// be empty. Items in between keep their current tab, and the callback resets the previous
		// last item to 0 before appending.
		if(datas.size() == 1){
			datas.get(0).setTab(1);
		}else {
			datas.get(0).setTab(2);
			datas.get(datas.size()-1).setTab(3);
		}
		// The adapter is built once over the shared list; later pages appear by notifying it, not
		// by building a new adapter.
		if(historyOrderAdapter == null){
			historyOrderAdapter = new HistoryOrderAdapter(this, datas, HISTORYORDER);
			mListView_history.setAdapter(historyOrderAdapter);
		}
	}

	private void setViewVisibility(String str) {
		// "1" shows the list; any other status shows the empty-state view with its hint.
		if (str.equals("1")) {
			mListView_history.setVisibility(View.VISIBLE);
			smiling_face.setVisibility(View.GONE);
		} else {
			mListView_history.setVisibility(View.GONE);
			smiling_face.setVisibility(View.VISIBLE);
		}
	}


	class OrderInfo_CallBack extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, String content) {
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onSuccess = " + content);
			if (content == null) {
				showToast(HistoryOrderActivity.this, "数据异常");
			} else {
				if (content != null && content.startsWith("\ufeff")) {
					while (content.startsWith("\ufeff")) {
						content = content.substring(1);
					}
				}
				try {
					// A page-1 response replaces everything, so the old items are cleared and the
					// adapter is notified before the new data is parsed.
					if (page == 1) {
						list.clear();
						if (historyOrderAdapter != null) {
							historyOrderAdapter.notifyDataSetChanged();
						}
					}
					historyOrderBeam = JsonUtil.getMode(content, HistoryOrderBeam.class);
					String status = historyOrderBeam.getStatus();
				
					if (status.equals("1")) {
						setViewVisibility(status);
						newlist = historyOrderBeam.getOrder_info();
						if (newlist != null && newlist.size() > 0) {
							if (!list.isEmpty()) {
								// The previous last item loses its end flag. With 20 items loaded
								// and 20 more arriving, item 19 becomes 0 and item 39 becomes 3.
								list.get(list.size() - 1).setTab(0);
							}
							list.addAll(newlist);
							initAdapter(list);
							historyOrderAdapter.notifyDataSetChanged();
							// newlist is emptied once its items have been copied into list.
							newlist.clear();
						}
					} else if(status.equals("-1")){
						showToast(context,"电话为空");
					} else if(status.equals("0")){
						// Status 0 on page 1 means there are no orders; on a later page it means
						// the end was reached, so page is stepped back.
						if (page == 1) {
							setViewVisibility(status);
						}else {
							showToast( "没有更多信息加载");
							page--;
						}
						
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast(context,"解析数据错误");
				}
			}
		}

		@Override
		public void onStart() {
			ADJLogUtil.debugD(TAG, "onStart>>>>>>>>>>>>>>>>11111");
			// Shows the dialog only for the first load.
			if (flag == true) {
				showProgressDialog();
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			dissmissProgressDialog();
			// Steps back a failed load-more so the next pull retries the same page; page 1 is
			// never lowered.
			if (page > 1) {
				page--;
			}
			ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
			showToast(context,"网络异常，请检查网络");
		}
		@Override
		public void onFinish() {
			// Resets both pull indicators whichever gesture started the request, then closes the
			// dialog as the request ends.
			mPullRefreshView_history.onHeaderRefreshFinish();
			mPullRefreshView_history.onFooterLoadFinish();
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onFinish>>>>>>>>>>>>>22222");
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads from page 1 only when a result Intent came back for HISTORYORDER; a screen that
		// sets no result data leaves the list unchanged.
		if(data!=null){
			if(requestCode == HISTORYORDER){
				page = 1;
				flag = false;
				loadData();
			}
		}
	}
}
