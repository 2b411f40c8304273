/*
 * Holds one shared SQLiteDatabase for verbs.db and writers for the flag and remember columns;
 * getDatabase opens it lazily and reopens it after something closes it. The writers use the field
 * directly, so getDatabase must have been called first. Until then their update throws, and the
 * exception is caught and printed.
 */
package app.verbs;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseHelper {
    private static final DatabaseHelper instance = new DatabaseHelper();
    SQLiteDatabase database;

    public static DatabaseHelper getInstance(){
        return instance;
    }

    private DatabaseHelper(){
        database = null;
    }

    /**
     * Synchronized so concurrent first calls open the file only once. Reopening matters because
     * VerbDatabase's bulk clears and getVerbState close the shared handle. If opening fails, the
     * exception is printed and the previous value is returned, which may be null or a closed
     * database.
     */
    public synchronized SQLiteDatabase getDatabase(Context context) {
        try {
            if (database == null) {
                // OPEN_READWRITE opens without creating the file, so verbs.db must already exist.
                database = SQLiteDatabase.openDatabase(AppUtils.getDataDir(context).toString() + "/verbs.db", null, SQLiteDatabase.OPEN_READWRITE);
            }
            else if (!database.isOpen()) {
                database = SQLiteDatabase.openDatabase(AppUtils.getDataDir(context).toString() + "/verbs.db", null, SQLiteDatabase.OPEN_READWRITE);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        return database;
    }

    public void setFlag(int _id, boolean flagged) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("flag", flagged ? 1 : 0);
            database.update("verb", cv, "_id = " + _id, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateFlag(String table, int flag, int _id){
        try {
            ContentValues cv = new ContentValues();
            cv.put("flag", flag);
            database.update(table, cv, " _id = ? ", new String[]{_id + ""});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setRemember(int _id, boolean remember) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("isremember", remember ? 1 : 0);
            database.update("verb", cv, "_id = " + _id, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
