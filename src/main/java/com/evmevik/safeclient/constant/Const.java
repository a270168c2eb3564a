/*
 * Shared key names, broadcast action names, Chinese prompt texts and image-cache sizes, grouped by
 * screen or feature into static nested classes. Everything is a fixed literal except
 * ImageLoadContant.CACHEPATH, which is computed by a call.
 */
package com.evmevik.safeclient.constant;

import com.evmevik.frame.util.AbFileUtil;

/**
 * Holds only static members; callers read Const.X or Const.Nested.X and never need an instance.
 */
public class Const {

    /**
     * Key names rather than display text; editing a value means anything stored or passed under
     * the old value no longer matches.
     */
    public static final String SAVE_CITY_LIST = "save_city_list";
    public static final String CALL_DRIVER_MAP = "select_call_driver_map";
    public static final String PARAMS_LOCATION = "params_location";
    /** 获得地图数据库的广播变量*/
    public static final String ACTION_GET_LOCATION = "com.adj.safeclient.MAP_GET_LOCATION_DB";
    /** 微信支付结果广播*/
    public static final String WX_PAY_RES_ACTION = "wx_pay_res_action";
    /** 提示请选择预约时间*/
    public static final String Appointment = "请选择预约时间";
    /** 提示请先登录*/
    public static final String nologin_call = "请您先登录后下单！";
    /**
     * Same prompt as nologin_call, worded for viewing instead of ordering.
     */
    public static final String nologin_check = "请您先登录后查看！";
    /** 解析数据错误*/
    public static final String json_error = "数据解析失败，请稍后重试！";
    /** 请先登录*/
    public static final String nologin = "请先登录！";


    /**
     * CACHEPATH is not a compile-time constant, so first use of this nested class runs
     * AbFileUtil.getImageDownFullDir() once and the directory stays fixed for the life of the
     * process.
     */
    public static final class ImageLoadContant{
        public static final String CACHEPATH = AbFileUtil.getImageDownFullDir();
        /**
         * Hard-coded data directory for the package com.evmevik.safeclient; it is independent of
         * CACHEPATH.
         */
        public static final String ROOTPATH = "/data/data/com.evmevik.safeclient/";
        /**
         * 1024*1024*2 evaluates to 2,097,152 and CACHESIZE's 1024*1024*50 to 52,428,800, both well
         * inside int range.
         */
        public static final int MEMORYSIZE = 1024*1024*2;
        public static final int CACHESIZE = 1024*1024*50;
        public static final int DOWNLOADSIZE = 5;
    }
    public static final class Net_err {

        public static final String net_connet_fail = "网络连接失败";
        public static final String net_timeout = "网络连接超时";
        public static final String net_notused = "网络不可用，请检查网络";
        public static final String net_wrong = "网络异常";
        public static final String wrong_data = "数据异常";

    }
    public static final class Login_MakedWord {

        public static final String send_auth_fail = "验证码发送失败";
        public static final String send_auth_success = "验证码发送成功";
        public static final String no_phone = "手机号码不能为空";
        public static final String wrong_phone = "请输入正确的手机号码";
        public static final String no_auth_code = "请输入验证码！";
        public static final String wrong_auth_code = "请输入正确的验证码";
        public static final String no_send_auth_code = "请先获取验证码";
        public static final String login_fail = "登录失败";
        public static final String auth_code_is_timeOUT = "验证码已失效，请重新获取验证码";
        public static final String login_sucess = "登录成功";

    }

    /**
     * is_past means the coupon is already bound, not expired; is_fail_time is the expired message.
     */
    public static final class Coupon_err {

        public static final String no_have_coupon = "该优惠券不存在";
        public static final String is_past = "已绑定该优惠券";
        public static final String is_success = "优惠券充值成功";
        public static final String wrong_coupon = "无效优惠券";
        public static final String youself_coupon = "自己的推广码";
        public static final String is_fail_time = "该优惠券已过期";
        public static final String is_binded = "该设备已绑定过";
        public static final String is_fail_for_cishuchaoguo = "使用次数已用完";

    }

    /**
     * Fields here without final are mutable statics any class may reassign, while the final ones
     * are constants inlined into callers when they compile.
     */
    public static final class Map_MakeWork {

        /** 填写联系人*/
        public static String enter_number = "请填写联系人手机号码！";
        /** 暂无公告*/
        public static String no_announcement = "暂无公告！";
        /** 下单失败*/
        public static String is_fail = "下单失败";
        /*** 用户ID错误*/
        public static String no_userid = "用户ID有错";
        /*** 定位错误*/
        public static final String no_location = "定位出现异常，请重新定位！";
        /*** 登录*/
        public static final String no_login = "请登录后再叫代驾！";

        /*** 司机不能被下单*/
        public static String driver_isnot_free = "指定司机不在空闲中";
        /*** 预约时间错误*/
        public static String wrong_time = "预约时间有错";
        /** 30秒不能重复叫代驾*/
        public static String thirty_count = "30秒内不能重复下单";
        /*** 不能给自己下单*/
        public static String to_oneself = "客观，不能给自己下单哦";
        public static String please_enter_payer = "请输入付款人！";

        public static String recognition_failure = "二维码扫码识别失败！";
    }

}
