/*
 * Builds wallet and money requests and sends each with newPost to a UrlConfig endpoint, passing
 * replies to the caller's handler. The requests cover the balance, money records, gift codes,
 * earnings and their withdrawal, invite records, top-up cards, invoices and recharges. The only
 * shared state is PAGE_SIZE, which every paged call reads at call time to fill its limit field.
 * Page numbers arrive as strings and are forwarded unchanged.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.safeclient.http.UrlConfig;

/**
 * 资金相关http接口
 * 
 */
public class WalletApi {
	private static final String TAG = "WalletApi";
	/**
	 * Page size shared by all the paged calls here; it is public and not final, so assigning it
	 * changes the limit of every later request from this class, for example setting 10 makes the
	 * next invoice_list send limit "10".
	 */
	public static int PAGE_SIZE = 20;

	public static void userWalletInfo(AbHttpUtil abHttpUtil,
			AsyncHttpResponseHandler mResponseListener) {
		// No fields are sent; the wallet info is requested by the endpoint alone.
		RequestParams params = new RequestParams();

		abHttpUtil
				.newPost(UrlConfig.USER_WALLET_INFO, params, mResponseListener);
	}

	public static void userMoneyInfo(AbHttpUtil abHttpUtil, String type,
			String page, AsyncHttpResponseHandler mResponseListener) {
		// type and page are forwarded as given, and limit comes from PAGE_SIZE, which is "20"
		// unless it has been reassigned.
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("page", page);
		params.put("limit", String.valueOf((PAGE_SIZE)));
		abHttpUtil.newPost(UrlConfig.USER_MONEY_INFO, params, mResponseListener);
	}
	/**
	 * 获取赠送码列表
	 * @param abHttpUtil
	 * @param page
	 * @param mResponseListener
	 */
	public static void give_money_info(AbHttpUtil abHttpUtil,
			String page, AsyncHttpResponseHandler mResponseListener) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("limit", String.valueOf((PAGE_SIZE)));

		// type is always "1" here, so callers of this method cannot ask for a different type.
		params.put("type","1");

		abHttpUtil.newPost(UrlConfig.GIVE_MONEY_INFO, params,
				mResponseListener);
	}

	public static void earning_list(AbHttpUtil abHttpUtil, String page,
			AsyncHttpResponseHandler mResponseListener) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("limit", String.valueOf((PAGE_SIZE)));
		abHttpUtil.newPost(UrlConfig.EARNING_LIST, params, mResponseListener);
	}

	public static void earning_out(AbHttpUtil abHttpUtil, String money,
			String bankCard, String bankAddress, String bankName,
			AsyncHttpResponseHandler mResponseListener) {
		// Withdrawal details are sent as given; money is text, so its format is set by the caller.
		RequestParams params = new RequestParams();
		params.put("money", money);
		params.put("bank_card", bankCard);
		params.put("bank_address", bankAddress);
		params.put("bank_name", bankName);
		abHttpUtil.newPost(UrlConfig.EARNING_OUT, params, mResponseListener);
	}

	public static void earning_out_list(AbHttpUtil abHttpUtil, String page,
			AsyncHttpResponseHandler mResponseListener) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("limit", String.valueOf((PAGE_SIZE)));
		abHttpUtil.newPost(UrlConfig.EARNING_OUT_LIST, params, mResponseListener);
	}
	/**
	 * 获取邀请好友记录
	 * @param abHttpUtil
	 * @param page
	 * @param mResponseListener
	 */
	public static void promotion_code(AbHttpUtil abHttpUtil , String page,
			AsyncHttpResponseHandler mResponseListener) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("limit", String.valueOf((PAGE_SIZE)));
		abHttpUtil.newPost(UrlConfig.PROMOTION_CODE, params, mResponseListener);
	}
	/**
	 * 充值券充值
	 * @param abHttpUtil
	 * @param charge_card_no 充值券号
	 * @param card_password  充值券密码
	 * @param mResponseListener
	 */
	public static void charge_card(AbHttpUtil abHttpUtil , String charge_card_no,
			String card_password ,AsyncHttpResponseHandler mResponseListener) {
		// The card number and password are sent under the keys charge_card_no and card_password.
		RequestParams params = new RequestParams();
		params.put("charge_card_no", charge_card_no);
		params.put("card_password", card_password);
		abHttpUtil.newPost(UrlConfig.CHARGE_CARD, params, mResponseListener);
	}

	/**
	 * 获取用户已消费的总金额
	 * @param abHttpUtil
	 * @param mResponseListener
	 */
	public static void get_Max_Invoice(AbHttpUtil abHttpUtil ,
			AsyncHttpResponseHandler mResponseListener) {
		// Unlike UserApi.get_Max_Invoice, no phone is sent; this request carries no fields at all.
		RequestParams params = new RequestParams();
		abHttpUtil.newPost(UrlConfig.GET_MAX_INVOICE, params, mResponseListener);
	}
	/**
	 * 发票申请列表
	 * @param abHttpUtil
	 * @param page
	 * @param mResponseListener
	 */
	public static void invoice_list(AbHttpUtil abHttpUtil ,
			String page ,AsyncHttpResponseHandler mResponseListener) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("limit", String.valueOf(PAGE_SIZE));
		abHttpUtil.newPost(UrlConfig.INVOICE_LIST, params, mResponseListener);
	}
	/**
	 * 发票申请可开列表
	 * @param abHttpUtil
	 * @param page
	 * @param mResponseListener
	 */
	public static void get_can_invoice(AbHttpUtil abHttpUtil ,
			String page ,AsyncHttpResponseHandler mResponseListener) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("limit", String.valueOf(PAGE_SIZE));
		abHttpUtil.newPost(UrlConfig.GET_CAN_INVOICE, params, mResponseListener);
	}
	/**
	 * 发票申请
	 * @param abHttpUtil
	 * @param user_id
	 * @param order_ids
	 * @param invoice_apply_type
	 * @param invoice_title
	 * @param phone
	 * @param email
	 * @param reciever_name
	 * @param reciever_address
	 * @param user_identify_code
	 * @param send_type
	 * @param invoice_title_type
	 * @param mResponseListener
	 */
	public static void Invoice_Apply(
			AbHttpUtil abHttpUtil,
			String user_id,
			String order_ids,
			String invoice_apply_type,
			String invoice_title,//抬头
			String phone,//手机号
			String email,//邮箱
			String reciever_name,//收件人
			String reciever_address,//收件人地址
			String user_identify_code,//企业代码
			String send_type,//发送类型
			String invoice_title_type,//抬头类型
			AsyncHttpResponseHandler mResponseListener) {

		// Each sent key matches its argument name, with no presence check, so a null argument is
		// handed to RequestParams as it is.
		RequestParams params = new RequestParams();

		params.put("order_ids",order_ids);

		params.put("invoice_title",invoice_title);//抬头
		params.put("invoice_title_type",invoice_title_type);//抬头类型
		params.put("user_identify_code",user_identify_code);//企业代码
		params.put("phone", phone);
		params.put("email", email);
		params.put("reciever_name",reciever_name);//收件人
		params.put("reciever_address",reciever_address);//收件人地址
		params.put("send_type",send_type);
		params.put("invoice_apply_type",invoice_apply_type);
		abHttpUtil.newPost(UrlConfig.INVOICE_APPLY, params, mResponseListener);

	}
	/**
	 * 金额充值     余额充值
	 * @param httpUtilAb
	 * @param money
	 * @param mAbStringHttpResponseListener
	 */
	public static void user_money_recharge(AbHttpUtil httpUtilAb, String money,
			AsyncHttpResponseHandler mAbStringHttpResponseListener) {
		// The three recharge calls in this class share one shape, a single money field, and differ
		// only in the UrlConfig endpoint they choose.
		RequestParams params = new RequestParams();
		params.put("money", money);
		httpUtilAb.newPost(UrlConfig.USER_MONEY_RECHARGE, params,
				mAbStringHttpResponseListener);
	}
	
	/**
	 * 金额充值    余额充值
	 * @param httpUtilAb
	 * @param money
	 * @param mAbStringHttpResponseListener
	 */
	public static void user_money_recharge_use_ali(AbHttpUtil httpUtilAb, String money,
			AsyncHttpResponseHandler mAbStringHttpResponseListener) {
		// Same money field as user_money_recharge, sent to the USER_MONEY_RECHARGE_USE_ALI
		// endpoint.
		RequestParams params = new RequestParams();
		params.put("money", money);
		httpUtilAb.newPost(UrlConfig.USER_MONEY_RECHARGE_USE_ALI, params,
				mAbStringHttpResponseListener);
	}
	
	/**
	 * 支付宝  连连充值
	 * @param httpUtilAb
	 * @param money
	 * @param mAbStringHttpResponseListener
	 */
	public static void aliPay(AbHttpUtil httpUtilAb, String money,
			AsyncHttpResponseHandler mAbStringHttpResponseListener) {
		// Although the method is named aliPay, it posts to USER_MONEY_RECHARGE_USE_LL; the
		// endpoint constant, not the method name, decides which recharge route is taken.
		RequestParams params = new RequestParams();
		params.put("money", money);
		httpUtilAb.newPost(UrlConfig.USER_MONEY_RECHARGE_USE_LL, params,
				mAbStringHttpResponseListener);
	}
}
