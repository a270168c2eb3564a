package com.evmevik.safeclient.ui.map.manager;

/**
 * 围栏地图帮助类。The confirm-order screen only releases it with the screen: the fence is drawn by
 * DistrictMulchMapHelper and tested by GuideMapHelper, so nothing is held here and onDestroy has
 * nothing to release.
 */
public class FenceMapHelper {

    private FenceMapHelper() {
    }

    public static FenceMapHelper getInstance() {
        return SingletonFactory.instance;
    }

    private static class SingletonFactory {

        private static FenceMapHelper instance = new FenceMapHelper();
    }

    public void onDestroy() {
    }
}
