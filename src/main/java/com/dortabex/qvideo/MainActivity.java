/*
 * Loads every video from MediaQuery, shows the first one through a HistoryAdapter in a
 * three-column grid, and reveals up to three more each time the adapter's scroll trigger calls
 * load-more. mUsers holds all results and mUsers2 the shown subset, which is the adapter's own
 * list; n is the index in mUsers of the next item to copy. Each load-more adds a null placeholder
 * row, waits one second on the main thread, removes it, appends the next items and calls setLoaded
 * so the trigger can fire again.
 */
package com.dortabex.qvideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortabex.qvideo.HomeVideoList.OnLoadMoreListener;
import com.dortabex.qvideo.VideoGallery.MediaQuery;
import com.dortabex.qvideo.VideoGallery.VideoItem;
import com.dortabex.qvideo.filechooser.FileChooseHelperActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity  {
    /**
     * Request code passed when GalleryView starts the file chooser.
     */
    private static final int STORAGE_REQUEST_CODE = 100;
    private MediaQuery mediaQuery;
    private RecyclerView mRecyclerView;

    /**
     * The lists are static, so they outlive this activity instance and are overwritten on each
     * onCreate; the adapter, which holds this activity, is its own.
     */
    private HistoryAdapter videoAdapter;
    private static List<VideoItem> mUsers, mUsers2;

    VideoItem user, user2;
    int p = 0, n = 0, zz = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mUsers = new ArrayList<VideoItem>();
        mUsers2 = new ArrayList<VideoItem>();

        mediaQuery = new MediaQuery(this);
        mUsers = mediaQuery.getAllVideo("", "");
        if (mUsers.size() > 0) {
            // Runs once, copying only index 0; just title, data, duration and size are copied into
            // the new VideoItem.
            for (p = 0; p < 1; p++) {
                user2 = new VideoItem();
                user2.setTITLE(mUsers.get(p).getTITLE());
                user2.setDATA(mUsers.get(p).getDATA());
                user2.setDURATION(mUsers.get(p).getDURATION());
                user2.setSIZE(mUsers.get(p).getSIZE());
                mUsers2.add(user2);
            }

        }
        // After the loop p is 1 when any video exists, so n becomes 1 and p becomes 2; with no
        // videos n is 0.
        n = p++;

        // Initialize RecyclerView
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Instantiate and set the adapter
        videoAdapter = new HistoryAdapter(this, mUsers2, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(videoAdapter);



        GridLayoutManager glm = new GridLayoutManager(this, 3);
        // The grid replaces the linear manager for display after the adapter has already captured
        // the linear one.
        mRecyclerView.setLayoutManager(glm);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        videoAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The null entry makes the adapter draw a spinner row at the end.
                mUsers2.add(null);
                videoAdapter.notifyItemInserted(mUsers2.size() - 1);

                //Load more data for reyclerview
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        //Remove loading item
                        mUsers2.remove(mUsers2.size() - 1);
                        // After the removal the size equals the placeholder's old index.
                        videoAdapter.notifyItemRemoved(mUsers2.size());

                        //Load data
                        int pN = n + 3;
                        user2 = new VideoItem();
                        // Clamps pN to the list size: with n = 4 and 6 videos, pN = 7, leftOver =
                        // 1, leftOverNew = 2, so pN = 6 and indices 4 and 5 are copied.
                        if (pN > mUsers.size()) {
                            int leftOver = pN - mUsers.size();
                            int leftOverNew = 3 - leftOver;
                            pN = n + leftOverNew;

                        }
                        if (pN <= mUsers.size()) {
                            for (int p = n; p < pN; p++) {
                                VideoItem user2 = new VideoItem();
                                user2.setTITLE(mUsers.get(p).getTITLE());
                                user2.setDATA(mUsers.get(p).getDATA());
                                user2.setDURATION(mUsers.get(p).getDURATION());
                                user2.setSIZE(mUsers.get(p).getSIZE());
                                mUsers2.add(user2);
                                n = p;

                            }
                            // n ends at the last copied index, and this increment makes it the
                            // next index to copy, 6 in the example.
                            n++;

                            videoAdapter.notifyDataSetChanged();
                            // Clears the adapter's loading flag so the next scroll near the end
                            // can trigger again.
                            videoAdapter.setLoaded();
                        }

                    }
                }, 1000);
            }
        });

    }

    public void GalleryView(View view) {
        Intent addPhotosIntent = new Intent(this, FileChooseHelperActivity.class);
        // Asks the chooser for videos only; the result comes back with request code 100.
        addPhotosIntent.putExtra(FileChooseHelperActivity.FILE_TYPE_TO_CHOOSE, FileChooseHelperActivity.FILE_TYPE_VIDEO);
        startActivityForResult(addPhotosIntent, STORAGE_REQUEST_CODE);
    }
}
