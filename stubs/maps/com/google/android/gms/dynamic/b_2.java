// Stand-in (stubs/maps) for Play services' IObjectWrapper (the handle objects cross the SDK's binder with), under
// the shortened name the first commit's maps classes use.
package com.google.android.gms.dynamic;

public interface b_2 {
}
