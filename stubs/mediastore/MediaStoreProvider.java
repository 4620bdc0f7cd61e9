/*
 * Keeps MediaStore video rows in an in-memory SQLite table.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore.Video.Media;

/**
 * Stand-in for the device's MediaStore, which Robolectric lacks: the "media" authority's videos in
 * an SQLite table, so that selections, sort orders, updates and deletes really apply. Registered by
 * the start and the tests with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String TABLE = "video";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("create table " + TABLE + " (" + Media._ID + " integer primary key, "
                + Media.ARTIST + " text, " + Media.TITLE + " text, " + Media.DATA + " text, "
                + Media.DISPLAY_NAME + " text, " + Media.DURATION + " integer, "
                + Media.DATE_TAKEN + " integer, " + Media.DESCRIPTION + " text, "
                + Media.RESOLUTION + " text, " + Media.SIZE + " integer, "
                + Media.IS_PRIVATE + " integer default 0, " + Media.BUCKET_ID + " text, "
                + Media.BUCKET_DISPLAY_NAME + " text)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is ignored, so a URI with an appended id still reaches every row, unlike
        // MediaStore, which limits it to that item.
        return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(TABLE, null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(TABLE, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "video/*";
    }
}
