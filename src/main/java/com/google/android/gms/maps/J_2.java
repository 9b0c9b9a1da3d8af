/*
 * n1 wraps each f2.k_2 delegate in a new model.r_2 and forwards it to listener f.a.
 */
package com.google.android.gms.maps;

final class J_2 extends j2.N_2 {
    final c_2.v_2 f;

    J_2(c_2 owner, c_2.v_2 listener) {
        this.f = listener;
    }

    @Override
    public final void n1(f2.k_2 delegate) {
        this.f.a(new com.google.android.gms.maps.model.r_2(delegate));
    }
}
