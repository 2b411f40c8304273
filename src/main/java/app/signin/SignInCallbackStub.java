package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.signin.b_2;
import app.signin.h_2;
import app.signin.l_2;

/**
 * Binder stub for the sign-in callback interface. f3 dispatches each incoming transaction by its
 * code.
 */
public abstract class SignInCallbackStub extends p1.b_2 implements SignInCallbacks {
   public SignInCallbackStub() {
      super("com.google.android.gms.signin.internal.ISignInCallbacks");
   }

   @Override
   protected final boolean f3(int code, Parcel data, Parcel reply, int flags) {
      // Only code 8 reaches onSignInComplete. Codes 3, 4, 6, 7 and 9 read their arguments from the
      // parcel and then drop them.
      switch(code) {
         case 3:
            c1.b_2 authResult = p1.c_2.<c1.b_2>a(data, c1.b_2.CREATOR);
            b_2 signInResponse = p1.c_2.<b_2>a(data, b_2.CREATOR);
            break;
         case 4:
         case 6:
            Status status = p1.c_2.<Status>a(data, Status.CREATOR);
            break;
         case 7:
            Status status2 = p1.c_2.<Status>a(data, Status.CREATOR);
            GoogleSignInAccount account = p1.c_2.<GoogleSignInAccount>a(data, GoogleSignInAccount.CREATOR);
            break;
         case 8:
            this.onSignInComplete(p1.c_2.<l_2>a(data, l_2.CREATOR));
            break;
         case 9:
            h_2 response = p1.c_2.<h_2>a(data, h_2.CREATOR);
            break;
         default:
            // Unknown codes return false, and no reply is written for them.
            return false;
      }

      // Every handled code ends with a no-exception reply.
      reply.writeNoException();
      return true;
   }
}
