package com.evmevik.dada.info;

/**
 * 服务器返回的基本结构: code "1" 成功, "0" 无数据, "-1" 出错, "token_error" 登录失效;
 * errorMsg 为出错说明
 */
public class BaseInfo {
    private String code;
    private String errorMsg;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
