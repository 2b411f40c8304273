// Stand-in for the sign-in response parcel read by callback code 9:
// a Parcelable carrying one value so that instances can be told apart.
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class h_2 implements Parcelable {
    public static final Parcelable.Creator<h_2> CREATOR = new Parcelable.Creator<h_2>() {
        @Override
        public h_2 createFromParcel(Parcel in) {
            return new h_2(in.readString());
        }

        @Override
        public h_2[] newArray(int size) {
            return new h_2[size];
        }
    };

    public final String a;

    public h_2(String a) {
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
