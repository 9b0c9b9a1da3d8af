package app.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import binder.BaseProxy;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Cross-process wrapper for the ILocationCallback descriptor. LocationCallbackStub.asInterface
 * returns it for non-local binders; each call is a one-way transaction with the codes the stub reads.
 */
final class LocationCallbackProxy extends BaseProxy implements ILocationCallback {
    LocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public void onLocationResult(LocationResult result) {
        send(1, result, true);
    }

    @Override
    public void onLocationAvailability(LocationAvailability availability) {
        send(2, availability, true);
    }

    @Override
    public void onCompleted() {
        send(3, null, false);
    }

    /** A payload is written as a presence flag, then the object, as ParcelReader reads it. */
    private void send(int code, Parcelable payload, boolean hasPayload) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(getInterfaceDescriptor());
            if (hasPayload) {
                if (payload == null) {
                    data.writeInt(0);
                } else {
                    data.writeInt(1);
                    payload.writeToParcel(data, 0);
                }
            }
            asBinder().transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
    }
}
