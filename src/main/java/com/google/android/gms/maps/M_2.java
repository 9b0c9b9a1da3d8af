/*
 * b forwards its int argument unchanged to listener f.a.
 */
package com.google.android.gms.maps;

import j2.q0_2;

final class M_2 extends q0_2 {
    final c_2.f_2 f;

    M_2(c_2 owner, c_2.f_2 listener) {
        this.f = listener;
    }

    @Override
    public final void b(int i) {
        this.f.a(i);
    }
}
