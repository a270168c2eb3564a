/*
 * Key names for stored values: first-run flags, prices, service switches, the login token and the
 * signed-in user's profile. CLEAR_USER_KEYS gathers 22 of these keys so user data can be removed
 * in one pass. A key stays behind unless it is listed there, which is the case for TOKEN,
 * add_money and user_key_level_list.
 */
package com.evmevik.safeclient.constant;

public class ShareKey {

    /** 司机ID*/
    public static final String USER_ID = "driver_id";

    /** 是否首次进入*/
    public static final String fristMap = "fristMap";
    /** 是否首次显示友情提示*/
    public static final String fristNewComer = "fristNewComer";
    /** 是否首次进入余额提示*/
    public static final String fristBalance = "fristBalance";
    /** 是否第一次进入预约司机*/
    public static final String isfirstYuyueDriver = "isfirstYuyueDriver";

    /** 是否获取验证码*/
    public static final String get_code = "";
    /** 代驾费单价*/
    public static final String evmevik_charge = "evmevik_charge";
    /** 老司机费,单价*/
    public static final String laobing_charge = "laobing_charge";
    /** token*/
    public static final String TOKEN = "token";
    /** 是否在预约模式下*/
    public static final String IS_YUYING = "is_yuying";
    /** 用户分享到朋友圈的状态*/
    public static final String IS_IF_SHARE_TO_FRIENDS = "is_if_share_to_friends";
    /** 用户分享到活动赢取现金的状态*/
    public static final String IS_IF_SHARE_TO_ACTIVITY = "is_if_share_to_activity";
    /** 活动 ID*/
    public static final String activityid = "activityid";
    /** 服务开关*/
    public static final String open_boche = "open_boche";
    /**
     * Each service switch is its own key, so a new service needs a new key here.
     */
    public static final String open_xiche = "open_xiche";
    public static final String open_laobing = "open_laobing";
    public static final String open_baoyang = "open_baoyang";
    public static final String open_vip = "open_vip";
    public static final String app_img = "app_img";
    /** 充值赠送*/
    public static final String add_money = "add_money";
    /**
     * Paired with add_money under the top-up comment, but only give_money is in CLEAR_USER_KEYS.
     */
    public static final String give_money = "give_money";
    /** 是否首次进入*/
    public static final String isfirst = "frist";
    /** 是否已经显示过选择服务的dialog*/
    public static final String SHOWED_GUIDE = "show_guide";

    /** 年检价格*/
    public static final String yearcheck_price = "yearcheck_price";
    public static final String key_isIntercept = "isIntercept";




    /** 删除缓存信息时所需要的keys*/
    /*用户信息start*/
    public static final String user_key_id = "member_id";
    /**
     * Profile keys from here to user_key_company_address are all in CLEAR_USER_KEYS except
     * user_key_level_list.
     */
    public static final String user_region_id= "region_id";
    public static final String user_key_phone = "phone";
    public static final String user_key_user_name = "user_name";
    public static final String user_key_sex = "sex";
    /**
     * Absent from CLEAR_USER_KEYS, so clearing by that array leaves this entry in place.
     */
    public static final String user_key_level_list = "user_key_level_list";
    public static final String user_key_user_money = "user_money";
    public static final String user_key_used_credits = "used_credits";

    public static final String user_key_emergency_phone = "emergency_phone";
    public static final String user_key_commonly_license = "commonly_license";
    public static final String user_key_commonly_address = "commonly_address";
    public static final String user_key_coupon_num = "user_key_coupon_num";
    public static final String user_key_is_band = "user_key_is_band";
    public static final String user_key_no_send_num = "user_key_no_send_num";
    public static final String user_key_no_comment_num = "user_key_no_comment_num";
    /**
     * Stored value is "user_key_no_company", not the constant's name; use the constant so reads
     * and writes agree.
     */
    public static final String user_key_company = "user_key_no_company";
    /**
     * Two latitude and longitude pairs, one under c_ and one under com_; both pairs are in the
     * clear array.
     */
    public static final String user_key_c_lat = "user_key_c_lat";
    public static final String user_key_c_lng = "user_key_c_lng";
    public static final String user_key_com_lat = "user_key_com_lat";
    public static final String user_key_com_lng = "user_key_com_lng";
    /**
     * Last entry of CLEAR_USER_KEYS; a new profile key must also be appended there or it outlives
     * a clear.
     */
    public static final String user_key_company_address = "user_key_company_address";
    /*用户信息end*/
    public static final String[] CLEAR_USER_KEYS = new String[]{user_key_id,give_money,get_code,
            user_region_id,user_key_phone, user_key_user_name,user_key_sex,user_key_user_money,

    user_key_used_credits,
    user_key_emergency_phone,
    user_key_commonly_license,
    user_key_commonly_address,
    user_key_coupon_num,
    user_key_is_band,user_key_no_send_num,
    user_key_no_comment_num,
    user_key_company,
    user_key_c_lat,
    user_key_c_lng,
    user_key_com_lat,
    user_key_com_lng,
    user_key_company_address};

}
