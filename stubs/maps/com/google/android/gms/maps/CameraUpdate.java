// Stand-in (stubs/maps) for the Maps SDK's CameraUpdate: a camera move made by CameraUpdateFactory (the first
// commit's own class) through the in-memory delegate the stand-in map installs.
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.b_2;

public final class CameraUpdate {
    private final b_2 wrapped;

    CameraUpdate(b_2 wrapped) {
        this.wrapped = wrapped;
    }

    b_2 getWrapped() {
        return wrapped;
    }
}
