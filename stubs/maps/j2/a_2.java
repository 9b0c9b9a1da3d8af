// Stand-in (stubs/maps) for the Maps SDK's camera-update factory delegate (ICameraUpdateFactoryDelegate), under
// the shortened name the first commit's CameraUpdateFactory uses. The stand-in map installs an in-memory one.
package j2;

import android.os.RemoteException;

import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface a_2 {
    /** newLatLng */
    b_2 a0(LatLng latLng) throws RemoteException;

    /** zoomIn */
    b_2 n0() throws RemoteException;

    /** zoomOut */
    b_2 l1() throws RemoteException;

    /** newLatLngBounds(bounds, width, height, padding) */
    b_2 U0(LatLngBounds bounds, int width, int height, int padding) throws RemoteException;
}
