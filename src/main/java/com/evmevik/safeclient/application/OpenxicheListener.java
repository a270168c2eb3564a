package com.evmevik.safeclient.application;

/**
 * 洗车开关通知（Mydata_CallBack2）：0 关 ： 1 开
 */
public interface OpenxicheListener {
    void open(int open);
}
