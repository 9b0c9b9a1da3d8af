/*
 * b0 wraps each f2.h_2 delegate in a new model.p_2 before handing it to listener f.a.
 */
package com.google.android.gms.maps;

final class I_2 extends j2.L_2 {
    final c_2.u_2 f;

    I_2(c_2 owner, c_2.u_2 listener) {
        this.f = listener;
    }

    @Override
    public final void b0(f2.h_2 delegate) {
        this.f.a(new com.google.android.gms.maps.model.p_2(delegate));
    }
}
