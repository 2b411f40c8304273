// Stand-in for the Play services measurement user attribute parcel:
// a Parcelable carrying one value so that instances can be told apart.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAttributeParcel implements Parcelable {
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new Parcelable.Creator<UserAttributeParcel>() {
        @Override
        public UserAttributeParcel createFromParcel(Parcel in) {
            return new UserAttributeParcel(in.readString());
        }

        @Override
        public UserAttributeParcel[] newArray(int size) {
            return new UserAttributeParcel[size];
        }
    };

    public final String value;

    public UserAttributeParcel(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
