// Stand-in (stubs/maps): one camera move, as the in-memory camera-update delegate describes it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

abstract class CameraMove {
    /**
     * These zoom limits are fixed and apply to every move here, whereas the real map's limits
     * depend on the map type and place.
     */
    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    abstract CameraPosition applyTo(CameraPosition current, int mapWidth, int mapHeight);

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static final class To extends CameraMove {
        private final LatLng target;

        To(LatLng target) {
            this.target = target;
        }

        @Override
        CameraPosition applyTo(CameraPosition current, int mapWidth, int mapHeight) {
            return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
        }
    }

    static final class ZoomBy extends CameraMove {
        private final float amount;

        ZoomBy(float amount) {
            this.amount = amount;
        }

        @Override
        CameraPosition applyTo(CameraPosition current, int mapWidth, int mapHeight) {
            return new CameraPosition(current.target, clamp(current.zoom + amount), current.tilt, current.bearing);
        }
    }

    /** Centres the bounds and picks the largest zoom at which they fit the given size less the padding. */
    static final class Fit extends CameraMove {
        private final LatLngBounds bounds;
        private final int width;
        private final int height;
        private final int padding;

        Fit(LatLngBounds bounds, int width, int height, int padding) {
            this.bounds = bounds;
            this.width = width;
            this.height = height;
            this.padding = padding;
        }

        @Override
        CameraPosition applyTo(CameraPosition current, int mapWidth, int mapHeight) {
            // When the map has no size yet, each side falls back to 1 pixel and the fit still
            // runs, whereas the real newLatLngBounds(bounds, padding) throws before the map is
            // laid out.
            int w = Math.max(1, (width > 0 ? width : mapWidth) - 2 * padding);
            int h = Math.max(1, (height > 0 ? height : mapHeight) - 2 * padding);
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            if (lngSpan < 0) lngSpan += 360.0;
            double latSpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
            // At zoom z the world is 256 * 2^z pixels wide (Web Mercator).
            double zoomX = lngSpan > 0 ? log2(w * 360.0 / (lngSpan * 256.0)) : MAX_ZOOM;
            double zoomY = latSpan > 0 ? log2(h * 2.0 * Math.PI / (latSpan * 256.0)) : MAX_ZOOM;
            return new CameraPosition(bounds.getCenter(), clamp((float) Math.min(zoomX, zoomY)), current.tilt, current.bearing);
        }

        private static double mercatorY(double latitude) {
            double rad = Math.toRadians(latitude);
            return Math.log(Math.tan(Math.PI / 4 + rad / 2));
        }

        private static double log2(double v) {
            return Math.log(v) / Math.log(2);
        }
    }
}
