/*
 * Callback contract for sign-in; a result arrives through onSignInComplete.
 */
package app.signin;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
    void onSignInComplete(SignInResult result);
}
