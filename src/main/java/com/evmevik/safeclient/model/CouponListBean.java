package com.evmevik.safeclient.model;

public class CouponListBean {

    public static class CouponListInfo {
    }
}
