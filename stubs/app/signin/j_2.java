// Stand-in for the sign-in request parcel sent with transaction 12:
// a Parcelable carrying one value so that instances can be told apart.
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class j_2 implements Parcelable {
    public static final Parcelable.Creator<j_2> CREATOR = new Parcelable.Creator<j_2>() {
        @Override
        public j_2 createFromParcel(Parcel in) {
            return new j_2(in.readString());
        }

        @Override
        public j_2[] newArray(int size) {
            return new j_2[size];
        }
    };

    public final String a;

    public j_2(String a) {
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
