/*
 * B passes each model.o_2 value straight to listener f.a, with no wrapping.
 */
package com.google.android.gms.maps;

final class L_2 extends j2.J_2 {
    final c_2.t_2 f;

    L_2(c_2 owner, c_2.t_2 listener) {
        this.f = listener;
    }

    @Override
    public final void B(com.google.android.gms.maps.model.o_2 poi) {
        this.f.a(poi);
    }
}
