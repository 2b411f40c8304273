/*
 * Caches Typeface objects loaded from assets, keyed by asset path, so each font file is read once
 * per process; the lock on the table makes concurrent first requests load a file once.
 */
package app.verbs;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public abstract class FontCache {
    private static final Hashtable fontCache = new Hashtable();

    public static Typeface getTypeface(Context context, String assetPath) {
        synchronized (fontCache) {
            if (!fontCache.containsKey(assetPath)) {
                try {
                    fontCache.put(assetPath, Typeface.createFromAsset(context.getAssets(), assetPath));
                } catch (Exception e) {
                    return null;
                }
            }
            return (Typeface) fontCache.get(assetPath);
        }
    }
}
