/*
 * Lists device videos from MediaStore's external video table as VideoItem objects, sorted by a
 * chosen column. The constructor stores a Context in a static field that the static getAllVideo
 * then uses, so an instance must be created before the first call. The first ten columns of each
 * row fill a VideoItem in projection order, and private rows are skipped. getVideoCount reuses the
 * same query with default sorting.
 */
package com.dortabex.qvideo.VideoGallery;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class MediaQuery {
    public static Context context;
    public static Cursor cursor;
    public static int count = 0;
    public MediaQuery(Context context) {
        this.context = context;
    }
    /**
     * Each getAllVideo call assigns a new list here, so a list returned by an earlier call is not
     * altered by later ones.
     */
    public  static  List<VideoItem> videoItems ;
    /**
     * sort_id picks the sort column; sort_key is appended as the direction, and an empty id
     * sorts by duration.
     */
    public static List<VideoItem> getAllVideo(String sort_id, String sort_key) {

        // IS_PRIVATE at index 10 is only a filter.
        String[] projection = { MediaStore.Video.Media._ID,
                MediaStore.Video.Media.ARTIST, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DESCRIPTION, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.SIZE,MediaStore.Video.Media.IS_PRIVATE
        };
        // No selection, so every row in the table is read before the private filter.
        String selection = null;
        String orderBy2= "";
        // Default column: with an empty orderBy2, the clause is the duration column plus a
        // trailing space, which sorts ascending.
        String orderBy=MediaStore.Video.Media.DURATION;
        // sort_id must be non-null; a value matching no case also keeps duration with no
        // direction.
        if (!sort_id.equals("")) {
            switch (sort_id) {
                case "Name":
                    // Name sorting ignores sort_key and always sorts ascending.
                    orderBy2 = "";
                    orderBy=MediaStore.Video.Media.TITLE;
                    break;
                case "Date DESC" :
                    orderBy2 = sort_key;
                    orderBy=MediaStore.Video.Media.DATE_TAKEN;
                    break;
                case "Size DESC" :
                    orderBy2 = sort_key;
                    orderBy=MediaStore.Video.Media.SIZE;
                    break;
                case "Duration DESC" :
                    orderBy2 = sort_key;
                    orderBy=MediaStore.Video.Media.DURATION;
                    break;
                case "Date ASC":
                    // The direction comes only from sort_key, not from the label: "Date ASC" with
                    // sort_key "DESC" still sorts newest first.
                    orderBy2 = sort_key;
                    orderBy=MediaStore.Video.Media.DATE_TAKEN;
                    break;
                case "Size ASC":
                    orderBy2 = sort_key;
                    orderBy=MediaStore.Video.Media.SIZE;
                    break;
                case "Duration ASC" :
                    orderBy2 = sort_key;
                    orderBy=MediaStore.Video.Media.DURATION;
                    break;
            }
        }
         // The cursor is kept in a static field and closed once read; the shared videoItems list
         // is replaced on every call.
         cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                     projection, selection, null,
                     (orderBy  + " " + orderBy2));
        videoItems = new ArrayList<>();

        while (cursor.moveToNext()) {
            VideoItem customData = new VideoItem();

            // skip videos flagged as private
            if (cursor.getInt(10) != 1) {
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
        }
        cursor.close();
        return videoItems;
    }

    public int getVideoCount() {
        // Runs the full query and builds every item just to count them, and replaces the shared
        // videoItems list as a side effect.
        return getAllVideo("", "").size();
    }
}
