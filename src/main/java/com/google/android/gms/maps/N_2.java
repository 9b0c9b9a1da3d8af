/*
 * zzb calls listener f.a(), passing nothing and returning nothing.
 */
package com.google.android.gms.maps;

import j2.o0_2;

final class N_2 extends o0_2 {
    final c_2.e_2 f;

    N_2(c_2 owner, c_2.e_2 listener) {
        this.f = listener;
    }

    @Override
    public final void zzb() {
        this.f.a();
    }
}
