/*
 * Adds helpers that classify a parsed BaseInfo response by its code string and pass error messages
 * on to a BaseView.
 */
package com.evmevik.dada.model;

import android.content.Context;

import com.evmevik.dada.info.BaseInfo;
import com.evmevik.dada.views.interfaces.BaseView;

/**
 * 网络请求的model
 */
public class BaseNetModel extends BaseModel {

	public BaseNetModel() {
		super();
	}

	public BaseNetModel(Context context) {
		super(context);
	}

	/**
	 * Code "1" is success, "0" is no data and "-1" is error; a null info or any other code makes
	 * all three checks false.
	 */
	public boolean isNetSucceed(BaseInfo info) {
		return info!=null&&"1".equals(info.getCode());
	}

	public boolean isNoData(BaseInfo info) {
		return info!=null&&"0".equals(info.getCode());
	}

	public boolean isNetError(BaseInfo info) {
		return info!=null&&"-1".equals(info.getCode());
	}
	
	/**
	 * A null info still calls showNetErr, but with a null message, so the view must accept null. v
	 * itself must be non-null.
	 */
	public void showNetErr(BaseView  v, BaseInfo  info){
		if (info!=null) {
			v.showNetErr(info.getErrorMsg());
		}else {
			v.showNetErr(null);
		}
	}

}
