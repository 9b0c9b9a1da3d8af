/*
 * Binder interface that delivers location results, availability changes and a completion signal;
 * LocationCallbackStub maps incoming transactions onto these three methods.
 */
package app.location;

import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface ILocationCallback extends IInterface {
    void onLocationResult(LocationResult result);

    void onLocationAvailability(LocationAvailability availability);

    void onCompleted();
}
