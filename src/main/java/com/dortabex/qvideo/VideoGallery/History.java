/*
 * Shows the saved entries from WebDBHelper as a paged one-column list, plus a banner ad and a
 * button that opens a play-a-link dialog. init loads every row into mUsers, copies only the first
 * row into mUsers2 (the list handed to the adapter), and points pageStart at the next row to copy.
 * Each load-more callback adds a null row, then 500 ms later removes it and copies up to three
 * more rows from mUsers, advancing pageStart. The two lists and pageStart are the state shared
 * between init and that callback.
 */
package com.dortabex.qvideo.VideoGallery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dortabex.qvideo.Activity.BrowserVideo;
import com.dortabex.qvideo.Database.WebDBHelper;
import com.dortabex.qvideo.HistoryAdapter;
import com.dortabex.qvideo.HomeVideoList.OnLoadMoreListener;
import com.dortabex.qvideo.R;
import com.dortabex.qvideo.filechooser.FileChooseHelperActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class History extends AppCompatActivity {

    private static final int STORAGE_REQUEST_CODE = 100;
    /**
     * Static, so the lists are replaced on each init and shared by all instances; the adapter,
     * which holds this activity, is its own.
     */
    private static List<VideoItem> mUsers;
    private static List<VideoItem> mUsers2;
    private HistoryAdapter videoAdapter;
    private MediaQuery mediaQuery;
    private RecyclerView mRecyclerView;
    VideoItem user;
    VideoItem user2;
    FloatingActionButton webLink;
    private AdView mAdView;
    /**
     * loadIndex is the init loop's counter; pageStart is the index in mUsers of the next row the
     * load-more callback copies.
     */
    int loadIndex = 0;
    int pageStart = 0;
    int counter=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        webLink = (FloatingActionButton) findViewById(R.id.fabWEB);
        webLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onWebLoader();
            }
        });
        mAdView = (AdView) findViewById(R.id.adView);
        // The banner stays hidden until onAdLoaded reports an ad; a failure, a leave or a close
        // hides it again.
        mAdView.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                mAdView.setVisibility(View.GONE);

            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
                mAdView.setVisibility(View.GONE);
            }
        });



        init(this);
    }

    public void init(Context context) {

        // Both lists are rebuilt on each call; mUsers is then replaced by the helper's own list,
        // so the empty one made here is dropped.
        mUsers = new ArrayList<>();
        mUsers2 = new ArrayList<>();
        WebDBHelper mydb = new WebDBHelper(context);
        mUsers=mydb.getListDataall();

        // Only one row is copied up front, however many exist; an empty table copies none and
        // leaves loadIndex unchanged.
        if (mUsers.size()>0){
            for (loadIndex = 0; loadIndex <1; loadIndex++) {
                user2=new VideoItem();
                user2.set_ID(mUsers.get(loadIndex).get_ID());
                user2.setARTIST(mUsers.get(loadIndex).getARTIST());
                user2.setTITLE(mUsers.get(loadIndex).getTITLE());
                user2.setDATA(mUsers.get(loadIndex).getDATA());
                user2.setDISPLAY_NAME(mUsers.get(loadIndex).getDISPLAY_NAME());
                user2.setDURATION(mUsers.get(loadIndex).getDURATION());
                user2.setDATE_TAKEN(mUsers.get(loadIndex).getDATE_TAKEN());
                user2.setDESCRIPTION(mUsers.get(loadIndex).getDESCRIPTION());
                user2.setRESOLUTION(mUsers.get(loadIndex).getRESOLUTION());
                user2.setSIZE(mUsers.get(loadIndex).getSIZE());
                mUsers2.add(user2);
            }}
        // pageStart takes loadIndex before the increment: after the single copied row it is 1, the
        // next row to page in; with an empty table on a first init it is 0.
        pageStart = loadIndex++;
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        videoAdapter = new HistoryAdapter(context, mUsers2, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(videoAdapter);
        // This one-span grid replaces the linear manager set above, so the list lays out as a
        // single column through it.
        GridLayoutManager glm = new GridLayoutManager(context,1);
        mRecyclerView.setLayoutManager(glm);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        videoAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The null entry is a temporary last row present while the delayed load runs; it
                // is removed before real rows are appended.
                mUsers2.add(null);
                videoAdapter.notifyItemInserted(mUsers2.size() - 1);
                // The Handler posts to the looper of the thread calling onLoadMore, so the copy
                // runs there after 500 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mUsers2.remove(mUsers2.size() - 1);
                        // After removal, the old last index equals the new size, which is why
                        // size() is passed here.
                        videoAdapter.notifyItemRemoved(mUsers2.size());
                        //Load more data for reyclerview
                        int end = pageStart + 3;
                        user2=new VideoItem();
                        // Clipping always lands end on mUsers.size(): with 5 rows and pageStart 4,
                        // end 7 gives leftOver 2, leftOverNew 1, and end 5.
                        if (end > mUsers.size()) {

                            int leftOver = end - mUsers.size();
                            int leftOverNew = 3 - leftOver;
                            end = pageStart + leftOverNew;

                        }

                    if (end <= mUsers.size()) {

                        // Example with 5 rows: pageStart 1 gives end 4, so indices 1 to 3 are
                        // copied; the loop leaves pageStart at 3 and the step below makes it 4.
                        for (int indexj = pageStart; indexj < end; indexj++) {
                           VideoItem user2 = new VideoItem();
                            user2.set_ID(mUsers.get(indexj).get_ID());
                            user2.setARTIST(mUsers.get(indexj).getARTIST());
                            user2.setTITLE(mUsers.get(indexj).getTITLE());
                            user2.setDATA(mUsers.get(indexj).getDATA());
                            user2.setDISPLAY_NAME(mUsers.get(indexj).getDISPLAY_NAME());
                            user2.setDURATION(mUsers.get(indexj).getDURATION());
                            user2.setDATE_TAKEN(mUsers.get(indexj).getDATE_TAKEN());
                            user2.setDESCRIPTION(mUsers.get(indexj).getDESCRIPTION());
                            user2.setRESOLUTION(mUsers.get(indexj).getRESOLUTION());
                            user2.setSIZE(mUsers.get(indexj).getSIZE());
                            mUsers2.add(user2);
                            pageStart = indexj;
                        }

                        //Increment pagestart count for next loop
                        pageStart = pageStart + 1;
                        videoAdapter.notifyDataSetChanged();
                        // Reached only inside this branch, after the adapter has been told about
                        // the new rows.
                        videoAdapter.setLoaded();



                    }


                    }
                }, 500);

            }
        });



    }



    public void GalleryView(View view) {

        // The chooser is asked for videos only; its result comes back tagged with
        // STORAGE_REQUEST_CODE.
        Intent addPhotosIntent = new Intent(this, FileChooseHelperActivity.class);
        addPhotosIntent.putExtra(FileChooseHelperActivity.FILE_TYPE_TO_CHOOSE, FileChooseHelperActivity.FILE_TYPE_VIDEO);
        startActivityForResult(addPhotosIntent, STORAGE_REQUEST_CODE);

    }
    /**
     * vid must parse as an integer or Integer.valueOf throws; returns true when deleteContact
     * gives a count above zero, and neither list is updated here.
     */
    public boolean DeleteFile(Context context,String vid) {
        WebDBHelper mydb = new WebDBHelper(context);
        int ck=mydb.deleteContact(Integer.valueOf(vid));

        return ck>0;
    }
    public void Notify(Context context,int pos){
        // Shows the position number itself as the toast text, for example "3".
        Toast.makeText(context, String.valueOf(pos), Toast.LENGTH_LONG).show();

    }
    public void onWebLoader(){

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Web Video Play");
        alert.setMessage("Enter Video Link");
         EditText input = new EditText(this);
        alert.setView(input);
        input.setText("http://");
        alert.setPositiveButton("Play", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String srt=input.getEditableText().toString();
                if (!srt.equals("")) {
                    // The link travels as plain-text EXTRA_TEXT of an ACTION_SEND intent aimed
                    // explicitly at BrowserVideo.
                    Intent sendIntent = new Intent(History.this, BrowserVideo.class);
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, srt);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
                else {
                    Toast.makeText(History.this, "Enter Video link", Toast.LENGTH_LONG).show();
                }
            }
        });

        alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        final AlertDialog alertDialog = alert.create();

        alertDialog.show();



    }

}
