package com.evmevik.safeclient.ui.map.manager;

/**
 * 确认订单页的地图帮助类。The work it has to do there (location layer with heading, locating through
 * the screen's BDLocationListener, centring on the last fix, the map's lifecycle) is what
 * ReserveOrderMapHelper already does, so getInstance hands out that one shared helper.
 */
public class OrderMapHelper {

    private OrderMapHelper() {
    }

    public static ReserveOrderMapHelper getInstance() {
        return ReserveOrderMapHelper.getInstance();
    }
}
