// Stand-in for the sign-in response parcel read by callback code 3:
// a Parcelable carrying one value so that instances can be told apart.
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class b_2 implements Parcelable {
    public static final Parcelable.Creator<b_2> CREATOR = new Parcelable.Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in.readString());
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    public final String a;

    public b_2(String a) {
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
