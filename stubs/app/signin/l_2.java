// Stand-in for the sign-in result parcel passed to onSignInComplete:
// a Parcelable carrying one value so that instances can be told apart.
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class l_2 implements Parcelable {
    public static final Parcelable.Creator<l_2> CREATOR = new Parcelable.Creator<l_2>() {
        @Override
        public l_2 createFromParcel(Parcel in) {
            return new l_2(in.readString());
        }

        @Override
        public l_2[] newArray(int size) {
            return new l_2[size];
        }
    };

    public final String a;

    public l_2(String a) {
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
