// Stand-in (stubs/maps) for Google Maps SDK internals (play-services-maps is not served, and its map renders only
// through Google Play services on a device). Compile-only: the first commit's obfuscated listener wrappers in
// com/google/android/gms/maps extend these; the stand-in GoogleMap never creates them.
package j2;

public abstract class L_2 {
    public abstract void b0(f2.h_2 polygon);
}
