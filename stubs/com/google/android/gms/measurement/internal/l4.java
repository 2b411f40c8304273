// Stand-in for the Play services measurement event parcel:
// a Parcelable carrying one value so that instances can be told apart.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class l4 implements Parcelable {
    public static final Parcelable.Creator<l4> CREATOR = new Parcelable.Creator<l4>() {
        @Override
        public l4 createFromParcel(Parcel in) {
            return new l4(in.readString());
        }

        @Override
        public l4[] newArray(int size) {
            return new l4[size];
        }
    };

    public final String a;

    public l4(String a) {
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
