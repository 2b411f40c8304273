// Stand-in for the Play services parcel helpers: typed parcelable reads and writes, and
// interface binders.
package p1;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 {
    private c_2() {
    }

    /** Reads a presence int, then the body when it is nonzero; null otherwise. */
    public static <T> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Writes a presence int, then the body when the value is not null. */
    public static void b(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void c(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
