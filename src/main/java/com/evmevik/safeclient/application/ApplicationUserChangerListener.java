/*
 * Callback that receives refreshed user data as a UserBean.
 */
package com.evmevik.safeclient.application;

import com.evmevik.safeclient.model.UserBean;

/**
 * 用户信息刷新后通知（Mydata_CallBack2）
 */
public interface ApplicationUserChangerListener {
    void userDataChange(UserBean data);
}
