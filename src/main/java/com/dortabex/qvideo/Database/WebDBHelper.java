/*
 * Tracks web videos and their download progress in WebVideoDB.db, using DBHelper's columns plus
 * STATUS and DownloadedSize. addSelected stores new rows with STATUS "7", which getListData
 * (STATUS above 6) returns. StartDownloadQ or StartDownloadQ2 set STATUS "0", which moves a row
 * into getDownloadListData (STATUS below 6). UpdateDBrefresh records a status and a downloaded
 * size against the row id, and deleteAll removes rows whose STATUS is 6. Unlike DBHelper,
 * VideoItems read back here carry the integer row id as _ID, and several methods close the shared
 * connection, which the next get...Database call opens again.
 */
package com.dortabex.qvideo.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dortabex.qvideo.Download.entity.AppInfo;
import com.dortabex.qvideo.VideoGallery.VideoItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shares its singleton pattern and the first twelve columns with DBHelper but uses its own
 * database file, so the two tables never share rows.
 */
public class WebDBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_Vtitle = "WebVideoDB.db";
    public static final String CONTACTS_TABLE_Vtitle = "WebVideoList";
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
    public static final String CONTACTS_COLUMN_Cuurent_Status = "STATUS";
    public static final String CONTACTS_COLUMN_DownloadedSize = "DownloadedSize";

    /**
     * One instance is kept for the whole process; getInstance creates it from the application
     * context on the first call.
     */
    private static WebDBHelper mInstance=null;

    public static WebDBHelper getInstance(Context activityContext)
    {

        if(mInstance == null)
        {
            mInstance = new WebDBHelper(activityContext.getApplicationContext());
        }
        return mInstance;
    }

    public WebDBHelper(Context applicationContext) {
        super(applicationContext, DATABASE_Vtitle, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Positions read by the list methods: id 0, V_ID 1, Vtitle 2, Vduration 3, Vsize 4,
        // V_ARTIST 5, V_Data 6, DISPLAY_NAME 7, DATE_ADDED 8, DESCRIPTION 9, RESOLUTION 10,
        // CURRENT_DURATION 11, STATUS 12, DownloadedSize 13. Adding a column anywhere but the end
        // shifts these indices.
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
                        ""+CONTACTS_COLUMN_Cuurent_Vduration+" text," +
                        ""+CONTACTS_COLUMN_Cuurent_Status+" text , " +
                        ""+CONTACTS_COLUMN_DownloadedSize+" text)"
        );

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every tracked download, including rows still queued.
        db.execSQL("DROP TABLE IF EXISTS "+CONTACTS_TABLE_Vtitle);
        onCreate(db);
    }





    /**
     * Sets only Vtitle, so STATUS stays null and the row is outside both the STATUS above 6 and
     * below 6 lists; only getListDataall and getAllContacts show it.
     */
    public boolean insertContact(String Vtitle) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_Vtitle, Vtitle);
        db.insert(CONTACTS_TABLE_Vtitle, null, contentValues);
        return true;
    }

    // Returns the id of the most recently inserted row.
    public  String addSelected( List<VideoItem> selVtitles) {

        int i;
        int size = selVtitles.size();

        if( size != selVtitles.size())
            throw new IllegalArgumentException();

        // The timestamp gives weekday, day, month, year, 24-hour time and an AM/PM marker. It is
        // formatted once, so every row in one batch gets the same DATE_ADDED instead of the
        // VideoItem's own date.
        DateFormat df = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm, a");
        String date = df.format(Calendar.getInstance().getTime());

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            for (i = 0; i < size; i++) {
                ContentValues cv = new ContentValues();
                cv.put(CONTACTS_COLUMN_Vtitle, String.valueOf(selVtitles.get(i).getTITLE()));
                cv.put(CONTACTS_COLUMN_V_ID, String.valueOf(selVtitles.get(i).get_ID()));
                cv.put(CONTACTS_COLUMN_Vduration, String.valueOf(selVtitles.get(i).getDURATION()));
                cv.put(CONTACTS_COLUMN_Vsize, String.valueOf(selVtitles.get(i).getSIZE()));
                cv.put(CONTACTS_COLUMN_V_ARTIST, String.valueOf(selVtitles.get(i).getARTIST()));
                cv.put(CONTACTS_COLUMN_V_Data, String.valueOf(selVtitles.get(i).getDATA()));
                cv.put(CONTACTS_COLUMN_V_DISPLAY_NAME, String.valueOf(selVtitles.get(i).getDISPLAY_NAME()));
                cv.put(CONTACTS_COLUMN_V_DATE_ADDED, date);
                cv.put(CONTACTS_COLUMN_V_DESCRIPTION, String.valueOf(selVtitles.get(i).getDESCRIPTION()));
                cv.put(CONTACTS_COLUMN_RESOLUTION, String.valueOf(selVtitles.get(i).getRESOLUTION()));
                // Status "7" places the new row in getListData, not in the download list, until
                // StartDownloadQ or StartDownloadQ2 sets it to "0".
                cv.put(CONTACTS_COLUMN_Cuurent_Status, "7");
                db.insertOrThrow(CONTACTS_TABLE_Vtitle, null, cv);
            }
        } catch (Exception e) {
            // A failed insert stops the loop, but the id lookup below still runs.
            Log.e("Problem", e + " ");
        }

            String idd = "";
            // The largest id is the last row inserted only when an insert succeeded. With an empty
            // list or a failed first insert, it is whatever row was already newest, and an empty
            // table leaves the empty string.
            String query1 = "SELECT id from "+CONTACTS_TABLE_Vtitle+" order by "+CONTACTS_COLUMN_ID+" DESC limit 1";
            Cursor c = db.rawQuery(query1, null);
            if (c != null && c.moveToFirst()) {
                idd = String.valueOf(c.getLong(0));
            }
            c.close();
        db.close();
            return idd;

    }

    public List<VideoItem> getListData() {
        List<VideoItem> list = new ArrayList<VideoItem>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // STATUS above 6 picks rows added by addSelected that have not been queued for download.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+CONTACTS_TABLE_Vtitle+" where "+CONTACTS_COLUMN_Cuurent_Status+" > 6", null);
        while (cursor.moveToNext()) {
            VideoItem videoItem = new VideoItem();
            // Index 0 is the integer row id, which is the id UpdateDB, UpdateDBrefresh,
            // deleteDownload and StartDownloadQ match on.
            videoItem.set_ID( cursor.getString(0));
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
        sqLiteDatabase.close();
        cursor.close();
        return list;
    }

    public List<VideoItem> getListDataall() {
        List<VideoItem> list = new ArrayList<VideoItem>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Returns every row whatever its STATUS, newest first by descending id.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+CONTACTS_TABLE_Vtitle+" order by "+CONTACTS_COLUMN_ID+" DESC", null);
        while (cursor.moveToNext()) {
            VideoItem videoItem = new VideoItem();
            videoItem.set_ID( cursor.getString(0));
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
        sqLiteDatabase.close();
        cursor.close();
        return list;
    }

    public List<AppInfo> getDownloadListData() {
        List<AppInfo> list = new ArrayList<AppInfo>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // STATUS below 6 covers rows queued with "0" and any progress values under 6 written by
        // UpdateDBrefresh. Rows at exactly 6 fall in neither this list nor getListData.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+CONTACTS_TABLE_Vtitle+" where "+CONTACTS_COLUMN_Cuurent_Status+" < 6 ", null);
        while (cursor.moveToNext()) {
            AppInfo videoItem = new AppInfo();
            videoItem.setId(cursor.getString(0));
            videoItem.setName(cursor.getString(2));
            // Image and Url both take V_Data (index 6). Status and downloaded size come from
            // indices 12 and 13.
            videoItem.setImage(cursor.getString(6));
            videoItem.setUrl(cursor.getString(6));
            videoItem.setVStatus(cursor.getString(12));
            videoItem.setVDownloadedSize(cursor.getString(13));
            list.add(videoItem);
        }
        sqLiteDatabase.close();
        cursor.close();
        return list;
    }


    public Cursor getData(String V_ID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from "+CONTACTS_TABLE_Vtitle+" where " +
                ""+CONTACTS_COLUMN_V_ID+" = ?", new String[] { V_ID } );
        return res;
    }
    /**
     * Matches on V_Data, not on V_ID as DBHelper's CheckData does, so a count above 0 means a row
     * already has this V_Data value.
     */
    public int CheckData(String V_Data) {
        SQLiteDatabase db = this.getWritableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, CONTACTS_TABLE_Vtitle,
                CONTACTS_COLUMN_V_Data + " = ?", new String[] { V_Data });


        db.close();
        return numRows;
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, CONTACTS_TABLE_Vtitle);
        return numRows;
    }

    public boolean updateContact (Integer id, String Vtitle, String V_Data, String Vduration, String Vsize, String V_ARTIST) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_Vtitle, Vtitle);
        contentValues.put(CONTACTS_COLUMN_V_Data, V_Data);
        contentValues.put(CONTACTS_COLUMN_Vduration, Vduration);
        contentValues.put(CONTACTS_COLUMN_Vsize, Vsize);
        contentValues.put(CONTACTS_COLUMN_V_ARTIST, V_ARTIST);
        int updated = db.update(CONTACTS_TABLE_Vtitle, contentValues, CONTACTS_COLUMN_ID +" = ? ", new String[] { Integer.toString(id) } );
        return updated > 0;
    }
    /**
     * Renames by integer row id; true only when a row was renamed.
     */
    public boolean UpdateDB( int V_ID, String rename) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_Vtitle, rename);
        int updated = db.update(CONTACTS_TABLE_Vtitle, contentValues, CONTACTS_COLUMN_ID +" = ? ", new String[] { String.valueOf(V_ID) } );
        return updated > 0;
    }
    /**
     * Matches the string id against the integer row id. A status of 3 is stored as the text "3",
     * and a null siz is stored as the text "null". The update count is ignored, so this returns
     * true even when no row matched.
     */
    public boolean UpdateDBrefresh(String id, int sts,String siz) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_DownloadedSize, String.valueOf(siz));
        contentValues.put(CONTACTS_COLUMN_Cuurent_Status, String.valueOf(sts));
        db.update(CONTACTS_TABLE_Vtitle, contentValues, CONTACTS_COLUMN_ID +" = ? ", new String[] { String.valueOf(id) } );
        db.close();
        return true;
    }

    public Integer deleteContact (Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(CONTACTS_TABLE_Vtitle,
                CONTACTS_COLUMN_ID + " = ? ",
                new String[] { Integer.toString(id) });
    }

    /**
     * Reads the text DESCRIPTION before deleting the row. Returns null when no row has this id.
     */
    public String deleteDownload (Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query1 = "SELECT DESCRIPTION from "+CONTACTS_TABLE_Vtitle+" where "+CONTACTS_COLUMN_ID+" = ? ";
        String DURL = null;
        Cursor c = db.rawQuery(query1, new String[] { Integer.toString(id) });
        if (c != null && c.moveToFirst()) {
            DURL = c.getString(0);
        }
        c.close();
        // The delete runs whether or not the select found a row, and it removes at most one row
        // because id is the primary key.
        db.delete(CONTACTS_TABLE_Vtitle,
                CONTACTS_COLUMN_ID + " = ? ",
                new String[] { Integer.toString(id) });
        db.close();
        return DURL;
    }

    public ArrayList<String> getAllContacts() {
        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from "+CONTACTS_TABLE_Vtitle, null );
        res.moveToFirst();

        while(res.isAfterLast() == false){
            array_list.add(res.getString(res.getColumnIndex(CONTACTS_COLUMN_Vtitle)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Setting STATUS to "0" moves the row from getListData to getDownloadListData and stores the
     * new name in Vtitle. This returns true whether or not a row matched the id.
     */
    public boolean StartDownloadQ( String id, String RenameFile) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_Cuurent_Status, "0");
        contentValues.put(CONTACTS_COLUMN_Vtitle, String.valueOf(RenameFile));
        db.update(CONTACTS_TABLE_Vtitle, contentValues, CONTACTS_COLUMN_ID +" = ? ", new String[] { String.valueOf(id) } );
        db.close();
        return true;
    }

    /**
     * Queues the row like StartDownloadQ but keeps its current Vtitle.
     */
    public boolean StartDownloadQ2( String id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_Cuurent_Status, "0");
        db.update(CONTACTS_TABLE_Vtitle, contentValues, CONTACTS_COLUMN_ID +" = ? ", new String[] { String.valueOf(id) } );
        db.close();
        return true;
    }

    public boolean deleteAll() {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Selects only rows whose STATUS is 6. Rows in getListData or getDownloadListData are not
        // removed.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+CONTACTS_TABLE_Vtitle+" where "+CONTACTS_COLUMN_Cuurent_Status+" "+" = 6", null);
        while (cursor.moveToNext()) {
            // Each matched row is deleted by its id (column 0) while the select cursor is still
            // being read. The method always returns true.
            sqLiteDatabase.delete(CONTACTS_TABLE_Vtitle,
                    CONTACTS_COLUMN_ID + " = ? ",
                    new String[] { cursor.getString(0) });
        }
        sqLiteDatabase.close();
        cursor.close();
        return true;
    }
}
