/*
 * Builds the addresses the client calls on its server. HEAD is read once at class initialisation
 * from the system property safeclient.legacy_base, with a built-in host as fallback. URL appends
 * the InterfaceUser controller path, and most endpoints append a method name to URL. A few build
 * on HEAD directly, a few are fixed absolute addresses, and some hold only a bare method name.
 * Static fields initialise top to bottom and most references are qualified as httpInterface.HEAD
 * or httpInterface.URL, so moving a field above the one it reads still compiles but sees null and
 * yields a string starting with "null".
 */
package com.evmevik.safeclient.constant;

/**
 * Setting the property after this class loads changes nothing, since every derived string is fixed
 * during initialisation. The value must end in a slash because the appended paths start without
 * one; with X/ as base, the login endpoint becomes X/manager/index.php/InterfaceUser/user_login.
 */
public class httpInterface {

    // -Dsafeclient.legacy_base=http://127.0.0.1:8080/ points the legacy API (and ApiRequestClient) at the stand-in
    private static String HEAD = System.getProperty("safeclient.legacy_base", "https://api.drive-service.example/");

    /** 测试页面*/
    public static final String TEST_SMPLE  = "test_smple";

    /** 公司的URl*/
    public static final String URL = httpInterface.HEAD+ "manager/index.php/InterfaceUser/";

    /** 点击绑定二维码赠送代驾费的获取验证码接口*/
    public static final String GET_CODE = httpInterface.HEAD + "manager/index.php/give/get_code";
    /** 支付宝创建订单接口*/
    public final static String ALIPAY_CREATE_ORDER = httpInterface.URL + "alipay_create_order";
    /** 获取在线支付信息接口*/
    public static final String LLPAY_NOTIFY = httpInterface.URL + "llpay_notify?version=new3";
    /**
     * Unlike LLPAY_NOTIFY above, this carries no version query string; both sit under URL.
     */
    public static final String LLPAY_CREATE_ORDER = httpInterface.URL+"llpay_create_order";
    /** 获取验证码*/
    public static final String get_message_code = httpInterface.URL+"get_message_code";
    /** 绑定vip卡*/
    public static final String BIND_VIP_CARD = httpInterface.URL +"bind_vip_card";
    /** vip卡列表*/
    public static final String VIP_CARD_INFO_LIST = httpInterface.URL +"vip_card_info_list";

    /**
     * Single-card details, distinct from VIP_CARD_INFO_LIST above and VIP_CARD_LIST below.
     */
    public static final String GET_VIP_CARD_INFO = httpInterface.URL + "get_vip_card_info";

    /** 已有或可绑定vip列表 */
    public static final String VIP_CARD_LIST = httpInterface.URL +"vip_card_list";
    /** vip卡续费*/
    public static final String RENEW_VIP_CARD= httpInterface.URL +"renew_vip_card";
    /** 广告*/
    public static final String GUANGGAO_CHECK= URL +"guanggao_check";

    /** 活动列表*/
    public static final String ACTIVE_LIST = httpInterface.URL+"active_list";
    /** 活动info*/
    public static final String ACTIVE_INFO = httpInterface.URL + "active_info";
    /** 领取优惠券*/
    public static final String GET_ACTIVE = httpInterface.URL+"get_active";

    /** 用户登录*/
    public static final String user_login = httpInterface.URL + "user_login";
    /** 获取充值列表*/
    public static final String money_list = httpInterface.URL + "money_list";

    /** 绑定二维码赠送代驾费*/
    public static final String GET_GIVE_LOG = httpInterface.URL + "get_give_log";
    /** 推广码*/
    public static final String promotion_code = httpInterface.URL+"promotion_code";

    /** 个人信息*/
    public static final String personal_information = httpInterface.URL+"personal_information";
    /** 更新个人详细信息*/
    public static final String update_personal_information = httpInterface.URL+"update_personal_information";
    /**
     * make_qrcode, get_code and band_code all extend URL; this get_code is InterfaceUser/get_code,
     * a different address from GET_CODE, which is HEAD plus manager/index.php/give/get_code.
     */
    public static final String make_qrcode = httpInterface.URL+"make_qrcode";
    //获取绑定之后赠送的金额的验证码
    public static final String get_code = httpInterface.URL+"get_code";
    //绑定之后赠送代驾费
    public static final String band_code = httpInterface.URL+"band_code";


    /** 最大额度*/
    public static final String get_max_invoice = httpInterface.URL +"get_max_invoice";
    /** 提交开发票申请*/
    public static final String invoice_apply = httpInterface.URL +"invoice_apply";
    /** 提现最小额度*/
    public static final String get_money = httpInterface.HEAD + "index.php/index/get_money";

    /**
     * Separate server method from my_order_info further down; the names differ, so the two are not
     * interchangeable.
     */
    public static final String get_my_order_info = httpInterface.URL+"get_my_order_info";


    /**
     * 订单记录
     */
    public static final String my_order_list = httpInterface.URL+"my_order_list";
    /**
     * 确认无误
     */
    public static final String order_recomment = httpInterface.URL+"order_recomment";

    /**
     * 订单详情
     */
    public static final String my_order_info = httpInterface.URL+"my_order_info";
    /**
     * 取消订单
     */
    public static final String qx_order= httpInterface.URL + "qx_order";
    /**
     * 检测是否可以发票
     */
    public static final String get_can_invoice= httpInterface.URL +"get_can_invoice";
    /**
     * 发票历史
     */
    public static final String invoice_list = httpInterface.URL+"invoice_list";
    /** 预约模式下的一系列接口*/
    public static String make_order = httpInterface.URL+"make_order";
    /** 年检下单接口*/
    public static String make_yearcheck_order = httpInterface.URL+"make_yearcheck_order";
    /** 查询预约订单列表*/
    public static String yearcheck_list = httpInterface.URL+"yearcheck_list";
    /** 取消预约订单*/
    public static String destroy_yearcheck_order = httpInterface.URL+"destroy_yearcheck_order";
    /** 年检订单评价*/
    public static String yearcheck_recoment = httpInterface.URL+"yearcheck_recoment";
    /** 查询当前订单状态*/
    public static String get_order_status = httpInterface.URL+"get_order_status";

    /** 邀请码 start*/
    /** 绑定推广码*/
    public static String binding_promotion_code = httpInterface.URL+"binding_promotion_code";
    /** 查询推广码*/
    public static String select_promotion_code = httpInterface.URL+"select_promotion_code";
    /**
     * sure_promotion and get_invite_code belong to the invite-code group opened above; like the
     * rest of that group they are non-final and can be reassigned at runtime.
     */
    public static String sure_promotion = httpInterface.URL+"sure_promotion";
    public static String get_invite_code = httpInterface.URL+"get_invite_code";
    /** 邀请码end*/
    /** 地址start*/
    /** 首页查询最近的地址*/
    public static String get_histoty_address =httpInterface.URL + "get_histoty_address";
    /** 地址end*/
    /** 获取城市列表*/
    public static String get_city = httpInterface.URL + "get_city";
    /** 是否为老冰*/
    public static String check_laobing = httpInterface.URL + "check_laobing";
    /** 我的商户*/
    public static final String merchant_info = httpInterface.URL+"merchant_info";
    /**
     * Charge and payment-notification addresses under URL; these three are non-final, unlike most
     * endpoints here.
     */
    public static String get_service_charge = httpInterface.URL + "get_service_charge";
    public static String yinlian_charge = httpInterface.URL+"yinlian_charge";
    public static String alipay_notify = httpInterface.URL + "alipay_notify";
    /**检查更新*/
    public static final String check_update = httpInterface.URL+"check_update";
    /** 获取商户类型*/
    public static final String get_merchant_type = httpInterface.URL +"get_merchant_type";
    /** 获取附近商户*/
    public static final String get_near_merchant = httpInterface.URL+"get_near_merchant";

    /** 获取司机地址*/
    public static final String get_driver_address = httpInterface.URL+"get_driver_address";
    //充值
    public static final String charge_card = httpInterface.URL+"charge_card";

    /**微信支付生成预支付*/
    public static final String create_wxpay_order = httpInterface.URL+"create_wxpay_order";

    /**查看微信支付状态*/
    public static final String check_wxpay_order =httpInterface.URL + "check_wxpay_order";
    /** 意见反馈*/
    public static final String suggestion_feedback = httpInterface.URL+"suggestion_feedback";
    /**
     * Holds only the method name, not a full address, while suggestion_feedback just above is that
     * name appended to URL; the two cannot be swapped.
     */
    public static final String SUGGESTION_FEEDBACK = "suggestion_feedback";
    public static final String get_beauty_driver = httpInterface.URL+"get_beauty_driver";
    /** 周围司机*/
    public static final String get_near_driver = httpInterface.URL+"get_near_driver";
    /** 公告*/
    public static final String gonggao_check = httpInterface.URL+"gonggao_check";
    /** 扫一扫接口*/
    public static final String scan_it = httpInterface.URL+"saomiao";

    /** 代驾费历史*/
    public static final String get_service_charge_count = httpInterface.URL+"service_charge_count";
    /** 获取评论*/
    public static final String get_driver_comment = httpInterface.URL+"get_driver_comment";

    /** 下单*/
    public static final String MAKE_ORDER = "make_order";

    /** 推荐人信息*/
    public static final String TUI_JIAN_REN = "tuijian_info";
    /**我的收入*/
    public static final String EARNING_LIST = "earning_list";

    //关于代驾
    //代驾链接
    public static final String about_replace_drive_adjinsmobile19 = httpInterface.HEAD + "index.php/actives/adjinsmobile19";
    /**
     * Fixed absolute address over http on its own host; it ignores HEAD, so the
     * safeclient.legacy_base property does not redirect it.
     */
    public static final String about_replace_drive_sijibm = "http://www.drive-service.example/index.php/Index/sijibm/url/sijibm_wx";
    /**
     * A static page under manager/data/ on HEAD rather than an InterfaceUser method, so it moves
     * with the property.
     */
    public static final String about_replace_drive_insurance = httpInterface.HEAD + "manager/data/insurance.html";

    /** 关于我们start*/
    public static final String service_agreement = httpInterface.HEAD + "manager/data/protocol.html";
    /**
     * Privacy agreement page, in the same manager/data/ folder as service_agreement.
     */
    public static final String secret_service_agreement = httpInterface.HEAD + "manager/data/protocol-secret.html";
    public static final String vipprotocol = httpInterface.HEAD + "/manager/data/vipprotocol.html";
    /**
     * Resolves to HEAD plus manager/data/about_us.html and follows the property like the other
     * HEAD-based pages.
     */
    public static final String about_us = httpInterface.HEAD + "manager/data/about_us.html";
    /** 关于我们end*/
    /** 分享活动链接*/
    public static final String SHARE_ACTIVITY = "http://share.drive-service.example/Share.html?code=";

    /** 违章查询*/
    public static final String ILLEGAL = "illegal";


    private final String order_status = URL;
}
