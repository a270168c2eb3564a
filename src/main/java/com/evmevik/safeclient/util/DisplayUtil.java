/*
 * Resets the density of the given Resources to the device's stable density, so layouts ignore the
 * user's display-size setting. The Configuration is edited in place and then applied again with
 * updateConfiguration.
 */
package com.evmevik.safeclient.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtil {

    /** 不随系统"显示大小"(densityDpi) 改变: 恢复设备原本的密度 */
    public static void disabledDisplayDpiChange(Resources res) {
        Configuration configuration = res.getConfiguration();
        configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        res.updateConfiguration(configuration, res.getDisplayMetrics());
    }
}
