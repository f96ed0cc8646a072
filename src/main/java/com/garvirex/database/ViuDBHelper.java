/*
 * Opens the SQLite file MyDB at version 1 and creates the LikedPhotos table on first open. It also
 * offers helpers that table subclasses share. Each helper opens the writable database into the
 * public database field, runs its statement and then closes it again, so subclasses keep the same
 * open, work, close order around every call.
 */
package com.garvirex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvirex.utils.VuLog;

/**
 * This class helps open, create, and upgrade the database file.
 */
public class ViuDBHelper extends SQLiteOpenHelper {

	public static final String TAG = ViuDBHelper.class.getSimpleName() + "#";

	/**
	 * Set by openDB and used directly by subclasses; it is only usable between an openDB call and
	 * the next closeDB.
	 */
	public SQLiteDatabase database;

	// If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "MyDB";

    public ViuDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    public void onCreate(SQLiteDatabase db) {

    	VuLog.d(TAG, "Creating table  LikedPhotos");
    	// Column names here must match COLUMN_PHOTO_ID and COLUMN_PHOTO_URL in
    	// LikedPhotosDBHelper, which reads and writes this table.
    	db.execSQL("CREATE TABLE IF NOT EXISTS LikedPhotos (column_photo_id TEXT PRIMARY KEY, column_photo_url TEXT );");

    }
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDB() {
        database = this.getWritableDatabase();
    }

    public void closeDB() {

        // Skips the close when openDB was never called (field still null) or the handle is already
        // closed.
        if (database!=null && database.isOpen())
            database.close();
    }

    public void addColumnToTable(String tableName,String columnName,COLUMN_TYPE type){
        openDB();

        // Maps the enum to an SQLite type name. LONG is written literally, which SQLite's
        // type-name rules give NUMERIC affinity.
        switch (type){
            case TEXT:
                database.execSQL("ALTER TABLE "+tableName + " ADD COLUMN "+columnName+" TEXT");
                break;
            case LONG:
                database.execSQL("ALTER TABLE "+tableName + " ADD COLUMN "+columnName+" LONG");
                break;
            case INT:
                database.execSQL("ALTER TABLE "+tableName + " ADD COLUMN "+columnName+" INTEGER");
                break;
            case FLOAT:
                database.execSQL("ALTER TABLE "+tableName + " ADD COLUMN "+columnName+" REAL");
                break;
            default:
                break;
        }

        closeDB();
    }
    public int clearTable( String tableName){
        openDB();

        // A null where clause removes every row, and the return value is the number of rows
        // removed.
        int noOfRowsAffected = database.delete(tableName,null,null);

        VuLog.e(TAG,"cleared "+tableName+" -------noOfRowsAffected------------> "+noOfRowsAffected);
        closeDB();

        return noOfRowsAffected;
    }
    public enum COLUMN_TYPE{
        INT,
        TEXT,
        LONG,
        FLOAT
    }
}
