/*
 * Starts playing the launching intent's data URI as soon as the screen is created, with no title
 * and no caching proxy.
 */
package com.dortabex.qvideo.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

import com.dortabex.qvideo.R;

/**
 * Plays the intent's data URI in a full window.
 */
public class NewVideoViewer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setVideoURI(getIntent().getData());
        videoView.start();
    }
}
