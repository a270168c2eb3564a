/*
 * Adds to BaseView what network screens need: messages, a loading indicator, string lookup and
 * navigation to an activity with extras, optionally for a result.
 */
package com.evmevik.dada.views.interfaces;

import android.os.Bundle;

/**
 * 需要访问网络的界面
 */
public interface BaseNetView extends BaseView {

    void showMsg(String msg);

    void showLoadding(String msg);

    void hideLoadding();

    String getStringFromResoure(int id);

    void moveToNext();

    void toActivity(Class activityClass, Bundle extars);

    void toActivityForResult(Class activityClass, Bundle extars, int requestCode);
}
