/*
 * Fetches one video's details from MediaStore by its _id, using the same static Context pattern as
 * MediaQuery, so a constructor call must come first. The id is bound through a "?" placeholder
 * instead of being joined into the clause, and because _id is unique the list holds at most one
 * item. Unlike MediaQuery, no private-flag column is read, so private videos are returned too.
 */
package com.dortabex.qvideo.VideoGallery;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class SingalMediaQuery {
    public static Context context;
    public static Cursor cursor;
    public static int count = 0;
    public SingalMediaQuery(Context context) {
        this.context = context;
    }
    public static List<VideoItem> videoItems;

    public static List<VideoItem> getAllVideo(String Video_ids) {

        String[] projection = { MediaStore.Video.Media._ID,
                MediaStore.Video.Media.ARTIST, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DESCRIPTION, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.SIZE
        };

       String selectionClause ="_id = ?";
        try {
            // A null id throws here; the catch swallows it and returns an empty list.
            String[] selectionArgs = {Video_ids.toString()};
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, selectionClause, selectionArgs,

                    null);
            videoItems = new ArrayList<>();

            // An id that matches no row leaves this loop unrun, and an empty list is returned.
            while (cursor.moveToNext()) {
                VideoItem customData = new VideoItem();

                // Same index layout as MediaQuery.
                customData.set_ID(cursor.getString(0));
                customData.setARTIST(cursor.getString(1));
                customData.setTITLE(cursor.getString(2));
                customData.setDATA(cursor.getString(3));
                customData.setDISPLAY_NAME(cursor.getString(4));
                customData.setDURATION(cursor.getString(5));
                customData.setDATE_TAKEN(cursor.getString(6));
                customData.setDESCRIPTION(cursor.getString(7));
                customData.setRESOLUTION(cursor.getString(8));
                customData.setSIZE(cursor.getString(9));
                videoItems.add(customData);

            }
            cursor.close();
        }
        catch (Exception ex){
            // Any failure, not just a null id, ends in a fresh empty list; one example is a query
            // made before the constructor has set context.
            videoItems = new ArrayList<>();

        }
        return videoItems;
    }
        /**
         * Counts every video row, whatever its id.
         */
        public int getVideoCount() {
        // Only _ID is projected because just the row count is needed; the cursor is closed before
        // returning.
        Cursor all = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, null, null, null);
        int count = all.getCount();
        all.close();
        return count;
    }
}
