// Stand-in for the Play services measurement app metadata parcel:
// a Parcelable carrying one value so that instances can be told apart.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class u4 implements Parcelable {
    public static final Parcelable.Creator<u4> CREATOR = new Parcelable.Creator<u4>() {
        @Override
        public u4 createFromParcel(Parcel in) {
            return new u4(in.readString());
        }

        @Override
        public u4[] newArray(int size) {
            return new u4[size];
        }
    };

    public final String a;

    public u4(String a) {
        this.a = a;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(a);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
