package com.evmevik.safeclient.util;

/** 与 ViewUtil 同: dip2px */
public class DensityUtil extends ViewUtil {
}
