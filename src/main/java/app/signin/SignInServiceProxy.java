package app.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.signin.j_2;

public final class SignInServiceProxy extends p1.a_2 implements IInterface {
   SignInServiceProxy(IBinder binder) {
      super(binder, "com.google.android.gms.signin.internal.ISignInService");
   }

   /**
    * The request is written before the callback binder, and that order is the argument layout sent
    * with transaction 12.
    */
   public final void signIn(j_2 request, SignInCallbacks callback) throws RemoteException {
      Parcel parcel = this.a();
      p1.c_2.b(parcel, request);
      p1.c_2.c(parcel, callback);
      this.J0(12, parcel);
   }
}
