// Stand-in (stubs/maps) for Google Maps SDK internals (play-services-maps is not served, and its map renders only
// through Google Play services on a device). Compile-only: the first commit's obfuscated listener wrappers in
// com/google/android/gms/maps extend these; the stand-in GoogleMap never creates them.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.view.View;

/** The map's listener interfaces under the shortened names the wrappers use. */
public final class c_2 {
    private c_2() {}

    public interface b_2 { View a(com.google.android.gms.maps.model.l_2 marker); View b(com.google.android.gms.maps.model.l_2 marker); }
    public interface c_3 { void c(); }
    public interface d_2 { void a(); }
    public interface e_2 { void a(); }
    public interface f_2 { void a(int reason); }
    public interface g_2 { void a(com.google.android.gms.maps.model.f_2 circle); }
    public interface h_2 { void a(com.google.android.gms.maps.model.i_2 groundOverlay); }
    public interface i_2 { void a(); void b(com.google.android.gms.maps.model.k_2 building); }
    public interface k_2 { void a(com.google.android.gms.maps.model.l_2 marker); }
    public interface m_2 { void a(com.google.android.gms.maps.model.LatLng latLng); }
    public interface n_2 { void a(); }
    public interface r_2 { boolean a(); }
    public interface s_2 { void a(Location location); }
    public interface t_2 { void a(com.google.android.gms.maps.model.o_2 poi); }
    public interface u_2 { void a(com.google.android.gms.maps.model.p_2 polygon); }
    public interface v_2 { void a(com.google.android.gms.maps.model.r_2 polyline); }
    public interface w_2 { void a(Bitmap bitmap); }
}
