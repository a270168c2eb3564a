// Stand-in for the Baidu Map SDK's BaiduMap (the SDK, a renderer with native code, can't be had
// here): draws nothing, but keeps the status, overlays, location data and listeners the code sets
// and calls them back as the SDK does: the map-loaded callback once the MapView is laid out, the
// status-change listener after animateMapStatus/setMapStatus or a drag on the map, the
// marker-click listener for a tap on a marker's point. Callbacks come later on the main looper.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Status changes in this stub replace the status at once and post the start, change and finish
 * callbacks together, unlike the SDK, which moves the map over time and reports onMapStatusChange
 * repeatedly while it does.
 */
public class BaiduMap {
    /** The SDK's REASON_GESTURE and REASON_DEVELOPER_ANIMATION of OnMapStatusChangeListener. */
    private static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;
    /** A tap this near (in pixels) to a marker's point clicks the marker. */
    private static final int MARKER_TAP_SLOP = 48;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(com.baidu.stub.PlaceList.DEFAULT.latitude,
            com.baidu.stub.PlaceList.DEFAULT.longitude), 12f);
    private boolean loaded;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private OnMapLoadedCallback onMapLoadedCallback;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private OnMapTouchListener onMapTouchListener;
    private OnMarkerClickListener onMarkerClickListener;
    private float downX;
    private float downY;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Only stored in this stub; no location layer is drawn, unlike the SDK.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        setMyLocationConfiguration(configuration);
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    /**
     * Does nothing in this stub, unlike the SDK, where it sets whether taps on that layer are
     * handled.
     */
    public void setLayerClickable(MapLayer layer, boolean clickable) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(status, mapView.getWidth(), mapView.getHeight());
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(status), REASON_DEVELOPER_ANIMATION);
    }

    /**
     * durationMs is ignored in this stub, so the status jumps at once, unlike the SDK, which
     * animates the change over that many milliseconds.
     */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        changeStatus(update.applyTo(status), REASON_DEVELOPER_ANIMATION);
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(status), REASON_DEVELOPER_ANIMATION);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Called by the MapView once it has a size: the map is loaded. */
    void onLaidOut() {
        if (loaded) {
            return;
        }
        loaded = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onMapLoadedCallback != null) {
                    onMapLoadedCallback.onMapLoaded();
                }
            }
        });
    }

    /** A touch on the map surface: a drag moves the map, a tap on a marker clicks it. */
    boolean onTouch(MotionEvent event) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            if (Math.abs(dx) > MARKER_TAP_SLOP / 2 || Math.abs(dy) > MARKER_TAP_SLOP / 2) {
                if (uiSettings.scrollGesturesEnabled) {
                    Point center = new Point(mapView.getWidth() / 2 - (int) dx, mapView.getHeight() / 2 - (int) dy);
                    changeStatus(new MapStatus(getProjection().fromScreenLocation(center), status.zoom), REASON_GESTURE);
                }
            } else {
                clickMarkerAt(event.getX(), event.getY());
            }
        }
        return true;
    }

    private void clickMarkerAt(float x, float y) {
        if (onMarkerClickListener == null) {
            return;
        }
        Projection projection = getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).position != null) {
                Point point = projection.toScreenLocation(((Marker) overlay).position);
                if (Math.abs(point.x - x) <= MARKER_TAP_SLOP && Math.abs(point.y - y) <= MARKER_TAP_SLOP) {
                    onMarkerClickListener.onMarkerClick((Marker) overlay);
                    return;
                }
            }
        }
    }

    private void changeStatus(final MapStatus newStatus, final int reason) {
        final MapStatus oldStatus = status;
        status = newStatus;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = onMapStatusChangeListener;
                if (listener == null) {
                    return;
                }
                listener.onMapStatusChangeStart(oldStatus);
                listener.onMapStatusChangeStart(oldStatus, reason);
                listener.onMapStatusChange(newStatus);
                listener.onMapStatusChangeFinish(newStatus);
            }
        });
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        default void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
