package app.location;

import android.os.IInterface;

/**
 * The location listener binder interface ("com.google.android.gms.location.ILocationListener"), as
 * LocationListenerStub and LocationListenerProxy implement it. No method of it is called here.
 */
public interface LocationListener2 extends IInterface {
}
