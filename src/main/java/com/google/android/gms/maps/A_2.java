/*
 * Passes each a(...) callback on to listener f, wrapping its f2.e_2 delegate in a new model.l_2
 * every time.
 */
package com.google.android.gms.maps;

final class A_2 extends j2.o_2 {
    final c_2.k_2 f;

    A_2(c_2 owner, c_2.k_2 listener) {
        this.f = listener;
    }

    @Override
    public final void a(f2.e_2 delegate) {
        this.f.a(new com.google.android.gms.maps.model.l_2(delegate));
    }
}
