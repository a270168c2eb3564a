/*
 * Model that posts a user_id to the tuijian_info endpoint through ApiRequestClient, handing the
 * caller's text handler through unchanged.
 */
package com.evmevik.dada.model;

import android.content.Context;

import com.evmevik.dada.net.ApiRequestClient;
import com.loopj.android.http.TextHttpResponseHandler;

public class RecomndModel  extends  BaseNetModel{

	/**
	 * Shadows the inherited mContext; the constructor sets both to the same context.
	 */
	private Context mContext;
	public RecomndModel(Context context) {
		super(context);
		mContext=context;
	}
	
	
	
	
		public void getDataForRemond(String user_id,TextHttpResponseHandler handler){	
			ApiRequestClient.getTuijieInfo(mContext, user_id, handler);
		}
		
		
		

}
