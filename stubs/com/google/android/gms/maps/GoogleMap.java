// Stand-in for Google Maps (a renderer): keeps its camera and markers; animations finish on the main thread, drags move the camera.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private float minZoom = 2f;
    private Runnable animation;
    private CancelableCallback animationCallback;
    Runnable onChange = () -> {};

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        onChange.run();
        return marker;
    }

    public void clear() {
        markers.clear();
        onChange.run();
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public CameraPosition getCameraPosition() { return camera; }

    public void setMinZoomPreference(float minZoomPreference) {
        minZoom = Math.min(minZoomPreference, 21f);
        setCamera(camera.target, camera.zoom);
    }

    public void moveCamera(CameraUpdate update) {
        stopAnimation();
        setCamera(update.target, update.zoom);
    }

    public void animateCamera(CameraUpdate update) { animateCamera(update, null); }

    /**
     * Nothing moves gradually here: the camera jumps to the target in one post to the main looper,
     * whereas the real map animates over time; onFinish runs right after that jump.
     */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        stopAnimation();
        animationCallback = callback;
        animation = () -> {
            animation = null;
            animationCallback = null;
            setCamera(update.target, update.zoom);
            if (callback != null) callback.onFinish();
        };
        main.post(animation);
    }

    /** A drag of (dx, dy) pixels: stops any animation and moves the target the opposite way (Web Mercator, 256dp tiles). */
    void drag(float dx, float dy, float density) {
        if (!uiSettings.gesturesEnabled) return;
        stopAnimation();
        double size = 256 * density * Math.pow(2, camera.zoom);
        double x = (camera.target.longitude + 180) / 360 * size - dx;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size - dy;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        setCamera(new LatLng(lat, x / size * 360 - 180), camera.zoom);
    }

    private void stopAnimation() {
        CancelableCallback callback = animationCallback;
        if (animation != null) main.removeCallbacks(animation);
        animation = null;
        animationCallback = null;
        if (callback != null) callback.onCancel();
    }

    private void setCamera(LatLng target, float zoom) {
        camera = CameraPosition.fromLatLngZoom(target, Math.max(minZoom, Math.min(21f, zoom)));
        onChange.run();
    }
}
