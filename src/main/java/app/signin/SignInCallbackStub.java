/*
 * Receives sign-in callback transactions over Binder and turns them into calls on this object.
 * dispatchTransaction decodes each transaction's parcel arguments by code, and code 8 passes its
 * decoded SignInResult to onSignInComplete, which subclasses implement. Each recognized code ends
 * by writing an empty no-exception reply and returning true.
 */
package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.BaseStub;
import com.google.android.gms.internal.base.Codecs;
import com.google.android.gms.signin.internal.AuthAccountResult;

/**
 * Binder stub for the sign-in callback interface. dispatchTransaction dispatches each incoming
 * transaction by its code.
 */
public abstract class SignInCallbackStub extends BaseStub implements SignInCallbacks {
   public SignInCallbackStub() {
      // The descriptor passed to the base class names the interface this stub serves.
      super("com.google.android.gms.signin.internal.ISignInCallbacks");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      switch(code) {
         case 3:
            AuthAccountResult authResult = Codecs.createParcelable(data, AuthAccountResult.CREATOR);
            SignInResponse signInResponse = Codecs.createParcelable(data, SignInResponse.CREATOR);
            break;
         case 4:
         case 6:
            Status status = Codecs.createParcelable(data, Status.CREATOR);
            break;
         case 7:
            Status status2 = Codecs.createParcelable(data, Status.CREATOR);
            GoogleSignInAccount account = Codecs.createParcelable(data, GoogleSignInAccount.CREATOR);
            break;
         case 8:
            this.onSignInComplete(Codecs.createParcelable(data, SignInResult.CREATOR));
            break;
         case 9:
            CallbackResponse response = Codecs.createParcelable(data, CallbackResponse.CREATOR);
            break;
         default:
            // An unrecognized code returns false without writing anything to the reply, so the
            // transaction is left unhandled here.
            return false;
      }

      reply.writeNoException();
      return true;
   }
}
