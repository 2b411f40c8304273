// Stand-in for the Play services measurement conditional user property parcel:
// a Parcelable carrying one value so that instances can be told apart.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class d_2 implements Parcelable {
    public static final Parcelable.Creator<d_2> CREATOR = new Parcelable.Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel in) {
            return new d_2(in.readString());
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };

    public final String a;

    public d_2(String a) {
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
