// Stand-in (stubs/playservices) for Play services' LocationResult (play-services-location; its AAR clashes with the
// stand-ins in stubs/location). Compile-only: the first commit's app/location/LocationCallbackStub reads it from a
// binder transaction; no job reaches it.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationResult implements Parcelable {
    public static final Parcelable.Creator<LocationResult> CREATOR = new Parcelable.Creator<LocationResult>() {
        @Override
        public LocationResult createFromParcel(Parcel source) {
            throw new UnsupportedOperationException("Google Play services location results are not available here");
        }

        @Override
        public LocationResult[] newArray(int size) {
            return new LocationResult[size];
        }
    };

    private LocationResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("Google Play services location results are not available here");
    }
}
