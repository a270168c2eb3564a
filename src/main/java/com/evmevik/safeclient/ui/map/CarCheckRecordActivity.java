/*
 * Shows the user's annual-inspection orders in a pull-to-refresh list, fetched 10 per page. pageNo
 * is shared between the listeners and the callback. A header pull resets it to 1 and a footer pull
 * increments it. RecordListCallback clears the list on page 1, appends each page's rows, and steps
 * pageNo back when a later page comes back empty or the request fails. Tapping a row opens
 * CarCheckOrderActivity with that order passed as a Serializable extra.
 */
package com.evmevik.safeclient.ui.map;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evmevik.frame.http.HttpCallback;
import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.util.Logger;
import com.evmevik.frame.view.pullview.AbPullToRefreshView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.CarCheckApi;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.model.CarCheckOrderBean;
import com.evmevik.safeclient.ui.map.adapter.CarCheckRecordAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class CarCheckRecordActivity extends BaseActivity implements View.OnClickListener{
	
	private AbPullToRefreshView refreshView;
	private ListView listView;
	private View emptyView;
	private CarCheckRecordAdapter adapter;
	
	private CarCheckOrderBean orderBean;
	private ArrayList<CarCheckOrderBean.CarCheckOrderInfor> orderList;
	private ArrayList<CarCheckOrderBean.CarCheckOrderInfor> tempList;
	
	private String TAG=CarCheckRecordActivity.class.getSimpleName();
	
	/**
	 * pageNo counts from 1. showLoading is true only for the first load, so the progress dialog is
	 * skipped for pull refreshes and loads.
	 */
	private int pageNo=1;
	private boolean showLoading=true;
	private Context context;
	
	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_car_check_record;
	}

	@Override
	protected void initView() {
		context=this;
		setTitle("年检订单", null, "返回", true, true, false);
		
		refreshView = (AbPullToRefreshView)this.findViewById(R.id.record_pullrefreshview);
		listView = (ListView) this.findViewById(R.id.car_check_record_listview);
		
		emptyView=this.findViewById(R.id.smiling_face);
		
		orderList=new ArrayList<CarCheckOrderBean.CarCheckOrderInfor>();
		//初始化数据
		loadOrders();
	}
	
	private void loadOrders() {
		// The page size is fixed at "10". The page number is sent as a string.
		CarCheckApi.get_yearcheck_list(app.getHttpUtil(), app.getUserId_2(), pageNo+"", "10", new RecordListCallback());
	}
	private void initAdapter(ArrayList<CarCheckOrderBean.CarCheckOrderInfor> orderList){
		// The adapter is built only if none exists. Normally initListener has already created it.
		if(adapter==null){
			adapter=new CarCheckRecordAdapter(this,orderList);
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	public void initListener() {
		// The adapter wraps the same orderList instance the callback fills, so
		// notifyDataSetChanged picks up appended rows.
		adapter=new CarCheckRecordAdapter(CarCheckRecordActivity.this,orderList);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(context, CarCheckOrderActivity.class);
				intent.putExtra("carCheckOrderInfor", (Serializable) orderList.get(position));
				startActivity(intent);
			}
		});
		refreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				Logger.d(TAG, "刷新");
				// A header pull starts over at page 1; the callback then clears the old rows.
				pageNo=1;
				showLoading=false;
				loadOrders();
			}
		
		});
		refreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
			@Override
			public void onFooterLoad(AbPullToRefreshView view) {
				Logger.d(TAG, "加载更多");
				pageNo+=1;
				showLoading=false;
				loadOrders();
			}
		});
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn1:
			finish();
			break;
		case R.id.back_text:
			finish();
			break;
		}
	}
	
	/**
	 * @描述：显示空布局
	 * @param s
	 */
	private void updateEmptyView(String s){
		// Status "1" shows the list; any other status shows the empty view.
		if(s.equals("1")){//有订单
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	class RecordListCallback extends HttpCallback{
		@Override
		public void onSuccess(int i, String s) {
			dissmissProgressDialog();
			Logger.i(TAG, "onSuccess = "+s);
			if (s !=null) {
				if (s != null && s.startsWith("\ufeff")) {
					while(s.startsWith("\ufeff")) {
						s = s.substring(1);
					}
				}
				try {
					// On page 1 the list is emptied before parsing, so a refresh replaces rows
					// instead of appending to them.
					if(pageNo==1){
						orderList.clear();
						if(adapter!=null){
							adapter.notifyDataSetChanged();
						}
					}
					
					orderBean=(CarCheckOrderBean) JsonUtil.fromJson(s, CarCheckOrderBean.class);
					String status = orderBean.getStatus();
					if (status.equals("1")) {
						Logger.i(TAG, "status=1");
						updateEmptyView(status);
						tempList = orderBean.getList();
						if(tempList!=null&&tempList.size()>0){
							orderList.addAll(tempList);
							initAdapter(orderList);
							adapter.notifyDataSetChanged();
							// The rows have already been copied into orderList by addAll, so
							// clearing the parsed page list leaves the displayed rows intact.
							tempList.clear();
						}
					}else if(status.equals("-1")){
						showToast(context,orderBean.getMsg());
					}else if(status.equals("0")){
						// Status "0" on page 1 means there are no orders at all. On a later page
						// it means no more orders, so pageNo steps back: if page 3 is empty,
						// pageNo returns to 2 and the next footer pull asks for page 3 again.
						if(pageNo==1){
							updateEmptyView(status);
						}else{
							showToast("没有更多信息加载");
							pageNo-=1;
						}
					}
			    }catch (Exception e) {
					e.printStackTrace();
					showToast(context, "解析数据错误");
			    }
			} else {
				showToast(CarCheckRecordActivity.this, "数据异常");
			}
		}
		@Override
		public void onStart() {
			Logger.i(TAG, "onStart>>>>>>>>>>>>>>>>11111");
			if(showLoading){
				showProgressDialog();
			}
		}
		@Override
		public void onFailure(Throwable arg0, String arg1) {
			super.onFailure(arg0, arg1);
			dissmissProgressDialog();
			// A failed later page is rolled back the same way, so a retry asks for the same page.
			if(pageNo>1){
				pageNo-=1;
			}
			Logger.i(TAG, "onFailure ==>"+arg0.getMessage());
			showToast(context,"网络异常，请检查网络");
		}
		@Override
		public void onFinish() {
			// Both the header and footer animations are ended after every request, whichever pull
			// started it.
			refreshView.onHeaderRefreshFinish();
			refreshView.onFooterLoadFinish();
			dissmissProgressDialog();
		}
	}

}
