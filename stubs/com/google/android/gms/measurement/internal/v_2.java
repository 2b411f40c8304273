// Stand-in for the Play services measurement user attribute parcel:
// a Parcelable carrying one value so that instances can be told apart.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class v_2 implements Parcelable {
    public static final Parcelable.Creator<v_2> CREATOR = new Parcelable.Creator<v_2>() {
        @Override
        public v_2 createFromParcel(Parcel in) {
            return new v_2(in.readString());
        }

        @Override
        public v_2[] newArray(int size) {
            return new v_2[size];
        }
    };

    public final String a;

    public v_2(String a) {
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
