// Stand-in (stubs/maps) for the Maps SDK's GoogleMap (the real one draws through Google Play services on a
// device). It holds the markers, polylines, camera position and info window that the app gives it, runs the
// app's listeners and info window adapter as the real map would, and lets a caller look at what it holds
// (getMarkers, getPolylines, getInfoWindowView) or tap a marker (performMarkerClick) the way a user would.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    private final View mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), CameraMove.MIN_ZOOM, 0, 0);
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowCloseListener infoWindowCloseListener;
    private Marker infoWindowMarker;
    private View infoWindowView;
    private int markerSeq;

    private final Marker.Host host = new Marker.Host() {
        @Override
        public void showInfoWindow(Marker marker) {
            if (!markers.contains(marker)) return;
            if (infoWindowMarker != null && infoWindowMarker != marker) hideInfoWindow(infoWindowMarker);
            View view = null;
            if (infoWindowAdapter != null) {
                view = infoWindowAdapter.getInfoWindow(marker);
                if (view == null) view = infoWindowAdapter.getInfoContents(marker);
            }
            infoWindowMarker = marker;
            infoWindowView = view;
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (infoWindowMarker != marker) return;
            infoWindowMarker = null;
            infoWindowView = null;
            if (infoWindowCloseListener != null) infoWindowCloseListener.onInfoWindowClose(marker);
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return infoWindowMarker == marker;
        }

        @Override
        public void remove(Marker marker) {
            hideInfoWindow(marker);
            markers.remove(marker);
        }
    };

    GoogleMap(View mapView) {
        this.mapView = mapView;
        // As the real SDK does when a map starts: CameraUpdateFactory gets its delegate.
        CameraUpdateFactory.e(new CameraUpdateFactoryDelegate());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        infoWindowCloseListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(host, "m" + (markerSeq++), options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline[] made = new Polyline[1];
        made[0] = new Polyline(options, () -> polylines.remove(made[0]));
        polylines.add(made[0]);
        return made[0];
    }

    /** Removes every marker and polyline (an open info window closes without telling the close listener). */
    public void clear() {
        infoWindowMarker = null;
        infoWindowView = null;
        markers.clear();
        polylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        CameraMove move = ObjectWrapper.unwrap(update.getWrapped());
        cameraPosition = move.applyTo(cameraPosition, mapView != null ? mapView.getWidth() : 0, mapView != null ? mapView.getHeight() : 0);
    }

    /** Without a renderer there is nothing to animate: the camera is where the move ends. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    // ---- looking at the stand-in map, and tapping it

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /** The view the info window adapter made for the marker whose info window is open, or null. */
    public View getInfoWindowView() {
        return infoWindowView;
    }

    /** A tap on a marker: the click listener runs; unless it consumes the tap, the map centres the marker
     *  and opens its info window, as the real map's default does. */
    public void performMarkerClick(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        moveCamera(new CameraUpdate(new CameraUpdateFactoryDelegate().a0(marker.getPosition())));
        marker.showInfoWindow();
    }
}
