package com.evmevik.safeclient.application;

import com.evmevik.safeclient.model.UserBean;

/**
 * 用户信息回调
 */
public interface UserInfoCallback {
    void onUserInfo(UserBean user);
}
