/*
 * Keeps a SQLite table of watched flights, one row per date and flight ID, with the date stored as
 * an integer. The constructor opens the writable database at once, which makes SQLiteOpenHelper
 * run onCreate on first use. Callers then add rows, read them grouped by date, and delete single
 * entries or every row older than a given date.
 */
package hu.jaltazo.android.budflights;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DBHelper extends SQLiteOpenHelper {

    private static String DB_NAME = "watchedDB";

    private static int DB_VERSION = 1;

    private static String WATCHED_TABLE = "watched";

    private static String DATE_FIELD = "date";

    private static String FLIGHT_FIELD = "flight";

    private SQLiteDatabase db;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Opening here means every later method shares this one connection.
        this.db = this.getWritableDatabase();
    }

    public boolean insertWatchedFlight(String date, String flight) {
        date = date.trim();
        // Surrounding whitespace is trimmed first, so " 42 " stores 42; a non-numeric date throws
        // NumberFormatException.
        int dateInt = Integer.parseInt(date);
        ContentValues values = new ContentValues();
        values.put(DATE_FIELD, dateInt);
        values.put(FLIGHT_FIELD, flight);
        // insert returns -1 on failure and otherwise the new row ID. There is no uniqueness
        // constraint, so inserting the same pair twice stores two rows.
        return db.insert(WATCHED_TABLE, null, values) > -1;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String query = "create table " + WATCHED_TABLE + " (" + DATE_FIELD + " integer, " + FLIGHT_FIELD
                + " text)";
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Map<String, Set<String>> readWatchedFlights() {
        Map<String, Set<String>> result = new HashMap<String, Set<String>>();

        String date;
        String flightID;
        Cursor cursor = db.query(WATCHED_TABLE, new String[] { DATE_FIELD, FLIGHT_FIELD }, null, null, null,
                null, null);
        cursor.moveToFirst();
        Set<String> dateSet;
        while (!cursor.isAfterLast()) {
            // Dates come back through Integer.toString, so leading zeros in the inserted text are
            // lost and the map key can differ from the original string.
            date = Integer.toString(cursor.getInt(0));
            flightID = cursor.getString(1);
            dateSet = result.get(date);
            // One set per date, so duplicate rows collapse into a single flight ID. An empty table
            // leaves the cursor after the last row at once, and the method returns an empty map.
            if (dateSet == null) {
                dateSet = new HashSet<String>();
                result.put(date, dateSet);
            }
            dateSet.add(flightID);
            cursor.moveToNext();
        }
        cursor.close();

        return result;
    }

    public boolean removeFlight(String date, String flight) {
        StringBuilder whereClause = new StringBuilder();
        whereClause.append(DATE_FIELD).append("=?").append(" and ");
        whereClause.append(FLIGHT_FIELD).append("=?");
        // The string arguments compare against the integer column through SQLite's numeric
        // affinity. The result is true if at least one row was deleted, duplicates included.
        return db.delete(WATCHED_TABLE, whereClause.toString(), new String[] { date.trim(), flight }) > 0;
    }

    public void removeFlightsBefore(String date) {
        StringBuilder whereClause = new StringBuilder();
        whereClause.append(DATE_FIELD).append("<?");
        // Deletes rows whose date is numerically less than the argument; the count of deleted rows
        // is discarded.
        db.delete(WATCHED_TABLE, whereClause.toString(), new String[] { date.trim() });
    }

}
