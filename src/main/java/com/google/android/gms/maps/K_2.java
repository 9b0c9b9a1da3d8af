/*
 * Delivers a Bitmap to listener f.a by either of two paths. B1 unwraps an ObjectWrapper-wrapped
 * object and casts it to Bitmap, while g0 passes its Bitmap straight through.
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;

import j2.T_2;

final class K_2 extends T_2 {
    final c_2.w_2 f;

    K_2(c_2 owner, c_2.w_2 listener) {
        this.f = listener;
    }

    @Override
    public final void B1(com.google.android.gms.dynamic.b_2 wrappedBitmap) {
        this.f.a((Bitmap) ObjectWrapper.unwrap(wrappedBitmap));
    }

    @Override
    public final void g0(Bitmap bitmap) {
        this.f.a(bitmap);
    }
}
