// Stand-in (stubs/maps) for Google Maps SDK internals (play-services-maps is not served, and its map renders only
// through Google Play services on a device). Compile-only: the first commit's obfuscated listener wrappers in
// com/google/android/gms/maps extend these; the stand-in GoogleMap never creates them.
package j2;

public abstract class N_2 {
    public abstract void n1(f2.k_2 polyline);
}
