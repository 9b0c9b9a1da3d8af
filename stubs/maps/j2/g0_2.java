// Stand-in (stubs/maps) for Google Maps SDK internals (play-services-maps is not served, and its map renders only
// through Google Play services on a device). Compile-only: the first commit's obfuscated listener wrappers in
// com/google/android/gms/maps extend these; the stand-in GoogleMap never creates them.
package j2;

public abstract class g0_2 {
    public abstract com.google.android.gms.dynamic.b_2 a(f2.e_2 marker);
    public abstract com.google.android.gms.dynamic.b_2 j(f2.e_2 marker);
}
