/*
 * h1 wraps each f2.B_2 delegate in a new model.i_2 and passes it to listener f.a.
 */
package com.google.android.gms.maps;

import j2.u0_2;

final class G_2 extends u0_2 {
    final c_2.h_2 f;

    G_2(c_2 owner, c_2.h_2 listener) {
        this.f = listener;
    }

    @Override
    public final void h1(f2.B_2 delegate) {
        this.f.a(new com.google.android.gms.maps.model.i_2(delegate));
    }
}
