/*
 * Binds a list of map points of interest to address rows, using a view holder so recycled rows
 * skip the layout lookups. An item whose name equals "加载更多" is drawn as a load-more footer instead
 * of an address. Tapping the footer shows the spinner, switches the label to the loading text and
 * calls the listener registered through setOnLoadMoreListener. Address rows undo the footer's
 * state, so one recycled view can serve either kind.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * 我的资料-地址选择适配器，末项为“加载更多”
 *
 */
public class MydataAdressAdapter extends BaseAdapter {

	public interface LoadMoreListener{
		void loadmore();

	}
	/**
	 * Stays null until setOnLoadMoreListener is called; while it is null, taps on the footer
	 * change nothing.
	 */
	private LoadMoreListener listener;

	private Context context;
	private List<PoiInfo> poiInfos;


	public MydataAdressAdapter(Context context, List<PoiInfo> poiInfos) {
		this.context = context;
		this.poiInfos = poiInfos;

	}
	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row.
		return poiInfos == null ? 0 : poiInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder viewholder;
		View view;
		// A new view is inflated once and its children are cached in a holder stored as the view's
		// tag; a recycled view gets its holder back from that tag.
		if (convertView==null) {
			viewholder=new ViewHolder();
			view=LayoutInflater.from(context).inflate(R.layout.listv_item_mydataaddress, null);
			viewholder.name_txt=(TextView) view.findViewById(R.id.name_txt);
			viewholder.address_txt=(TextView) view.findViewById(R.id.address_txt);
			viewholder.image_gou=(ImageView) view.findViewById(R.id.image_gou);
			viewholder.ll_listview_bottom=(LinearLayout) view.findViewById(R.id.ll_listview_bottom);
			viewholder.load_more_progressBar1=(ProgressBar) view.findViewById(R.id.load_more_progressBar1);
			viewholder.load_more_address_item=(TextView) view.findViewById(R.id.load_more_address_item);
			viewholder.rl_listview_item=(RelativeLayout) view.findViewById(R.id.rl_listview_item);
			view.setTag(viewholder);
		}else {
			view=convertView;
			viewholder=(ViewHolder) view.getTag();
		}
		PoiInfo poiInfo=poiInfos.get(position);

		// The footer is recognised only by this exact name, so any item carrying that name takes
		// the footer branch.
		if (poiInfo.name.equals("加载更多")) {
			viewholder.name_txt.setVisibility(View.INVISIBLE);
			viewholder.address_txt.setVisibility(View.INVISIBLE);
			viewholder.image_gou.setVisibility(View.GONE);
			viewholder.ll_listview_bottom.setVisibility(View.VISIBLE);
			// Reset on every bind, so a recycled footer that was left loading shows the idle label
			// and no spinner again.
			viewholder.load_more_progressBar1.setVisibility(View.GONE);
			viewholder.load_more_address_item.setVisibility(View.VISIBLE);
			viewholder.load_more_address_item.setText("加载更多");
			// The same handler goes on the footer block, the row and the label, so a tap on any of
			// them starts loading.
			viewholder.ll_listview_bottom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener!=null){
						viewholder.load_more_progressBar1.setVisibility(View.VISIBLE);
						viewholder.load_more_address_item.setText("正在加载中....");
						listener.loadmore();
					}
				}
			});
			viewholder.rl_listview_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener!=null){
						viewholder.load_more_progressBar1.setVisibility(View.VISIBLE);
						viewholder.load_more_address_item.setText("正在加载中....");
						listener.loadmore();
					}
				}
			});
			viewholder.load_more_address_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener!=null){
						viewholder.load_more_progressBar1.setVisibility(View.VISIBLE);
						viewholder.load_more_address_item.setText("正在加载中....");
						listener.loadmore();
					}
				}
			});
		}else {
			// Address rows must set every view the footer branch touched, because this view may
			// have been a footer before.
			viewholder.name_txt.setVisibility(View.VISIBLE);
			viewholder.address_txt.setVisibility(View.VISIBLE);
			viewholder.image_gou.setVisibility(View.GONE);

			viewholder.name_txt.setText(poiInfo.name);
			viewholder.address_txt.setText(poiInfo.address);

			viewholder.ll_listview_bottom.setVisibility(View.GONE);
			viewholder.load_more_progressBar1.setVisibility(View.GONE);
			viewholder.load_more_address_item.setVisibility(View.GONE);
			// Drops the load-more handler a recycled footer view may still carry on the row, so
			// tapping an address does not start loading.
			viewholder.rl_listview_item.setOnClickListener(null);
			viewholder.rl_listview_item.setClickable(false);
		}


		return view;
	}

	public class ViewHolder{
		TextView name_txt,address_txt,load_more_address_item;
		ImageView image_gou;
		LinearLayout ll_listview_bottom;
		ProgressBar load_more_progressBar1;
		RelativeLayout rl_listview_item;
	}

	public void setOnLoadMoreListener(LoadMoreListener loadMoreListener){
		this.listener = loadMoreListener;
	}
}
