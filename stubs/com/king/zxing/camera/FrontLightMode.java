// Stand-in for ZXingLite 1.1's FrontLightMode (ZXingLite 1.1 is not served): when the torch is on.
package com.king.zxing.camera;

public enum FrontLightMode {
    ON,
    AUTO,
    OFF
}
