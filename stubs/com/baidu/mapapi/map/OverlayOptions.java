// Stand-in for the Baidu Map SDK's OverlayOptions (the SDK, a renderer with native code, can't be had
// here): what an overlay is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
