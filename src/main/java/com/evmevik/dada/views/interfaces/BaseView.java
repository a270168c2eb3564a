/*
 * Minimal screen contract: show a network error, finish, and run work on the UI thread.
 */
package com.evmevik.dada.views.interfaces;

/**
 * 界面的基本能力
 */
public interface BaseView {

    void showNetErr(String errMsg);

    void finish();

    void runOnUiThread(Runnable runnable);
}
