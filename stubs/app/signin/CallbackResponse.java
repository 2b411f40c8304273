// Stand-in for the sign-in response parcel read by callback code 9:
// a Parcelable carrying one value so that instances can be told apart.
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class CallbackResponse implements Parcelable {
    public static final Parcelable.Creator<CallbackResponse> CREATOR = new Parcelable.Creator<CallbackResponse>() {
        @Override
        public CallbackResponse createFromParcel(Parcel in) {
            return new CallbackResponse(in.readString());
        }

        @Override
        public CallbackResponse[] newArray(int size) {
            return new CallbackResponse[size];
        }
    };

    public final String value;

    public CallbackResponse(String value) {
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
