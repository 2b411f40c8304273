package base;

import android.app.Application;

/**
 * The application class that TitanApplication builds on.
 */
public class BaseApplication extends Application {
}
