// Stand-in (stubs/playservices) for a Play services internal that the first commit's
// app/signin/SignInFallbackBuilder hands its options object to before it fails. Compile-only: no job reaches it,
// and nothing of the options object is used, so it does nothing.
package lifecycle;

public final class LifecycleHolder {
    private LifecycleHolder() {
    }

    public static void hold(Object options) {
    }
}
