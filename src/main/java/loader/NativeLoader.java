package loader;

import android.content.Context;

/**
 * Loads a native library of the app by its name ("germanverb" gives libgermanverb.so).
 */
public class NativeLoader {
    public static void load(Context context, String name) {
        System.loadLibrary(name);
    }
}
