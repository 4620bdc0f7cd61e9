/*
 * Browses the device's videos in two levels inside one ListView. showBuckets groups every external
 * MediaStore video by bucket id, and showFiles queries the videos of one bucket. The files field
 * switches the mode: while it is null a tap opens a bucket, otherwise a tap looks the video up by
 * id and plays it in No_BrowserVideo. Both levels read rows through queryVideos, whose projection
 * order fixes the cursor indexes used everywhere.
 */
package com.dortabex.qvideo.filechooser;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dortabex.qvideo.Activity.No_BrowserVideo;
import com.dortabex.qvideo.VideoGallery.VideoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the folders (buckets) that hold videos, then the videos of the folder tapped, and plays
 * the video tapped. The back key from a folder's videos returns to the folders.
 */
public class FileChooseHelperActivity extends AppCompatActivity {

    public static final String FILE_TYPE_TO_CHOOSE = "com.dortabex.qvideo.filechooser.FILE_TYPE_TO_CHOOSE";
    public static final int FILE_TYPE_VIDEO = 502;
    private int fileType;
    private ListView listView;
    private List<Bucket> buckets;
    /** The videos of the folder shown, or null while the folders are shown. */
    private List<FileItem> files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing this falls back to FILE_TYPE_VIDEO; the value is only copied
        // into buckets and items.
        fileType = getIntent().getIntExtra(FILE_TYPE_TO_CHOOSE, FILE_TYPE_VIDEO);
        listView = new ListView(this);
        setContentView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (files == null) {
                    showFiles(buckets.get(position));
                } else {
                    play(files.get(position));
                }
            }
        });
        showBuckets();
    }

    private Cursor queryVideos(String selection, String[] selectionArgs) {
        // The indexes read below follow this order: 0 id, 1 title, 2 path, 3 bucket id, 4 bucket
        // name.
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        // Sorting by folder name and then title sets the folder order and makes each folder's
        // first row its alphabetically first video.
        return getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection,
                selectionArgs, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + ", " + MediaStore.Video.Media.TITLE);
    }

    private void showBuckets() {
        // LinkedHashMap keeps first-seen order, so the folders appear in the sorted order of the
        // query.
        Map<String, Bucket> byId = new LinkedHashMap<>();
        try (Cursor cursor = queryVideos(null, null)) {
            while (cursor.moveToNext()) {
                Bucket bucket = byId.get(cursor.getString(3));
                if (bucket == null) {
                    bucket = new Bucket();
                    bucket.bucketId = cursor.getString(3);
                    bucket.fileType = fileType;
                    bucket.bucketName = cursor.getString(4);
                    // The first row seen for a folder, its first title, becomes the folder's cover
                    // path.
                    bucket.bucketCoverImageFilePath = cursor.getString(2);
                    byId.put(bucket.bucketId, bucket);
                }
                // Every row is counted, including the one that created the bucket, so a folder
                // with 3 videos shows "Name (3)".
                bucket.bucketContentCount++;
            }
        }
        // Labels are built in the same order as this list, so a tapped position indexes buckets
        // directly.
        buckets = new ArrayList<>(byId.values());
        // Resetting to null makes taps and the back key treat the list as folders again.
        files = null;
        List<String> labels = new ArrayList<>();
        for (Bucket bucket : buckets) {
            labels.add(bucket.bucketName + " (" + bucket.bucketContentCount + ")");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    }

    private void showFiles(Bucket bucket) {
        List<FileItem> items = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        try (Cursor cursor = queryVideos(MediaStore.Video.Media.BUCKET_ID + " = ?", new String[]{bucket.bucketId})) {
            while (cursor.moveToNext()) {
                FileItem item = new FileItem(bucket.fileType);
                item.fileId = cursor.getString(0);
                item.fileName = cursor.getString(1);
                item.filePath = cursor.getString(2);
                items.add(item);
                labels.add(item.fileName);
            }
        }
        // files is set only after the loop, in the same order as labels, so each tap position maps
        // to its item.
        files = items;
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    }

    private void play(FileItem item) {
        new SingalMediaQuery(this);
        // Title and path come from this second lookup by id, not from the cursor row, and the
        // first result is played.
        VideoItem video = SingalMediaQuery.getAllVideo(item.fileId).get(0);
        Intent movieIntent = new Intent(this, No_BrowserVideo.class);
        movieIntent.putExtra("title", video.getTITLE());
        movieIntent.putExtra("data", video.getDATA());
        startActivity(movieIntent);
    }

    @Override
    public void onBackPressed() {
        if (files != null) {
            // Going back queries the folders again instead of restoring the old list, so their
            // counts reflect any changes.
            showBuckets();
        } else {
            super.onBackPressed();
        }
    }
}
