/*
 * Base for in-process location listeners registered under the listener descriptor; asInterface
 * maps a binder to a local LocationListener2 or wraps it in a LocationListenerProxy.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;

import binder.BaseStub;

public abstract class LocationListenerStub extends BaseStub implements LocationListener2 {
    public static LocationListener2 asInterface(IBinder iBinder) {
        // This uses the same descriptor as the constructor and the proxy; a binder without a local
        // LocationListener2 falls through to a proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
        if (queryLocalInterface instanceof LocationListener2) {
            return (LocationListener2) queryLocalInterface;
        }

        return new LocationListenerProxy(iBinder);
    }

    protected LocationListenerStub() {
        super("com.google.android.gms.location.ILocationListener");
    }
}
