// Stand-in for the Baidu Map SDK's MapCustomStyleOptions (the SDK, a renderer with native code, can't be had
// here): where a custom map style is read from.
package com.baidu.mapapi.map;

public class MapCustomStyleOptions {
    String localCustomStylePath;

    public MapCustomStyleOptions localCustomStylePath(String path) {
        localCustomStylePath = path;
        return this;
    }
}
