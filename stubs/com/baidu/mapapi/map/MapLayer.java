// Stand-in for the Baidu Map SDK's MapLayer (the SDK, a renderer with native code, can't be had
// here): the map's layers.
package com.baidu.mapapi.map;

public enum MapLayer {
    MAP_LAYER_OVERLAY,
    MAP_LAYER_LOCATION,
    MAP_LAYER_INDOOR_POI,
    MAP_LAYER_POI_MARKER
}
