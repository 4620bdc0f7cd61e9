/*
 * Drives the home screen's device gallery under Robolectric. It checks the sort order, playback in
 * the on-screen video window and the "Last played" header, the long-press menu, and rename, hide
 * and delete. Every test starts from setUp's four provider rows, one of them marked private. Each
 * test then builds the activity through launch(), which must run before home or list is used.
 */
package com.dortabex.qvideo;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.MediaStore.Video.Media;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dortabex.qvideo.Activity.NewVideoViewer;
import com.dortabex.qvideo.VideoGallery.MediaQuery;
import com.dortabex.qvideo.VideoGallery.VideoAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeGalleryTest {

    /**
     * Activity under test; launch() replaces it on each call.
     */
    private MainHomeActivity home;
    /**
     * The gallery list; its position 0 is a header, which Ui.titles skips.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        // Must run before MediaRows.add, because the inserts go through the content resolver to
        // the registered provider.
        MediaRows.register();
        // Beach is 5242880 bytes (5 × 1048576), shown as "5 MB", and 125000 ms, shown as "2:5".
        // Birthday is 1 MB and 61000 ms, shown as "1:1". Concert is 20 MB and 300000 ms. The
        // rising durations (Birthday, Beach, Concert) set the default order.
        MediaRows.add("Beach", "/sdcard/Movies/beach.mp4", 5242880, 125000, 1700000000000L, "Movies");
        MediaRows.add("Birthday", "/sdcard/DCIM/birthday.mp4", 1048576, 61000, 1710000000000L, "Camera");
        MediaRows.add("Concert", "/sdcard/DCIM/concert.mp4", 20971520, 300000, 1720000000000L, "Camera");
        // Secret is marked IS_PRIVATE by an update on its returned id, so it is kept out of the
        // gallery but stays in the provider.
        ContentValues hidden = new ContentValues();
        hidden.put(Media.IS_PRIVATE, 1);
        RuntimeEnvironment.getApplication().getContentResolver().update(Media.EXTERNAL_CONTENT_URI, hidden,
                Media._ID + " = ?", new String[]{MediaRows.add("Secret", "/sdcard/DCIM/secret.mp4", 1, 1, 1, "Camera")});
    }

    /**
     * Builds the activity through its lifecycle; call it again so that changed preferences are
     * read by a new activity.
     */
    private void launch() {
        home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        list = (RecyclerView) home.findViewById(R.id.recyclerView);
    }

    private static ShadowVideoView window(VideoView view) {
        return shadowOf(view);
    }

    /**
     * Ui.longPress clicks when the long press is not consumed, then picks the named item from the
     * latest list dialog.
     */
    private void longPress(String title, String item) {
        Ui.longPress(Ui.row(list, title));
        Ui.choose(item);
    }

    @Test
    public void listsVisibleVideosInTheChosenOrder() {
        // With prefSortOrder unset, the rows come in order of rising duration.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        launch();
        assertEquals(asList("Birthday", "Beach", "Concert"), Ui.titles(list));
        // commit() writes synchronously, so the next launch sorts by size: 20971520 > 5242880 >
        // 1048576.
        prefs.edit().putString("prefSortOrder", "Size DESC").commit();
        launch();
        assertEquals(asList("Concert", "Beach", "Birthday"), Ui.titles(list));
        prefs.edit().putString("prefSortOrder", "Name").commit();
        launch();
        assertEquals(asList("Beach", "Birthday", "Concert"), Ui.titles(list));
    }

    @Test
    public void tapPlaysInTheWindowAndTheHeaderPlaysTheLastPlayed() {
        launch();
        VideoView videoWindow = (VideoView) home.findViewById(R.id.videoWindow);
        // A tap loads the row's path into the window and starts playback without a looper run.
        Ui.row(list, "Beach").performClick();
        assertEquals("/sdcard/Movies/beach.mp4", window(videoWindow).getVideoPath());
        assertEquals(ShadowVideoView.START, window(videoWindow).getCurrentVideoState());
        // After the looper runs, the header at position 0 repeats the last played row's title,
        // size and duration.
        Ui.idle();
        assertEquals(asList("Beach", "5 MB", "2:5"), Ui.texts(Ui.row(list, "Beach")));
        assertEquals(asList("Last played", "Beach", "5 MB", "2:5"), Ui.texts(Ui.at(list, 0)));
        assertEquals("Beach", ((TextView) home.findViewById(R.id.playTitle)).getText().toString());

        // Ui.at left the list at the top, so child 0 is the header; tapping it restarts the
        // stopped video.
        videoWindow.stopPlayback();
        list.getChildAt(0).performClick();
        assertEquals(ShadowVideoView.START, window(videoWindow).getCurrentVideoState());
        assertEquals("/sdcard/Movies/beach.mp4", window(videoWindow).getVideoPath());
    }

    @Test
    public void longPressPlaysSharesAndShowsDetails() {
        launch();
        longPress("Concert", "Play");
        assertEquals("/sdcard/DCIM/concert.mp4", window((VideoView) home.findViewById(R.id.videoWindow)).getVideoPath());

        // The captured intent is used to build NewVideoViewer by hand, so that its URI can be
        // checked.
        longPress("Beach", "AVidio Window Play");
        Intent viewer = Ui.nextActivity();
        assertEquals(NewVideoViewer.class.getName(), viewer.getComponent().getClassName());
        NewVideoViewer player = Robolectric.buildActivity(NewVideoViewer.class, viewer).setup().get();
        assertEquals("/sdcard/Movies/beach.mp4", window((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());

        longPress("Beach", "AVidio Mini Play");
        Dialog mini = ShadowDialog.getLatestDialog();
        assertTrue(mini.isShowing());
        // The mini player is a dialog with its own VideoView, found by walking the dialog's views.
        VideoView miniView = Ui.find(mini.getWindow().getDecorView(), VideoView.class);
        assertEquals("/sdcard/Movies/beach.mp4", window(miniView).getVideoPath());
        assertEquals(ShadowVideoView.START, window(miniView).getCurrentVideoState());

        longPress("Birthday", "Share");
        assertEquals("/sdcard/DCIM/birthday.mp4", Ui.sharedText());

        longPress("Birthday", "Details");
        // 1048576 bytes show as "1 MB" and 61000 ms as "1:1"; the resolution is the one MediaRows
        // stores.
        assertTrue(Ui.texts(Ui.alert().getWindow().getDecorView()).containsAll(asList(
                "Birthday", "/sdcard/DCIM/birthday.mp4", "1 MB", "1:1", "1280x720")));
        // The window play, mini play, share and details actions left the earlier "Play" video in
        // place.
        assertEquals("/sdcard/DCIM/concert.mp4", window((VideoView) home.findViewById(R.id.videoWindow)).getVideoPath());
    }

    @Test
    public void videosWithMissingValuesAndAListWithoutHeaderWork() {
        // Trailer gets a null date taken and Teaser a null duration, each set by an update after
        // insert.
        ContentValues noDate = new ContentValues();
        noDate.putNull(Media.DATE_TAKEN);
        RuntimeEnvironment.getApplication().getContentResolver().update(Media.EXTERNAL_CONTENT_URI, noDate, Media._ID + " = ?",
                new String[]{MediaRows.add("Trailer", "/sdcard/Movies/trailer.mp4", 2048, 1000, 1, "Movies")});
        ContentValues noDuration = new ContentValues();
        noDuration.putNull(Media.DURATION);
        RuntimeEnvironment.getApplication().getContentResolver().update(Media.EXTERNAL_CONTENT_URI, noDuration, Media._ID + " = ?",
                new String[]{MediaRows.add("Teaser", "/sdcard/Movies/teaser.mp4", 2048, 1, 1, "Movies")});
        launch();
        Ui.row(list, "Teaser").performClick();
        assertEquals("/sdcard/Movies/teaser.mp4", window((VideoView) home.findViewById(R.id.videoWindow)).getVideoPath());
        longPress("Trailer", "Details");
        assertTrue(Ui.texts(Ui.alert().getWindow().getDecorView()).containsAll(asList("Trailer", "/sdcard/Movies/trailer.mp4")));

        // MediaQuery is built with the activity before its static getAllVideo is called, the same
        // order MediaQueryTest's setUp keeps.
        new MediaQuery(home);
        // Both trailing flags are false, which gives the list without a header.
        list.setAdapter(new VideoAdapter(MediaQuery.getAllVideo("", ""), home, "Gallery", false, false));
        longPress("Concert", "Delete");
        Ui.ok(null);
        // After a delete the PlayBack "DATA" entry is empty, even though Teaser, not Concert, was
        // played here.
        assertEquals("", home.getSharedPreferences("PlayBack", 0).getString("DATA", null));
        assertEquals(asList("Teaser", "Trailer", "Birthday", "Beach"), Ui.titles(list));
    }

    @Test
    public void renameHideAndDeleteShowInTheList() {
        launch();
        longPress("Beach", "Rename");
        // An empty name leaves the title unchanged.
        Ui.ok("");
        assertEquals(asList("Birthday", "Beach", "Concert"), Ui.titles(list));
        longPress("Beach", "Rename");
        Ui.ok("Sunset");
        assertEquals(asList("Birthday", "Sunset", "Concert"), Ui.titles(list));

        longPress("Birthday", "Hide");
        Ui.ok(null);
        assertEquals(asList("Sunset", "Concert"), Ui.titles(list));

        Ui.row(list, "Concert").performClick();
        longPress("Concert", "Delete");
        Ui.ok(null);
        assertEquals(asList("Sunset"), Ui.titles(list));
        // Only Concert leaves the provider; Sunset, the hidden Birthday and the private Secret
        // make 3.
        Cursor rows = home.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertEquals(3, rows.getCount());
        assertEquals("", home.getSharedPreferences("PlayBack", 0).getString("DATA", null));
        // Ui.texts also reads the header, so this checks that Concert is not left there as last
        // played.
        assertFalse(Ui.texts(list).contains("Concert"));
    }
}
