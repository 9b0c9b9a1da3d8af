/*
 * Client-side LocationListener2 bound to a remote binder under the location-listener descriptor;
 * its package-private constructor is reached through LocationListenerStub.asInterface.
 */
package app.location;

import android.os.IBinder;

import binder.BaseProxy;

public final class LocationListenerProxy extends BaseProxy implements LocationListener2 {
    LocationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
