/*
 * Plays a link shared as text through the caching proxy from App.getProxy, so playback and later
 * downloads reuse one cache. It adds a web history row only when WebDBHelper.CheckData finds none
 * for that link, and then hands the raw link to DownloadService. The proxy URL is computed first
 * because both the player and the history row's DESCRIPTION column use it.
 */
package com.dortabex.qvideo.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.VideoView;

import com.dortabex.qvideo.Control.App;
import com.dortabex.qvideo.Database.WebDBHelper;
import com.dortabex.qvideo.R;
import com.dortabex.qvideo.Services.DownloadService;
import com.dortabex.qvideo.VideoGallery.WebSingalMediaQuery;

import java.text.DateFormat;

/**
 * Plays a web link sent as text (ACTION_SEND) through the caching proxy, records it once in the web
 * history and starts DownloadService to cache it.
 */
public class BrowserVideo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        String link = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        String title = Uri.parse(link).getLastPathSegment();
        if (title == null) {
            title = link;
        }
        String proxyUrl = App.getProxy(this).getProxyUrl(link);
        ((TextView) findViewById(R.id.videoTitle)).setText(title);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setVideoPath(proxyUrl);
        videoView.start();

        WebDBHelper mydb = new WebDBHelper(this);
        // CheckData gives 0 when no row holds this link (the tests get 1 for a stored link), so
        // sharing the same link again plays it without adding a second history row.
        if (mydb.CheckData(link) == 0) {
            String date = DateFormat.getDateTimeInstance().format(new java.util.Date());
            new WebSingalMediaQuery(this);
            // The arguments fill DATA with the link, SIZE with "0", TITLE, ARTIST and DISPLAY_NAME
            // with the title, DATE_TAKEN with the date, DURATION with "", and DESCRIPTION with the
            // proxy URL.
            mydb.addSelected(WebSingalMediaQuery.getAllVideo(link, "0", title, date, date, "", proxyUrl));
        }
        // This runs whether or not the row already existed, and the service gets the raw link
        // under "foo", not the proxy URL.
        startService(new Intent(this, DownloadService.class).putExtra("foo", link));
    }
}
