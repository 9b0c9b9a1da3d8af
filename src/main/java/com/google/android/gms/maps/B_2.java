/*
 * Both callbacks wrap the f2.e_2 delegate in a new model.l_2. a asks listener f.a for a result and
 * j asks f.b, and each returns that result wrapped by ObjectWrapper as a dynamic.b_2.
 */
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.ObjectWrapper;

import j2.g0_2;

final class B_2 extends g0_2 {
    final c_2.b_2 f;

    B_2(c_2 owner, c_2.b_2 listener) {
        this.f = listener;
    }

    @Override
    public final com.google.android.gms.dynamic.b_2 a(f2.e_2 delegate) {
        return ObjectWrapper.wrap(this.f.a(new com.google.android.gms.maps.model.l_2(delegate)));
    }

    @Override
    public final com.google.android.gms.dynamic.b_2 j(f2.e_2 delegate) {
        return ObjectWrapper.wrap(this.f.b(new com.google.android.gms.maps.model.l_2(delegate)));
    }
}
