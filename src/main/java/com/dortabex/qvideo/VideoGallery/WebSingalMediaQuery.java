/*
 * Wraps one remote video's details as a single VideoItem inside a new list, in the shape the
 * gallery code uses for local videos. The constructor only stores the context in a static field
 * shared by all instances, and the static list is replaced on each getAllVideo call.
 */
package com.dortabex.qvideo.VideoGallery;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class WebSingalMediaQuery {

    public static Cursor cursor;
    public static List<VideoItem> videoItems;
      public static Context context;
    public static int count = 0;
    public WebSingalMediaQuery(Context c) {
       this.context = c;
     }

    public static List<VideoItem> getAllVideo(String Video_link,String fileSizeInMB_P,String RenameFile,String Date_Taken,String LastModified,String app_video_endTime,String proxyUrl){



        // The link goes into DATA, the given name into title, artist and display name, and
        // proxyUrl into DESCRIPTION; _ID and RESOLUTION are empty strings.
        videoItems = new ArrayList<>();
            VideoItem videoItem = new VideoItem();
            videoItem.set_ID("");
            videoItem.setARTIST(RenameFile);
            videoItem.setTITLE(RenameFile);
            videoItem.setDATA(Video_link);
            videoItem.setDISPLAY_NAME(RenameFile);
            videoItem.setDURATION(app_video_endTime);
            videoItem.setDATE_TAKEN(Date_Taken);
            videoItem.setDESCRIPTION(proxyUrl);
            videoItem.setRESOLUTION("");
            videoItem.setSIZE(fileSizeInMB_P);
            videoItems.add(videoItem);


        return videoItems;
    }
    public int getVideoCount() {

        return 0;
    }


}
