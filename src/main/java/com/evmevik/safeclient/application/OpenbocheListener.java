package com.evmevik.safeclient.application;

/**
 * 便车开关通知（Mydata_CallBack2）：0 关 ： 1 开
 */
public interface OpenbocheListener {
    void open(int open);
}
