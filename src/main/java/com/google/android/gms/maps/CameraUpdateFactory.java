/*
 * Builds each CameraUpdate by asking a j2.a_2 delegate, which e must set first. A factory method
 * called before that throws with the not-initialized message. Each method null-checks its
 * argument, forwards it to the delegate, and rethrows a RemoteException as model.u_2, which needs
 * no throws clause.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public abstract class CameraUpdateFactory {
    /**
     * Shared by every caller; each call to e replaces it.
     */
    private static j2.a_2 a;

    public static CameraUpdate newLatLng(LatLng latLng) {
        Preconditions.checkNotNull(latLng, "latLng must not be null");
        try {
            return new CameraUpdate(f().a0(latLng));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.u_2(e);
        }
    }

    public static CameraUpdate zoomIn() {
        try {
            return new CameraUpdate(f().n0());
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.u_2(e);
        }
    }

    public static CameraUpdate zoomOut() {
        try {
            return new CameraUpdate(f().l1());
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.u_2(e);
        }
    }

    /**
     * Rejects null, so once set, the delegate cannot be cleared through this method.
     */
    public static void e(j2.a_2 delegate) {
        a = Preconditions.checkNotNull(delegate);
    }

    private static j2.a_2 f() {
        // Throws NullPointerException with the not-initialized message while a is still null.
        return Preconditions.checkNotNull(a, "CameraUpdateFactory is not initialized");
    }

    /**
     * i, i2 and i3 are passed to U0 unchanged and in the same order.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds latLngBounds, int i, int i2, int i3) {
        Preconditions.checkNotNull(latLngBounds, "bounds must not be null");
        try {
            return new CameraUpdate(f().U0(latLngBounds, i, i2, i3));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.u_2(e);
        }
    }
}
