package com.evmevik.safeclient.application;

/**
 * 保养开关通知（Mydata_CallBack2）：0 关 ： 1 开
 */
public interface OpenbaoyangListener {
    void open(int open);
}
