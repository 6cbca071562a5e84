// Stand-in for Google Maps (a renderer): a fragment whose view draws the map's markers around its camera target and drags it.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapView(inflater.getContext(), map);
    }

    private static final class MapView extends View {
        private final GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX, lastY;

        MapView(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            map.onChange = this::invalidate;
            setBackgroundColor(Color.rgb(232, 236, 226));
        }

        /**
         * Only one-finger drags move the map; pinch zoom, rotation and tilt, which the library
         * supports, do nothing here.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!map.getUiSettings().gesturesEnabled) return false;
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                map.drag(event.getX() - lastX, event.getY() - lastY, getResources().getDisplayMetrics().density);
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }

        /**
         * No map tiles are drawn: each visible marker becomes a red circle with its title, and any
         * icon set in MarkerOptions is never shown.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float density = getResources().getDisplayMetrics().density;
            double size = 256 * density * Math.pow(2, map.getCameraPosition().zoom);
            double[] center = project(map.getCameraPosition().target, size);
            for (Marker marker : map.markers) {
                if (!marker.isVisible()) continue;
                double[] p = project(marker.getPosition(), size);
                float x = (float) (p[0] - center[0] + getWidth() / 2.0), y = (float) (p[1] - center[1] + getHeight() / 2.0);
                paint.setColor(Color.rgb(219, 68, 55));
                canvas.drawCircle(x, y, 8 * density, paint);
                if (marker.getTitle() != null) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextSize(12 * density);
                    canvas.drawText(marker.getTitle(), x + 12 * density, y, paint);
                }
            }
        }

        private static double[] project(LatLng latLng, double size) {
            double sin = Math.sin(Math.toRadians(latLng.latitude));
            return new double[] {(latLng.longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
        }
    }
}
