/*
 * Client-side proxy for a remote sign-in service: signIn packs a request and a callback binder
 * into a parcel and sends it as transaction 12, and results come back later through that callback.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.BaseProxy;
import com.google.android.gms.internal.base.Codecs;


public final class SignInServiceProxy extends BaseProxy implements IInterface {
   SignInServiceProxy(IBinder binder) {
      super(binder, "com.google.android.gms.signin.internal.ISignInService");
   }

   public final void signIn(SignInRequest request, SignInCallbacks callback) throws RemoteException {
      Parcel parcel = this.obtainAndWriteInterfaceToken();
      Codecs.writeParcelable(parcel, request);
      // Sent as a binder so the service can call back into it, for example into a
      // SignInCallbackStub.
      Codecs.writeStrongBinder(parcel, callback);
      this.transactAndReadException(12, parcel);
   }
}
