package app.signin;

import android.os.IInterface;

import app.signin.l_2;

public interface SignInCallbacks extends IInterface {
    /**
     * Called by the binder stub when transaction code 8 arrives, with its parcelled result.
     */
    void onSignInComplete(l_2 status);
}
