/*
 * Plays the path in the "data" extra directly, without the caching proxy, under the "title" extra;
 * WebVideoAdapter, the history screen and the folder chooser all open videos this way.
 */
package com.dortabex.qvideo.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.VideoView;

import com.dortabex.qvideo.R;

/**
 * Plays the "data" extra as given and shows the "title" extra.
 */
public class No_BrowserVideo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        ((TextView) findViewById(R.id.videoTitle)).setText(getIntent().getStringExtra("title"));
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setVideoPath(getIntent().getStringExtra("data"));
        videoView.start();
    }
}
