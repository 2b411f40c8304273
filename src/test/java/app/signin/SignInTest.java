/*
 * Exercises a binder sign-in interface at the parcel level. One test sends a sign-in call through
 * SignInServiceProxy to a hand-built Binder and checks what that Binder unpacks, in order. The
 * other tests push raw transactions into a SignInCallbackStub through deliver, which fails if any
 * written byte is left unread. The stub's only visible effect is adding result values to
 * completed, so that list shows which codes finish a sign-in.
 */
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
import com.google.android.gms.internal.base.Codecs;
import com.google.android.gms.signin.internal.AuthAccountResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Holds each value passed to onSignInComplete, in arrival order; it stays empty when no
     * delivered code completes a sign-in.
     */
    private final List<String> completed = new ArrayList<>();

    private final SignInCallbackStub callback = new SignInCallbackStub() {
        @Override
        public void onSignInComplete(SignInResult result) {
            completed.add(result.value);
        }
    };

    /**
     * Writes the non-null marker 1 and then the object's fields, the same layout
     * Parcel.writeTypedObject produces, so each argument is read back as a present typed object.
     */
    private static void writeTyped(Parcel parcel, Parcelable value) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    /** Sends one call to the callback stub and checks that it read all it was sent. */
    private void deliver(int code, Parcelable... args) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The interface token is written first, before any argument, matching the order a proxy
        // writes a call.
        data.writeInterfaceToken(callback.getInterfaceDescriptor());
        for (Parcelable arg : args) {
            writeTyped(data, arg);
        }
        // A false return means the stub did not handle the code, so an unknown code fails here.
        assertTrue(callback.transact(code, data, reply, 0));
        // Zero remaining bytes proves the stub read exactly what was written; if code 7 read the
        // Status but skipped the account, the account's bytes would remain and this check would
        // fail.
        assertEquals("unread bytes for code " + code, 0, data.dataAvail());
        // Rethrows any exception the stub wrote into the reply, so a failure inside the stub fails
        // the test instead of going unseen.
        reply.readException();
    }

    @Test
    public void signInSendsRequestThenCallbackBinder() throws Exception {
        List<Object> received = new ArrayList<>();
        // Stands in for the remote service and records three things in order: the transaction
        // code, the request's value and the callback binder.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws if the proxy wrote a different descriptor, so this line also checks the
                // interface token.
                data.enforceInterface("com.google.android.gms.signin.internal.ISignInService");
                received.add(code);
                received.add(Codecs.createParcelable(data, SignInRequest.CREATOR).value);
                received.add(data.readStrongBinder());
                reply.writeNoException();
                return true;
            }
        };

        new SignInServiceProxy(service).signIn(new SignInRequest("request"), callback);

        assertEquals(3, received.size());
        assertEquals(12, received.get(0));
        assertEquals("request", received.get(1));
        // The callback is an in-process binder, so readStrongBinder returns the stub object
        // itself, and identity can be checked with assertSame.
        assertSame(callback, received.get(2));
    }

    @Test
    public void code8CompletesSignInWithTheParcelledResult() throws Exception {
        deliver(8, new SignInResult("done"));

        assertEquals(List.of("done"), completed);
    }

    @Test
    public void readOnlyCodesConsumeTheirArguments() throws Exception {
        // Each argument list matches what that code reads; codes 3, 4, 6, 7 and 9 are all consumed
        // in full, yet none of them completes a sign-in.
        deliver(3, new AuthAccountResult("auth"), new SignInResponse("response"));
        deliver(4, new Status(4));
        deliver(6, new Status(6));
        deliver(7, new Status(7), new GoogleSignInAccount("account"));
        deliver(9, new CallbackResponse("response"));

        assertTrue(completed.isEmpty());
    }
}
