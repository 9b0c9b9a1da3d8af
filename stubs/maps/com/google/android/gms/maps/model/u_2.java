// Stand-in (stubs/maps) for the Maps SDK's RuntimeRemoteException, under the shortened name the first commit's
// CameraUpdateFactory uses.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class u_2 extends RuntimeException {
    public u_2(RemoteException cause) {
        super(cause);
    }
}
