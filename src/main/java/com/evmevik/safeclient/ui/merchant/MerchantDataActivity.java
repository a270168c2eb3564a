/*
 * Shows a merchant's details screen: storefront image, name, phone, price, address, feature line,
 * introduction and an image gallery. initView calls initDatas, which binds the views, takes the
 * shared image loader and options, creates the paths list, attaches the gallery click listener,
 * and then starts the request. MerchantInfo_CallBack strips any BOM and parses the JSON into a
 * MerchantBean. When the status is "1", it fills the views, appends each image path to paths and
 * builds the gallery adapter. The click listener holds the same paths instance, so it sees paths
 * added after it was attached.
 */
package com.evmevik.safeclient.ui.merchant;

import android.content.Intent;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.MerchantApi;
import com.evmevik.safeclient.model.MerchantBean;
import com.evmevik.safeclient.ui.merchant.adatpter.ImagesAdatpter;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.JsonUtil;

import java.util.ArrayList;

public class MerchantDataActivity extends BaseActivity {
	private static final String TAG = "MerchantDataActivity";
	private MerchantBean merchantBean ; 
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	private ImageView merchant_storefront;
	private TextView merchant_name;
	private TextView merchant_phone;
	private TextView merchant_price;
	private TextView merchant_address;
	private TextView merchant_product;
	private TextView merchant_details;
	private Gallery merchant_gallery; //图片 Gallery;
	private ImagesAdatpter imagesAdatpter ;
	/**
	 * Shared with MyOnItemClick and filled only once the response is parsed.
	 */
	private ArrayList<String> paths ; 
	
	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_merchant;
	}

	@Override
	protected void initView() {
		setTitle("商家详情", null, "返回", true, true, true);
		
		initDatas();
	}

	private void initDatas() {
		merchant_storefront = (ImageView) findViewById(R.id.merchant_storefront);
		merchant_name = (TextView) findViewById(R.id.merchant_name);
		merchant_phone = (TextView) findViewById(R.id.merchant_phone);
		merchant_price = (TextView) findViewById(R.id.merchant_price);
		merchant_address = (TextView) findViewById(R.id.merchant_address);
		merchant_product = (TextView) findViewById(R.id.merchant_product);
		merchant_details = (TextView) findViewById(R.id.merchant_details);
		merchant_gallery = (Gallery) findViewById(R.id.merchant_gallery);  //图片 Gallery;
		
		imageLoader = app.getImageLoader(); // 获取ImageLoader
		options = app.getOptions();	// 加载图片中的选项
		paths =  new ArrayList<String>();
		// Must run after paths is created, or the listener would hold null instead of the list
		// later filled.
		galleryListener();
		loadDatas();
	}

	private void loadDatas() {
		Intent intent = getIntent();
		String merchant_id = intent.getStringExtra("merchant_id");
		// A missing or empty merchant_id falls back to "1".
		if(AdjStrUtil.ifStrEmpty(merchant_id)){
			merchant_id = "1";
		}
		// Returns immediately; the response arrives through MerchantInfo_CallBack.
		MerchantApi.merchant_Info(app.getHttpUtil(), merchant_id,new MerchantInfo_CallBack());
	}
	
	/**
	 * Built from the same image list that fed paths, so gallery position i matches paths index i.
	 */
	private void initadapter(ArrayList<MerchantBean.ImgInfo> datas){
		imagesAdatpter = new ImagesAdatpter(this, datas, imageLoader, options);
		merchant_gallery.setAdapter(imagesAdatpter);
	}
	
	private void galleryListener() {
		merchant_gallery.setOnItemClickListener(new MyOnItemClick(this,paths));
	}

	@Override
	public void initListener() {

	}

	/**
	 * A null field leaves only its label. A price of "88" shows as "价位 ：88元起" (price from 88
	 * yuan), while a null price shows just "价位 ：".
	 */
	private void initCallBack(MerchantBean.MerchantInfo info){
		imageLoader.displayImage(info.getPic(), merchant_storefront, options);
		if(info.getShop_name() == null){
			merchant_name.setText("");
		}else{
			merchant_name.setText(info.getShop_name());
		}
		if(info.getPhone() == null){
			merchant_phone.setText("电话 ：");
		}else{
			merchant_phone.setText("电话 ："+info.getPhone());
		}
		if(info.getPrice() == null){
			merchant_price.setText("价位 ：");
		}else{
			merchant_price.setText("价位 ："+info.getPrice()+"元起");
		}
		if(info.getShop_address() == null){
			merchant_address.setText("地址 ：");
		}else{
			merchant_address.setText("地址 ："+info.getShop_address());
		}
		if(info.getFeature() == null){
			merchant_product.setText("");
		}else{
			merchant_product.setText(info.getFeature());
		}
		if(merchant_details == null){
			merchant_details.setText("");
		}else{
			merchant_details.setText(info.getIntroduce());
		}
	}
	
	/**
	 * onStart shows the progress dialog, and onSuccess, onFailure and onFinish each dismiss it.
	 */
	class MerchantInfo_CallBack extends AsyncHttpResponseHandler{

		@Override
		public void onSuccess(int statusCode, String content) {
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onSuccess = " + content);
			
			if(content == null){
				showToast("数据异常");
				return ;
			}
			
			// 去掉开头的 BOM
			while ( content.startsWith("\uFEFF")) {
				// The loop removes repeated leading BOM characters too, so the parser sees the
				// JSON text first.
				content = content.substring(1);
			}
			
			try {
				merchantBean = (MerchantBean) JsonUtil.getMode(content, MerchantBean.class);
				// Only status "1" updates the screen. Any other status, or a null info, leaves the
				// views empty with no message.
				if(merchantBean.getStatus().equals("1")){
					if(merchantBean.getInfo() == null){
						return;
					}
					initCallBack(merchantBean.getInfo());
					if(merchantBean.getInfo().getImg() != null){
						// Paths are appended in the image list's order, one per image.
						for(int i = 0; i<merchantBean.getInfo().getImg().size(); i++){
							paths.add(((MerchantBean.ImgInfo) merchantBean.getInfo().getImg().get(i)).getPic_path());
						}
						initadapter(merchantBean.getInfo().getImg());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				showToast("解析数据错误");
				return;
			} 
			
		}

		@Override
		public void onStart() {
			ADJLogUtil.debugD(TAG, "onStart>>>>>>>>>>>>>>>>11111");
			showProgressDialog();
		}
		
		@Override
		public void onFinish() {
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onFinish>>>>>>>>>>>>>22222");
		}
		
		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
			showToast("网络异常，请检查网络");
			return;
		}
	} 
}
