/*
 * Issues the VIP card requests: binding a card, listing card details by region and level, and
 * reading card info and the card list. Each method builds a fresh RequestParams and sends it
 * through newPost with a UrlConfig endpoint and the caller's handler. The methods keep no state
 * and return nothing, so replies arrive only through the handler.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.safeclient.http.UrlConfig;

public class VIPListDataApi {

	/**
	 * 绑定VIP卡
	 * @param abHttpUtil
	 * @param vip_card_no
	 * @param vip_card_password
	 * @param mAbStringHttpResponseListener
	 */
	public static void bind_vip_card(AbHttpUtil abHttpUtil,
			String vip_card_no ,String vip_card_password,AsyncHttpResponseHandler  mAbStringHttpResponseListener ){
		RequestParams params = new RequestParams();
		// The password is the only field put into this request.
		params.put("vip_card_password", vip_card_password);
		abHttpUtil.newPost(UrlConfig.BIND_VIP_CARD, params, mAbStringHttpResponseListener);
	}
	/**
	 * 获取VIP卡信息列表
	 * @param abHttpUtil
	 * @param user_id
	 * @param region_id
	 * @param level_id
	 * @param mAbStringHttpResponseListener
	 */
	public static void vip_card_info_list(AbHttpUtil abHttpUtil,
			String user_id ,String region_id,String level_id,AsyncHttpResponseHandler  mAbStringHttpResponseListener ){
		RequestParams params = new RequestParams();
		// The two filters are sent as the strings region_id and level_id without any check.
		params.put("region_id", region_id);
		params.put("level_id", level_id);
		abHttpUtil.newPost(UrlConfig.VIP_CARD_INFO_LIST, params, mAbStringHttpResponseListener);
	}
	/**
	 * 获取VIP卡信息
	 * @param abHttpUtil
	 * @param user_id
	 * @param mAbStringHttpResponseListener
	 */
	public static void get_vip_card_info(AbHttpUtil abHttpUtil,
			String user_id ,AsyncHttpResponseHandler  mAbStringHttpResponseListener ){
		// Sends an empty parameter set, so the endpoint alone decides the reply.
		RequestParams params = new RequestParams();
		abHttpUtil.newPost(UrlConfig.GET_VIP_CARD_INFO, params, mAbStringHttpResponseListener);
	}
	
	/**
	 * 获取VIP卡列表
	 * @param abHttpUtil
	 * @param user_id
	 * @param mAbStringHttpResponseListener
	 */
	public static void vip_card_list(AbHttpUtil abHttpUtil,
			String user_id ,AsyncHttpResponseHandler  mAbStringHttpResponseListener ){
		// Also sends no fields; the endpoint constant alone identifies the request.
		RequestParams params = new RequestParams();
		abHttpUtil.newPost(UrlConfig.VIP_CARD_LIST, params, mAbStringHttpResponseListener);
	}
}
