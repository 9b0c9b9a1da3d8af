// Stand-in (stubs/playservices) for Play services' LocationAvailability (play-services-location; its AAR clashes with
// the stand-ins in stubs/location). Compile-only: the first commit's app/location/LocationCallbackStub reads it from
// a binder transaction; no job reaches it.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationAvailability implements Parcelable {
    public static final Parcelable.Creator<LocationAvailability> CREATOR = new Parcelable.Creator<LocationAvailability>() {
        @Override
        public LocationAvailability createFromParcel(Parcel source) {
            throw new UnsupportedOperationException("Google Play services location availability is not available here");
        }

        @Override
        public LocationAvailability[] newArray(int size) {
            return new LocationAvailability[size];
        }
    };

    private LocationAvailability() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("Google Play services location availability is not available here");
    }
}
