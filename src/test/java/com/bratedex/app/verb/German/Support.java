/*
 * Base class for the app's Robolectric tests. Before each test it resets the DatabaseHelper
 * singleton's connection so db() does not reuse the previous test's database. It also provides
 * helpers shared by subclasses: database access and queries, running the main looper by time or
 * until a condition holds, and clicking an item in the latest popup menu.
 */
package com.bratedex.app.verb.German;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.verbs.DatabaseHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the app's tests: each test starts on a fresh copy of verbs.db, as a fresh install does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Support {
    /**
     * Set before every test; subclasses pass it to app code as the Context.
     */
    protected Application app;

    @Before
    public void freshDatabase() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // DatabaseHelper is a static singleton: drop the connection a previous test opened.
        Field field = DatabaseHelper.class.getDeclaredField("database");
        field.setAccessible(true);
        // Reads the field through reflection on the instance getInstance() returns, then nulls it
        // so the next getDatabase(app) call cannot hand back the previous test's connection.
        field.set(DatabaseHelper.getInstance(), null);
    }

    protected SQLiteDatabase db() {
        return DatabaseHelper.getInstance().getDatabase(app);
    }

    /**
     * Arguments bind to ? placeholders in order; the result is column 0 of the first row, and the
     * cursor is closed before returning.
     */
    protected int queryInt(String sql, String... args) {
        Cursor c = db().rawQuery(sql, args);
        c.moveToFirst();
        int value = c.getInt(0);
        c.close();
        return value;
    }

    protected static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due within that
        // window; idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms (about 5 s) without failing, so callers must assert
        // the condition themselves afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks the item at position of the popup menu on screen. */
    protected static void clickPopupItem(int position) {
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Passes a null view; the position and its adapter item id are what the list's item-click
        // listener receives.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        idle(0);
    }

    /**
     * Searches depth-first and returns the first ListView found, or null if the tree has none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
