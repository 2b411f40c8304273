/*
 * Static Android helpers: centered short toasts, dp-to-pixel conversion, first-letter
 * capitalizing, choice of the app's database folder, hiding the soft keyboard and an orientation
 * check.
 */
package app.verbs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;

public abstract class AppUtils {
    public static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // densityDpi divided by the 160 dpi baseline gives the scale; at 480 dpi, 10 dp becomes 10
        // × 3 = 30 px.
        return valueInDp * (metrics.densityDpi / 160f);
    }

    public static String capitalize(String s) {
        // Needs at least one character: an empty string throws StringIndexOutOfBoundsException and
        // null throws NullPointerException.
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    public static File getDataDir(Context context)
    {
        try {
            // Uses app-specific external storage when it is mounted and internal storage
            // otherwise; both branches end in the same relative folder, where DatabaseHelper looks
            // for verbs.db.
            boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            if (externalStorageAvailable) {
                return new File(context.getExternalFilesDir(null), ".ExampleStudio/db");
            } else {
                return new File(context.getFilesDir(), ".ExampleStudio/db");
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
            // Callers get null when the folder cannot be worked out.
            return null;
        }
    }

    public static void hideKeyboard(Activity activity){
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
