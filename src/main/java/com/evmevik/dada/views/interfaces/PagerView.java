package com.evmevik.dada.views.interfaces;

/**
 * 分页加载的界面
 */
public interface PagerView extends BaseNetView {

    void loaddingMore();

    void loaddingMoreFail();

    void loaddingMoreAll();

    void loaddingMoreSucceed();
}
