/*
 * h forwards each LatLng it receives straight to listener f.a, unchanged and unwrapped.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

final class Q_2 extends j2.s_2 {
    final c_2.m_2 f;

    Q_2(c_2 owner, c_2.m_2 listener) {
        this.f = listener;
    }

    @Override
    public final void h(LatLng latLng) {
        this.f.a(latLng);
    }
}
