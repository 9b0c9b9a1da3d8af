/*
 * zzb calls listener f.c(), not a(), and returns nothing.
 */
package com.google.android.gms.maps;

import j2.k0_2;

final class P_2 extends k0_2 {
    final c_2.c_3 f;

    P_2(c_2 owner, c_2.c_3 listener) {
        this.f = listener;
    }

    @Override
    public final void zzb() {
        this.f.c();
    }
}
