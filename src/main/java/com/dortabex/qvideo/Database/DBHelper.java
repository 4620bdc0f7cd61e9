/*
 * Keeps a local list of videos in one SQLite table in VideoDB.db, with one text column for each
 * VideoItem field and a CURRENT_DURATION column for the playback position. Callers are meant to
 * share one helper through getInstance. addSelected copies VideoItems into rows, and getListData
 * rebuilds VideoItems from rows by column position. UpdateDB writes a playback position to every
 * row with a given V_ID, and CheckData counts rows by V_ID so a caller can tell whether a video is
 * already stored. The schema is version 1, and onUpgrade drops and rebuilds the table.
 */
package com.dortabex.qvideo.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dortabex.qvideo.VideoGallery.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_Vtitle = "VideoDB.db";
    public static final String CONTACTS_TABLE_Vtitle = "VideoList";
    public static final String CONTACTS_COLUMN_ID = "id";
    public static final String CONTACTS_COLUMN_V_ID = "V_ID";

    public static final String CONTACTS_COLUMN_Vtitle = "Vtitle";
    public static final String CONTACTS_COLUMN_Vduration = "Vduration";
    public static final String CONTACTS_COLUMN_Vsize = "Vsize";
    public static final String CONTACTS_COLUMN_V_ARTIST = "V_ARTIST";
    public static final String CONTACTS_COLUMN_V_Data = "V_Data";
    public static final String CONTACTS_COLUMN_V_DISPLAY_NAME = "DISPLAY_NAME";
    public static final String CONTACTS_COLUMN_V_DATE_ADDED = "DATE_ADDED";
    public static final String CONTACTS_COLUMN_V_DESCRIPTION = "DESCRIPTION";
    public static final String CONTACTS_COLUMN_RESOLUTION = "RESOLUTION";
    public static final String CONTACTS_COLUMN_Cuurent_Vduration = "CURRENT_DURATION";

    private static DBHelper mInstance=null;

    /**
     * Creates the helper lazily on the first call and returns that same instance afterwards,
     * whatever context later calls pass. It keeps the application context, not the caller's, so
     * the static field does not hold on to an activity.
     */
    public static DBHelper getInstance(Context activityContext)
    {

        if(mInstance == null)
        {
            mInstance = new DBHelper(activityContext.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * The constructor is public, so calling it directly gives a separate helper that is not the
     * one getInstance shares.
     */
    public DBHelper(Context applicationContext) {
        super(applicationContext, DATABASE_Vtitle, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the cursor positions that getListData reads: id 0, V_ID 1,
        // Vtitle 2, Vduration 3, Vsize 4, V_ARTIST 5, V_Data 6, DISPLAY_NAME 7, DATE_ADDED 8,
        // DESCRIPTION 9, RESOLUTION 10, CURRENT_DURATION 11. Inserting or reordering a column
        // shifts every index after it.
        db.execSQL(
                "create table "+CONTACTS_TABLE_Vtitle+" (id integer primary key, " +
                        ""+CONTACTS_COLUMN_V_ID+" text, " +
                        ""+CONTACTS_COLUMN_Vtitle+" text," +
                        ""+CONTACTS_COLUMN_Vduration+" text," +
                        ""+CONTACTS_COLUMN_Vsize+" text," +
                        ""+CONTACTS_COLUMN_V_ARTIST+" text," +
                        ""+CONTACTS_COLUMN_V_Data+" text," +
                        ""+CONTACTS_COLUMN_V_DISPLAY_NAME+" text," +
                        ""+CONTACTS_COLUMN_V_DATE_ADDED+" text," +
                        ""+CONTACTS_COLUMN_V_DESCRIPTION+" text," +
                        ""+CONTACTS_COLUMN_RESOLUTION+" text," +
                        ""+CONTACTS_COLUMN_Cuurent_Vduration+" text)"
        );

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before recreating means every stored row is lost once the version passed to
        // super rises above 1.
        db.execSQL("DROP TABLE IF EXISTS "+CONTACTS_TABLE_Vtitle);
        onCreate(db);
    }





    /**
     * Fills only Vtitle and leaves every other column null. The result of insert is not checked,
     * so this always returns true.
     */
    public boolean insertContact(String Vtitle) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_Vtitle, Vtitle);
        db.insert(CONTACTS_TABLE_Vtitle, null, contentValues);
        return true;
    }

    public void addSelected( List<VideoItem> selVtitles) {

        try {
            int i;
            int size = selVtitles.size();

            if( size != selVtitles.size())
                throw new IllegalArgumentException();

            SQLiteDatabase db = this.getWritableDatabase();

            try {
                for (i = 0; i < size; i++) {
                    ContentValues cv = new ContentValues();
                    // Vtitle takes the display name, not the title, so Vtitle and DISPLAY_NAME
                    // hold the same text. CURRENT_DURATION is not set here and starts as null
                    // until UpdateDB writes it.
                    cv.put(CONTACTS_COLUMN_Vtitle, String.valueOf(selVtitles.get(i).getDISPLAY_NAME()));
                    cv.put(CONTACTS_COLUMN_V_ID, String.valueOf(selVtitles.get(i).get_ID()));
                    cv.put(CONTACTS_COLUMN_Vduration, String.valueOf(selVtitles.get(i).getDURATION()));
                    cv.put(CONTACTS_COLUMN_Vsize, String.valueOf(selVtitles.get(i).getSIZE()));
                    cv.put(CONTACTS_COLUMN_V_ARTIST, String.valueOf(selVtitles.get(i).getARTIST()));
                    cv.put(CONTACTS_COLUMN_V_Data, String.valueOf(selVtitles.get(i).getDATA()));
                    cv.put(CONTACTS_COLUMN_V_DISPLAY_NAME, String.valueOf(selVtitles.get(i).getDISPLAY_NAME()));
                    cv.put(CONTACTS_COLUMN_V_DATE_ADDED, String.valueOf(selVtitles.get(i).getDATE_TAKEN()));
                    cv.put(CONTACTS_COLUMN_V_DESCRIPTION, String.valueOf(selVtitles.get(i).getDESCRIPTION()));
                    cv.put(CONTACTS_COLUMN_RESOLUTION, String.valueOf(selVtitles.get(i).getRESOLUTION()));
                    // insertOrThrow throws on the first failed insert, and the inner catch logs it
                    // and stops the loop. Rows already inserted stay, because there is no
                    // transaction, and db.close is skipped on that path.
                    db.insertOrThrow(CONTACTS_TABLE_Vtitle, null, cv);
                }
                // Closes the helper's shared connection; the next getWritableDatabase or
                // getReadableDatabase call opens it again.
                db.close();
            } catch (Exception e) {
                Log.e("Problem", e + " ");
            }
        } catch (Exception e) {
        }
    }


    /**
     * Rebuilds VideoItems from every row using fixed column positions from onCreate; set_ID gets
     * V_ID (index 1), not the row id.
     */
    public List<VideoItem> getListData() {
        List<VideoItem> list = new ArrayList<VideoItem>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+CONTACTS_TABLE_Vtitle, null);
        // The cursor starts before the first row, so moveToNext visits every row, and an empty
        // table gives an empty list.
        while (cursor.moveToNext()) {
            VideoItem videoItem = new VideoItem();
            videoItem.set_ID( cursor.getString(1));
            videoItem.setARTIST(cursor.getString(5));
            videoItem.setTITLE(cursor.getString(2));
            videoItem.setDATA(cursor.getString(6));
            videoItem.setDISPLAY_NAME(cursor.getString(7));
            videoItem.setDURATION(cursor.getString(3));
            videoItem.setDATE_TAKEN(cursor.getString(8));
            videoItem.setDESCRIPTION(cursor.getString(9));
            videoItem.setRESOLUTION(cursor.getString(10));
            videoItem.setSIZE(cursor.getString(4));
            list.add(videoItem);
        }
        cursor.close();
        return list;
    }



    /**
     * V_ID is bound as an argument rather than spliced into the SQL. The returned cursor is still
     * open, and the caller must close it.
     */
    public Cursor getData(String V_ID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from "+CONTACTS_TABLE_Vtitle+" where " +
                ""+CONTACTS_COLUMN_V_ID+" = ?", new String[] { V_ID } );
        return res;
    }
    /**
     * addSelected does not check for an existing V_ID, so adding the same video twice makes this
     * return 2; 0 means the video is not stored.
     */
    public int CheckData(String V_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, CONTACTS_TABLE_Vtitle,
                CONTACTS_COLUMN_V_ID + " = ?", new String[] { V_ID });
        return numRows;
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, CONTACTS_TABLE_Vtitle);
        return numRows;
    }

    /**
     * Matches on the integer row id; true only when a row was updated.
     */
    public boolean updateContact (Integer id, String Vtitle, String V_Data, String Vduration, String Vsize, String V_ARTIST) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_Vtitle, Vtitle);
        contentValues.put(CONTACTS_COLUMN_V_Data, V_Data);
        contentValues.put(CONTACTS_COLUMN_Vduration, Vduration);
        contentValues.put(CONTACTS_COLUMN_Vsize, Vsize);
        contentValues.put(CONTACTS_COLUMN_V_ARTIST, V_ARTIST);
        // Only the five columns given are changed; V_ID, DISPLAY_NAME and the rest keep their
        // stored values.
        int updated = db.update(CONTACTS_TABLE_Vtitle, contentValues, CONTACTS_COLUMN_ID +" = ? ", new String[] { Integer.toString(id) } );
        return updated > 0;
    }
    /**
     * Records a playback position in CURRENT_DURATION for every row with this V_ID, which can be
     * several rows; true only when a row was updated.
     */
    public boolean UpdateDB(String V_ID, String CDuration) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_Cuurent_Vduration, CDuration);
        int updated = db.update(CONTACTS_TABLE_Vtitle, contentValues, CONTACTS_COLUMN_V_ID +" = ? ", new String[] { V_ID } );
        return updated > 0;
    }

    /**
     * Returns the number of rows deleted, which is 0 or 1 because id is the primary key.
     */
    public Integer deleteContact (Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(CONTACTS_TABLE_Vtitle,
                CONTACTS_COLUMN_ID + " = ? ",
                new String[] { Integer.toString(id) });
    }

    public ArrayList<String> getAllContacts() {
        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from "+CONTACTS_TABLE_Vtitle, null );
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop below
        // never runs.
        res.moveToFirst();

        while(res.isAfterLast() == false){
            // Looks up Vtitle by name rather than position, so rows made by insertContact, which
            // hold only a title, are listed too.
            array_list.add(res.getString(res.getColumnIndex(CONTACTS_COLUMN_Vtitle)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }
}
