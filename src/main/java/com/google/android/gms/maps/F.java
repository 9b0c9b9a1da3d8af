/*
 * Routes two callbacks to listener f: e1 wraps its f2.b_2 delegate in a new model.k_2 for f.b, and
 * zzb calls f.a.
 */
package com.google.android.gms.maps;

final class F extends j2.k_2 {
    final c_2.i_2 f;

    F(c_2 owner, c_2.i_2 listener) {
        this.f = listener;
    }

    @Override
    public final void e1(f2.b_2 delegate) {
        this.f.b(new com.google.android.gms.maps.model.k_2(delegate));
    }

    @Override
    public final void zzb() {
        this.f.a();
    }
}
