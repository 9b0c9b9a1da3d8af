/*
 * zzb returns whatever listener f.a() returns, so the listener alone decides the boolean result.
 */
package com.google.android.gms.maps;

final class C_2 extends j2.E_2 {
    final c_2.r_2 f;

    C_2(c_2 owner, c_2.r_2 listener) {
        this.f = listener;
    }

    @Override
    public final boolean zzb() {
        return this.f.a();
    }
}
