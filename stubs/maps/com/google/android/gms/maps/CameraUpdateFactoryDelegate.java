// Stand-in (stubs/maps) for the Maps SDK's camera-update factory delegate, which the real SDK hands to
// CameraUpdateFactory when a map starts: here the moves are plain objects that GoogleMap applies.
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

final class CameraUpdateFactoryDelegate implements j2.a_2 {
    @Override
    public b_2 a0(LatLng latLng) {
        return ObjectWrapper.wrap(new CameraMove.To(latLng));
    }

    @Override
    public b_2 n0() {
        return ObjectWrapper.wrap(new CameraMove.ZoomBy(1.0f));
    }

    @Override
    public b_2 l1() {
        return ObjectWrapper.wrap(new CameraMove.ZoomBy(-1.0f));
    }

    @Override
    public b_2 U0(LatLngBounds bounds, int width, int height, int padding) {
        return ObjectWrapper.wrap(new CameraMove.Fit(bounds, width, height, padding));
    }
}
