package base;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.verbs.AppUtils;

/**
 * Installs verbs.db from the assets into AppUtils.getDataDir(context), where DatabaseHelper opens
 * it. An installed copy is kept, so the user's flags and notes survive a restart.
 */
public class AppInitializer {
    public static void initialize(Context context) {
        File target = new File(AppUtils.getDataDir(context), "verbs.db");
        if (target.exists()) {
            return;
        }
        try {
            target.getParentFile().mkdirs();
            InputStream in = context.getAssets().open("verbs.db");
            OutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
