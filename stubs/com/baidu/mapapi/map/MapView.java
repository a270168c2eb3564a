// Stand-in for the Baidu Map SDK's MapView (the SDK, a renderer with native code, can't be had
// here): a FrameLayout holding, like the SDK's, the map surface (child 0) and the logo (child 1),
// and its BaiduMap. It draws no map; touches on the surface go to the BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MapView extends FrameLayout {
    private final BaiduMap baiduMap = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        init();
    }

    private void init() {
        View surface = new View(getContext()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return baiduMap.onTouch(event);
            }
        };
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new ImageView(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (right > left && bottom > top) {
            baiduMap.onLaidOut();
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void setMapCustomStyleEnable(boolean enable) {
    }

    public void setMapCustomStyle(MapCustomStyleOptions options, CustomMapStyleCallBack callBack) {
    }
}
