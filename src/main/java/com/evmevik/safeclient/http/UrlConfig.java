/*
 * Builds the full address of each server endpoint the client uses, as static strings formed once
 * when the class is initialized. A static block first chooses the base addresses port, get_url and
 * h5Post. They come from the system property safeclient.base or from the built-in hosts. Every
 * field declared after that block then appends an endpoint name or path to one of these bases.
 * Most fields are final, but the billing-related ones stay assignable so setIs_rule can rebuild
 * them later.
 */
package com.evmevik.safeclient.http;

public class UrlConfig {
    public static final String BASE_OFFICIAL_PORT = "https://wx.drivehub.example";//使用在H5和地址后不加/
    public static final String BASE_TEST_PORT = "http://y1.drivehub.example:8099";//测试用，使用在H5和地址后不加/

    /**
     * Ends with a slash, so the caller appends the next path segment directly.
     */
    public static final String CANCEL_RULE = "https://h5.drivehub.example/cancelRule/";//取消规则
    /**
     * Read only by the static block during class initialization, so changing it later does not
     * switch any address already built.
     */
    public static boolean isDomain = true;

    /**
     * Ends with "code=", so the caller appends the share code value directly.
     */
    public static final String SHARE_ACTIVITY = "http://nu.drivehub.example/Share.html?code=";
    private static final String STITCHING_PORT = "/manager/index.php/InterfaceUserClient/";//H5和地址后都加/
    /**
     * Public and not final, so code elsewhere can reassign it. setIs_rule reads its current value,
     * while the final fields keep the value captured at class initialization.
     */
    public static String port;//H5和地址后都加/
    /**
     * Used where the target lies outside the InterfaceUserClient controller, such as the give or
     * InterfaceUserH5MakeOrder controllers or the static pages, so each appended path carries its
     * own leading slash.
     */
    public static String get_url;//H5和地址后不加/
    /**
     * Base for the charge-detail web pages near the end of the class; it is private, so only those
     * fields read it.
     */
    private static String	h5Post;//H5和地址后不加/

    // 必须在下面各接口地址拼接之前完成初始化
    static {
        // This block must stay above the field declarations. Static initializers run in source
        // order, so a field placed before it would be built while port is still null and would
        // yield a string such as "nullmake_order".
        if(isDomain){//是否使用域名地址
            // -Dsafeclient.base=http://127.0.0.1:8080 points the app at the stand-in (stubs/server)
            port = System.getProperty("safeclient.base", BASE_OFFICIAL_PORT)+STITCHING_PORT;
            get_url = System.getProperty("safeclient.base", BASE_OFFICIAL_PORT);
            // When safeclient.base is set, it also replaces the H5 base, so all three bases share
            // one host. The H5 default is read here before its declaration, which works only
            // because H5_BASE_OFFICIAL_PORT is a compile-time constant whose literal is inlined.
            h5Post = System.getProperty("safeclient.base", UrlConfig.H5_BASE_OFFICIAL_PORT);
        }else {//测试地址
            // This branch ignores safeclient.base. The API test host is plain http on port 8099,
            // while the H5 test host is https with no port.
            port = BASE_TEST_PORT+STITCHING_PORT;
            get_url = BASE_TEST_PORT;
            h5Post = UrlConfig.H5_BASE_TEST_PORT;
        }
    }

    /**
     * set is_rule
     * 当传递值为1时，重新设置计费相关接口地址
     * */
    public static void setIs_rule(int is_rule){
        // Any value other than 1 leaves every field untouched and restores nothing. For 1, the six
        // port-based fields change only if port was reassigned after class initialization, while
        // CHARGERULE always moves from the ChargeRule page to the ChargeRule2 page.
        if(is_rule == 1){
            SERVICE_CHARGE_COUNT= port+"service_charge_count";
            MAKE_ORDER= port+"make_order";
            MY_ORDER_INFO= port+"my_order_info";
            MY_ORDER_LIST= port+"my_order_list";
            GET_COUPON_MONEY = port + "get_coupon_money";
            SERVICE_CHARGE_DETAIL = port+"service_charge_detail";
            CHARGERULE = get_url +"/index.php/ChargeRule2/index";//计算费用说明
        }
    }
    /**
     * 获取服务费用
     */
    public static String SERVICE_CHARGE_COUNT = port + "service_charge_count";
    /**
     * Not final, like the other fields setIs_rule assigns, so that method can replace it; callers
     * should read it at use time instead of keeping a copy.
     */
    public static String SERVICE_CHARGE_DETAIL = port + "service_charge_detail";


    public static String MAKE_ORDER = port + "make_order";//预约下单接口


    /***和代驾链接****/
    /***我的订单-历史订单里取得预估费用//我的订单-预约订单页-取消订单**/
    public static String MY_ORDER_INFO = port + "my_order_info";
    //订单中心-获得订单列表/我的订单-预约单列表/
    public static String MY_ORDER_LIST = port + "my_order_list";
    public static String GET_NEAR_FREE_DRIVER = port + "get_near_free_driver";//获得空闲司机经纬度接口
    public static String ORDER_GET_DRIVER = port + "order_get_driver";//获取实时位置


    /***优惠券***/
    public static String GET_REAL_ORDER_INFO = port + "get_real_order_info";//获取实时订单的订单信息
    public static String GET_COUPON_MONEY = port + "get_coupon_money"; //估算费用计算
    public static String SYSTEM_CONFIG = port + "system_config";//获取系统配置
    /**
     * The initial value points at ChargeRule/index, and setIs_rule(1) replaces it with
     * ChargeRule2/index. A copy taken before that call keeps the old page.
     */
    public static String CHARGERULE = get_url + "/index.php/ChargeRule/index";//计算费用说明


    /**
     * Built on get_url with a full path because it targets the give controller rather than
     * InterfaceUserClient.
     */
    public static final String GET_CODE = get_url + "/manager/index.php/give/get_code";//获取验证码
    public static final String SEND_VIF_CODE = port + "send_vif_code";//发送验证码
    public static final String GET_REGION_INFO = port + "get_region_info";//手机区域化信息
    public static final String USER_LOGIN = port + "user_login";//用户登陆
    public static final String GET_USER_INFO = port + "get_user_info";//获取个人信息


    /****代驾***/
    public static final String GET_INDEX_ORDER_INFO = port + "get_index_order_info";//订单中心-今日订单
    public static final String USER_CANCEL_ORDER = port + "user_cancel_order";//订单中心-取消订单
    public static final String COMMENT_INFO = port + "comment_info";//订单中心-评价订单
    //用户余额支付	"/manager/index.php/InterfaceUserClient/user_pay_order_use_money"
    public static final String USER_PAY_ORDER_USE_MONEY = port + "user_pay_order_use_money";
    public static final String USER_PAY_ORDER = port + "user_pay_order";//代驾微信支付
    public static final String USER_PAY_YUYUE_ORDER = port + "user_pay_yuyue_order";//代驾预支付
    public static final String USER_PAY_YUYUE_ORDER_USE_ALI = port + "user_pay_yuyue_order_use_ali";//代驾支付宝预支付
    public static final String USER_PAY_YUYUE_ORDER_USE_MONEY = port + "user_pay_yuyue_order_use_money";//代驾余额预支付



    /***用户支付宝支付预处理
     * "/manager/index.php/InterfaceUserClient/user_pay_order_use_ali"***/
    public static final String USER_PAY_ORDER_USE_ALI = port + "user_pay_order_use_ali";

    /***
     * 订单中心-提交订单评价
     * "/manager/index.php/InterfaceUserClient/make_order_comment"
     ***/
    public static final String MAKE_ORDER_COMMENT = port + "make_order_comment";

    /***********钱包************/
    public static final String USER_MONEY_RECHARGE = port + "user_money_recharge"; //余额—微信充值
    public static final String USER_MONEY_RECHARGE_USE_ALI = port + "user_money_recharge_use_ali";//余额-支付宝充值

    /***
     * 余额-连连充值
     * "/manager/index.php/InterfaceUserClient/user_money_recharge_use_ll"
     ***/
    public static final String USER_MONEY_RECHARGE_USE_LL = port + "user_money_recharge_use_ll";
    public static final String USER_WALLET_INFO = port + "user_wallet_info";//钱包主页面接口
    public static final String USER_MONEY_INFO = port + "user_money_info";//钱包——余额明细接口
    //优惠券——礼券记录列表接口	"/manager/index.php/InterfaceUserClient/give_money_info"
    public static final String GIVE_MONEY_INFO = port + "give_money_info";

    /*******用户推荐收入*******/
    public static final String EARNING_LIST = port + "earning_list";//钱包-账户余额接口
    public static final String EARNING_OUT = port + "earningout";//钱包-提现接口
    public static final String EARNING_OUT_LIST = port + "earningout_list";//钱包-提现列表接口

    /****推荐码****/
    public static final String PROMOTION_CODE = port + "promotion_code";//推广码接口

    /****优惠券与充值卡*****/
    public static final String CHARGE_CARD = port + "charge_card";//优惠券与充值卡接口

    /*****发票****/
    public static final String INVOICE_APPLY = port + "invoice_apply";//申请发票接口
    public static final String GET_MAX_INVOICE = port + "get_max_invoice";//可开具最大额度接口
    public static final String INVOICE_LIST = port + "invoice_list";//发票记录接口
    public static final String GET_CAN_INVOICE = port + "get_can_invoice";//是否可开具发票接口

    /*******活动和首页*******/

    public static final String ACTIVE_LIST = port + "active_list";//获取活动列表
    public static final String ACTIVE_INFO = port + "active_info";//获取活动信息
    public static final String GET_ACTIVE = port + "get_active";//获取首页活动

    /*****会员卡******/
    public static final String VIP_CARD_LIST = port + "vip_card_list";//获取会员卡列表
    public static final String GET_VIP_CARD_INFO = port + "get_vip_card_info";//获取会员卡信息
    public static final String VIP_CARD_INFO_LIST = port + "vip_card_info_list";//获取会员卡记录列表
    public static final String BIND_VIP_CARD = port + "bind_vip_card";//绑定会员卡
    public static final String RENEW_VIP_CARD_USE_WECHAT = port + "renew_vip_card_use_wechat";//会员卡续费微信
    public static final String RENEW_VIP_CARD_USE_LL = port + "renew_vip_card_use_ll";//会员卡续费连连支付
    public static final String RENEW_VIP_CARD_USE_ALI = port + "renew_vip_card_use_ali";//会员卡续费(使用支付宝)
    public static final String RENEW_VIP_CARD = port + "renew_vip_card";//会员卡续费(使用余额)

    /*****建议反馈******/
    public static final String SUGGESTION_FEEDBACK = port + "suggestion_feedback";//建议反馈

    /*****用户头像(性别)和昵称修改*******/
    public static final String EDIT_USER_INFO = port + "edit_user_info";

    /****获取城市****/
    public static final String GET_CITY = port + "get_city";//获取城市


    //获取公众号信息
    public static final String GET_PUBLIC_ACCOUNT_JPG = port + "get_public_account_jpg";


    public static final String GET_USER_IS_VIP = port + "get_user_is_vip";//判断用户是否是会员
    public static final String BUSINESS_COUPON = port + "business_coupon";//判断用户是否是商务团队人员

    //预约下单获取是否需要验证女司机接口
    public static final String GET_GIRL_DRIVER_OPEN = port + "get_girl_driver_open";
    //获取空闲司机
    public static final String GET_NEAR_DRIVER = port + "get_near_driver";
    //获取司机公告
    public static final String GET_REGION_NOTICE = port + "get_region_notice";
    //获取用户地址列表
    public static final String GET_USER_ADDRESS = port + "get_user_address";
    public static final String UPDATE_USER_ADDRESS = port + "update_user_address";
    public static final String DRIVER_QRCODE_DATA = port + "driver_qrcode_data";
    public static final String FENXIAO_BAND = port + "fenxiao_band";
    public static final String DRIVER_QRCODE_MAKE_ORDER = port + "driver_qrcode_make_order";

    /**
     * Like every other port-based final field, this is fixed at class initialization, so later
     * changes to port do not reach it.
     */
    public static final String CHECK_UPDATE = port + "check_update";


    public static final String GET_NEW_USER_ACTIVITY = port + "get_new_user_activity";//获取新用户活动列表
    public static final String GET_MINI_QRCODE = port + "get_mini_qrcode";//获取小程序二维码
    /****代理商****/
    public static final String GET_USER_AGENT_INCOME_LIST = port + "get_user_agent_income_list";//获取用户提现和赠送列表
    public static final String GET_USER_AGENT_RULE = port + "get_user_agent_rule";//获取用户能否提现
    public static final String GET_USER_AGENT_INCOME_USE_LIST = port + "get_user_agent_income_use_list";//获取用户消费列表
    /****获取新人注册礼券****/
    public static final String GET_NEW_USER_COUPON = port + "get_new_user_coupon";
    /**
     * 获取城市配置分区
     **/
    public static final String get_region_fence = port + "get_region_fence";
    /**
     * 司机评论列表
     ***/
    public static final String DRIVER_COMMENT_LIST = port + "driver_comment_list";

    /**
     * 语音播报
     **/
    public static final String GET_SOUND_CHARGE = port + "get_sound_charge";    //获取语音播报

    /**
     * Unlike ORDER_LOCUS below, which uses get_url with the Ordermini controller, this one goes
     * through the InterfaceUserClient prefix.
     */
    public static final String GET_ORDER_DRIVER_POSITION = port + "get_order_driver_position";

/****实时位置****/
    public static final String ORDER_LOCUS = get_url + "/manager/index.php/Ordermini/order_locus";

    /****时间段控制****/
    public static final String GET_RULE_FAR_PACKTIME = port + "get_rule_far_packtime";

    /**
     * These are final, unlike SERVICE_CHARGE_COUNT and MAKE_ORDER, so setIs_rule never changes
     * these second-version endpoints.
     */
    public static final String SERVICE_CHARGE_COUNT2 = port+"service_charge_count2";
    public static final String MAKE_ORDER2 = port+"make_order2";


    /**
     * Targets the InterfaceUserH5MakeOrder controller, so it is built from get_url with the full
     * path instead of from port.
     */
    public static final String GET_SERVICE_CHARGE= get_url +"/manager/index.php/InterfaceUserH5MakeOrder/get_service_charge";


    public static final String about_replace_drive_insurance =  get_url
            +"/manager/data/insurance.html";
    public static final String service_agreement =  get_url
            +"/manager/data/protocol.html";
    public static final String secret_service_agreement =  get_url
            +"/manager/data/protocol-secret.html";
    public static final String about_us = get_url+"/manager/data/about_us.html";
    public static final String vipprotocol = get_url+"/manager/data/vipprotocol.html";

    /**
     * Points to pages under /index.php on the API host, outside /manager, so these pages do not
     * share the prefix used by the data pages above.
     */
    public static final String about_replace_drive_sijibm=       get_url
            +"/index.php/Index/sijibm/url/sijibm_wx";
    public static final String about_replace_drive_adjinsmobile19=       get_url
            +"/index.php/actives/adjinsmobile19";

    //计费说明
        public static final String NEW_WEB_CHARGE_RULE=h5Post+"/ChargeDetail/?client=1&";
    /**
     * Ends with "&" after client=1, so callers append further name=value query pairs directly
     * without adding a separator. NEW_WEB_CHARGE_RULE above holds the same string.
     */
    public static final String WEB_CHARGE_RULE=h5Post+"/ChargeDetail/?client=1&";
    /**
     * Must remain a constant initialized from a literal. The static block reads it before this
     * declaration, and if it were computed from a non-constant expression the block would read
     * null.
     */
    public static final String H5_BASE_OFFICIAL_PORT = "https://wx.drivehub.example";//使用在H5和地址后不加/
    /**
     * Read only in the test branch of the static block, and it must stay a literal constant for
     * the same reason as the official H5 base.
     */
    public static final String H5_BASE_TEST_PORT = "https://y1.drivehub.example";//测试用，使用在H5和地址后不加/

}
