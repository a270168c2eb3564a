/*
 * Callback through which a changed location arrives as a BDLocation.
 */
package com.evmevik.safeclient.application;

import com.baidu.location.BDLocation;

/**
 * 定位变化通知（AdjApplication.settingWholeParamterLocation）
 */
public interface ApplicationLocationListener {
    void locationChange(BDLocation location);
}
