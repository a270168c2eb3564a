/*
 * Each constant pairs an int code with its cached string form and a message that HttpUtil passes
 * to onError. Only OK counts as success: the static isSuccess tests a raw code taken from a
 * response body, and the instance form tests a constant.
 */
package com.evmevik.safeclient.http;

/**
 * 对于后台的响应状态码的业务区分，将不同的状态码描述包装到上层使用，
 * 如果有新的状态码需要处理需在这里进行描述。
 * 程序内部错误的状态码为负数，业务成功状态码为正整
 * 该类用于在框架层对http响应的状态码进行类型区分，以及对用户提供错误信息
 */
public enum StateCode {
    OK(1000, "业务成功"),
    // 后台返回token无效
    TOKEN_ERROR(-999,"token无效"),
    NET_ERROR(-20000, "网络请求错误，请稍后再试"),
    EMPTY_BODY(-20001, "响应体为空"),
    HTTP_ERROR_CODE(-20002,"HTTP返回非200响应"),
    BAD_RESPONSE(-20003, "服务器返回格式错误"),
    NO_FINISH_ORDER(-3,"存在未完成订单");


    private final int stateCode; // 业务错误码
    private final String stateCodeStr; // 错误码的字符串格式，且使用final
    private final String msg; // 有错误码的描述

    StateCode(int stateCode, String msg) {
        this.stateCode = stateCode;
        // Formatted once, so getStateCodeStr returns, for example, "-20001" for EMPTY_BODY without
        // converting again.
        this.stateCodeStr = String.valueOf(stateCode);
        this.msg = msg;
    }

    public static boolean isSuccess(int code) {
        return code == OK.stateCode;
    }

    public boolean isSuccess() {
        return this.stateCode == OK.stateCode;
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getStateCodeStr() {
        return stateCodeStr;
    }

    public String getMsg() {
        return msg;
    }
}
