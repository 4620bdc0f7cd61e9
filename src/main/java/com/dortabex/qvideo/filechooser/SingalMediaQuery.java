/*
 * Looks up videos in the device's external MediaStore and copies each matching row into a
 * VideoItem, and counts all video rows. The Context is held statically and set by the constructor,
 * so an instance must be built before the static getAllVideo is called. The resolved list is also
 * kept in shared static state.
 */
package com.dortabex.qvideo.filechooser;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dortabex.qvideo.VideoGallery.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class SingalMediaQuery {

    /**
     * Static although the constructor assigns it, so building a new instance replaces the context
     * for every caller.
     */
    public static Context context;
    public static List<VideoItem> videoItems;
    public static Cursor cursor;
    public static int count = 0;

    public SingalMediaQuery(Context context) {
        this.context = context;
    }

    public static List<VideoItem> getAllVideo(String Video_ids) {
        String[] projection = new String[]{
                MediaStore.Video.Media._ID, MediaStore.Video.Media.ARTIST, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DESCRIPTION,
                MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.SIZE
        };
        // The id is bound as a query argument instead of being joined into the text; since _id is
        // unique, the list holds at most one item, and an unknown id gives an empty list.
        String selection = "_id = ?";
        // A null id throws NullPointerException here, before any query runs.
        String[] selectionArgs = {
                Video_ids.toString()
        };
        // Each call replaces the static cursor and list, so every caller sees the result of the
        // latest query; the cursor is closed once read.
        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, null);
        videoItems = new ArrayList<>();
        while (cursor.moveToNext()) {
            VideoItem item = new VideoItem();
            // Indexes follow the projection order, so index 0 is _ID and 9 is SIZE; reordering the
            // projection means changing these reads too.
            item.set_ID(cursor.getString(0));
            item.setARTIST(cursor.getString(1));
            item.setTITLE(cursor.getString(2));
            item.setDATA(cursor.getString(3));
            item.setDISPLAY_NAME(cursor.getString(4));
            item.setDURATION(cursor.getString(5));
            item.setDATE_TAKEN(cursor.getString(6));
            item.setDESCRIPTION(cursor.getString(7));
            item.setRESOLUTION(cursor.getString(8));
            item.setSIZE(cursor.getString(9));
            videoItems.add(item);
        }
        cursor.close();
        return videoItems;
    }

    public int getVideoCount() {
        // Counts every video row, whatever its id.
        Cursor all = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, null, null, null);
        int count = all.getCount();
        all.close();
        return count;
    }
}
