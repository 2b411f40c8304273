/*
 * Reads and updates per-verb state in the verb table, namely the flag, note and isremember
 * columns, keyed by _id. Each method takes the shared handle from DatabaseHelper.getDatabase,
 * catches and prints any exception, and returns a default value instead of failing. clearFlags,
 * clearNotes and getVerbState close that shared handle when done, which is why getDatabase reopens
 * a closed database; the other methods leave it open.
 */
package app.verbs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class VerbDatabase {
    public static boolean isFlagged(int _id, Context context) {
        boolean result = false;
        try {
            final String query = "select * from verb where _id = ? and flag = 1 ";

            SQLiteDatabase database = DatabaseHelper.getInstance().getDatabase(context);
            Cursor cursor = database.rawQuery(query, new String[]{_id + ""});

            // Exactly one matching row is required, so no row or a duplicated _id both give false.
            if (cursor.getCount() == 1) {
                result = true;
            }

            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public static boolean hasNote(int _id, Context context) {
        boolean result = false;
        try {
            // LENGTH(note) > 0 counts a whitespace-only note, while getVerbState trims first and
            // treats that note as absent.
            final String query = "select * from verb where _id = ? and LENGTH(note) > 0 ";

            SQLiteDatabase database = DatabaseHelper.getInstance().getDatabase(context);
            Cursor cursor = database.rawQuery(query, new String[]{_id + ""});

            if (cursor.getCount() == 1) {
                result = true;
            }

            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public static void clearFlags(Context context) {
        try {
            SQLiteDatabase database = DatabaseHelper.getInstance().getDatabase(context);
            ContentValues cv = new ContentValues();
            cv.put("flag", 0);
            // Every flagged row is reset in one update.
            database.update("verb", cv, "flag = 1", null);
            // Closing the shared handle makes the next getDatabase call open the file again.
            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void clearNotes(Context context) {
        try {
            SQLiteDatabase database = DatabaseHelper.getInstance().getDatabase(context);
            ContentValues cv = new ContentValues();
            cv.put("note", "");
            // LENGTH of a NULL note is NULL, so NULL notes are left as they are; only non-empty
            // notes become "".
            database.update("verb", cv, "LENGTH(note) > 0", null);
            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void clearFlag(int _id, Context context) {
        try {
            SQLiteDatabase database = DatabaseHelper.getInstance().getDatabase(context);

            ContentValues cv = new ContentValues();
            cv.put("flag", 0);

            // Unlike the bulk clears, this leaves the shared handle open.
            database.update("verb", cv, " _id = ? ", new String[]{_id + ""});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void clearNote(int _id, Context context) {
        try {
            SQLiteDatabase database = DatabaseHelper.getInstance().getDatabase(context);

            ContentValues cv = new ContentValues();
            cv.put("note", "");

            database.update("verb", cv, " _id = ? ", new String[]{_id + ""});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static VerbState getVerbState(int _id, Context context) {
        VerbState verbState = new VerbState();

        try {
            SQLiteDatabase database = DatabaseHelper.getInstance().getDatabase(context);
            Cursor c = database.rawQuery("select * from verb where _id = ? ", new String[]{_id + ""});
            if (c.getCount() == 1) {
                verbState.setExists(true);

                c.moveToFirst();
                String note = c.getString(c.getColumnIndex("note"));

                // A null note sets hasNote to false, and a blank note leaves the defaults, so in
                // both cases hasNote is false and note stays "".
                if (note != null) {
                    if (note.trim().length() > 0) {
                        verbState.setHasNote(true);
                        verbState.setNote(c.getString(c.getColumnIndex("note")));
                    }
                } else {
                    verbState.setHasNote(false);
                }

                // Only the exact value 1 counts as flagged or remembered; any other number leaves
                // the default false.
                int flag = c.getInt(c.getColumnIndex("flag"));
                if (flag == 1)
                    verbState.setFlagged(true);

                int isremember = c.getInt(c.getColumnIndex("isremember"));
                if (isremember == 1)
                    verbState.setRemember(true);
            }

            c.close();
            // Closing here means the next getDatabase call reopens the file.
            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return verbState;
    }

    public static void setFlag(int _id, boolean flagged, Context context) {
        try {
            ContentValues cv = new ContentValues();
            // Stores a Boolean here, while DatabaseHelper.setFlag writes the int 0 or 1.
            cv.put("flag", flagged);

            SQLiteDatabase database = DatabaseHelper.getInstance().getDatabase(context);
            database.update("verb", cv, " _id = ? ", new String[]{_id + ""});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setNote(int _id, boolean noted, String note, Context context) {
        try {
            ContentValues cv = new ContentValues();
            // A null note is stored as NULL, which hasNote, clearNotes and getVerbState all treat
            // as no note.
            cv.put("note", note);

            SQLiteDatabase database = DatabaseHelper.getInstance().getDatabase(context);
            database.update("verb", cv, " _id = ? ", new String[]{_id + ""});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
