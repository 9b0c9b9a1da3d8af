/*
 * zzb triggers listener f.a() with no arguments and no result.
 */
package com.google.android.gms.maps;

import j2.m0_2;

final class O_2 extends m0_2 {
    final c_2.d_2 f;

    O_2(c_2 owner, c_2.d_2 listener) {
        this.f = listener;
    }

    @Override
    public final void zzb() {
        this.f.a();
    }
}
