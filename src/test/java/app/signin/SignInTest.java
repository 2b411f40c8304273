package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final List<String> completed = new ArrayList<>();

    private final SignInCallbackStub callback = new SignInCallbackStub() {
        @Override
        public void onSignInComplete(l_2 result) {
            completed.add(result.a);
        }
    };

    private static void writeTyped(Parcel parcel, Parcelable value) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    /** Sends one call to the callback stub and checks that it read all it was sent. */
    private void deliver(int code, Parcelable... args) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(callback.getInterfaceDescriptor());
        for (Parcelable arg : args) {
            writeTyped(data, arg);
        }
        assertTrue(callback.transact(code, data, reply, 0));
        assertEquals("unread bytes for code " + code, 0, data.dataAvail());
        reply.readException();
    }

    @Test
    public void signInSendsRequestThenCallbackBinder() throws Exception {
        List<Object> received = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.signin.internal.ISignInService");
                received.add(code);
                received.add(p1.c_2.a(data, j_2.CREATOR).a);
                received.add(data.readStrongBinder());
                reply.writeNoException();
                return true;
            }
        };

        new SignInServiceProxy(service).signIn(new j_2("request"), callback);

        assertEquals(3, received.size());
        assertEquals(12, received.get(0));
        assertEquals("request", received.get(1));
        assertSame(callback, received.get(2));
    }

    @Test
    public void code8CompletesSignInWithTheParcelledResult() throws Exception {
        deliver(8, new l_2("done"));

        assertEquals(List.of("done"), completed);
    }

    @Test
    public void readOnlyCodesConsumeTheirArguments() throws Exception {
        deliver(3, new c1.b_2("auth"), new b_2("response"));
        deliver(4, new Status(4));
        deliver(6, new Status(6));
        deliver(7, new Status(7), new GoogleSignInAccount("account"));
        deliver(9, new h_2("response"));

        assertTrue(completed.isEmpty());
    }
}
