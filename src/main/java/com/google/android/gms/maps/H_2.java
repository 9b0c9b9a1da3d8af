/*
 * z0 wraps each f2.y_2 delegate in a new model.f_2 and passes that to listener f.a.
 */
package com.google.android.gms.maps;

import j2.s0_2;

final class H_2 extends s0_2 {
    final c_2.g_2 f;

    H_2(c_2 owner, c_2.g_2 listener) {
        this.f = listener;
    }

    @Override
    public final void z0(f2.y_2 delegate) {
        this.f.a(new com.google.android.gms.maps.model.f_2(delegate));
    }
}
