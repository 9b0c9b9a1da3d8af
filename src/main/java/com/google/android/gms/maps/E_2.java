/*
 * zzb simply calls listener f.a() with no arguments and returns nothing.
 */
package com.google.android.gms.maps;

final class E_2 extends j2.u_2 {
    final c_2.n_2 f;

    E_2(c_2 owner, c_2.n_2 listener) {
        this.f = listener;
    }

    @Override
    public final void zzb() {
        this.f.a();
    }
}
