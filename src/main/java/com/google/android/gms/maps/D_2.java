/*
 * Hands each Location that arrives through k0 directly to listener f.a.
 */
package com.google.android.gms.maps;

import android.location.Location;

final class D_2 extends j2.H_2 {
    final c_2.s_2 f;

    D_2(c_2 owner, c_2.s_2 listener) {
        this.f = listener;
    }

    @Override
    public final void k0(Location location) {
        this.f.a(location);
    }
}
