/*
 * Receives location-callback binder transactions and turns each one into a call on the abstract
 * ILocationCallback methods. asInterface gives callers either the in-process object or a
 * LocationCallbackProxy for a remote binder.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import binder.BaseStub;
import binder.ParcelReader;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends BaseStub implements ILocationCallback {
    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    public static ILocationCallback asInterface(IBinder binder) {
        // A binder whose local interface is an ILocationCallback is returned as is, avoiding a
        // parcel round trip; any other binder gets a proxy.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
        if (queryLocalInterface instanceof ILocationCallback) {
            return (ILocationCallback) queryLocalInterface;
        }

        return new LocationCallbackProxy(binder);
    }

    // Transaction codes: 1 = location result, 2 = availability change, 3 = completed.
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            LocationResult locationResult = (LocationResult) ParcelReader.readParcelable(data, LocationResult.CREATOR);
            // The payload is read and finishRead is called before the callback runs; code 2 keeps
            // the same order.
            ParcelReader.finishRead(data);
            onLocationResult(locationResult);
        } else if (code == 2) {
            LocationAvailability locationAvailability = (LocationAvailability) ParcelReader.readParcelable(data, LocationAvailability.CREATOR);
            ParcelReader.finishRead(data);
            onLocationAvailability(locationAvailability);
        } else {
            // Any code other than 1, 2 or 3 returns false, reporting the transaction as unhandled;
            // code 3 reads no payload.
            if (code != 3)
                return false;

            onCompleted();
        }

        return true;
    }
}
