package com.dortabex.qvideo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.VideoView;

import com.dortabex.qvideo.Preference.SettingsActivity;
import com.dortabex.qvideo.VideoGallery.GalleryFragment;
import com.dortabex.qvideo.VideoGallery.History;
import com.dortabex.qvideo.VideoGallery.MediaQuery;
import com.dortabex.qvideo.VideoGallery.VideoAdapter;
import com.dortabex.qvideo.VideoGallery.VideoItem;
import com.dortabex.qvideo.VideoGallery.WifiFragment;

/**
 * The launcher: a video window over the device gallery or the web gallery, and a menu for the
 * other screens.
 */
public class MainHomeActivity extends AppCompatActivity {

    private static final String[] MENU = {"Gallery", "Web Videos", "History", "Video List", "Settings"};
    VideoView videoWindow;
    TextView playTitle;
    String current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        videoWindow = (VideoView) findViewById(R.id.videoWindow);
        playTitle = (TextView) findViewById(R.id.playTitle);
        if (savedInstanceState == null) {
            show(new GalleryFragment());
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < MENU.length; i++) {
            menu.add(Menu.NONE, i, i, MENU[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                show(new GalleryFragment());
                return true;
            case 1:
                show(WifiFragment.newInstance());
                return true;
            case 2:
                startActivity(new Intent(this, History.class));
                return true;
            case 3:
                startActivity(new Intent(this, MainActivity.class));
                return true;
            case 4:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Plays path in the video window, stores it as the last played video in "PlayBack" (size and
     * time in the form that the gallery's rows show) and refreshes the gallery so that its header
     * shows it.
     */
    public void PlayWindow(Context context, String path) {
        playTitle.setText(path);
        current = path;
        videoWindow.setVideoPath(path);
        videoWindow.start();
        SharedPreferences.Editor editor = context.getSharedPreferences("PlayBack", Context.MODE_PRIVATE).edit();
        editor.putString("DATA", path);
        editor.putString("ThumbDATA", path);
        new MediaQuery(context);
        for (VideoItem video : MediaQuery.getAllVideo("", "")) {
            if (path.equals(video.getDATA())) {
                playTitle.setText(video.getTITLE());
                editor.putString("TITLE", video.getTITLE());
                editor.putString("DURATION", video.getDURATION() == null ? "" : VideoAdapter.readableDuration(Long.parseLong(video.getDURATION())));
                editor.putString("SIZE", video.getSIZE() == null ? "" : VideoAdapter.readableFileSize(Long.parseLong(video.getSIZE())));
            }
        }
        editor.commit();
        new GalleryFragment().Notify(context);
    }

    /**
     * Plays path in a small floating window.
     */
    public void PlayMini(String path) {
        Dialog dialog = new Dialog(this);
        VideoView miniView = new VideoView(this);
        dialog.setContentView(miniView);
        dialog.show();
        miniView.setVideoPath(path);
        miniView.start();
    }

    /**
     * Cues the last played video in the video window with its title, without starting it; a
     * video already in the window stays as it is.
     */
    public void PlayLC(Context context, String data, String thumb, String title, String duration, String size) {
        playTitle.setText(title);
        if (data != null && !data.equals("") && !data.equals(current)) {
            current = data;
            videoWindow.setVideoPath(data);
        }
    }
}
