/*
 * Robolectric tests drive the History screen over WebDBHelper rows created by addRow, each backed
 * by a real file in the video cache dir. setUp inserts four status-7 rows and then one status-6
 * row "old", and starts History. The tests check that the list loads in stages, that taps and menu
 * items open No_BrowserVideo or a share chooser, and that Delete and Delete All remove rows and
 * cached files.
 */
package com.dortabex.qvideo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortabex.qvideo.Activity.No_BrowserVideo;
import com.dortabex.qvideo.Control.Utils;
import com.dortabex.qvideo.Database.WebDBHelper;
import com.dortabex.qvideo.VideoGallery.History;
import com.dortabex.qvideo.VideoGallery.WebSingalMediaQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private Context context;
    private WebDBHelper db;
    private History history;
    private RecyclerView list;

    /** Adds a web history row of this status whose DESCRIPTION is a cached file; returns its id. */
    static String addRow(Context context, String title, int status) throws Exception {
        // The empty file exists so that the delete tests can check removal by whether the file
        // still exists.
        File cached = new File(Utils.getVideoCacheDir(context), title);
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        new WebSingalMediaQuery(context);
        WebDBHelper db = new WebDBHelper(context);
        String id = db.addSelected(WebSingalMediaQuery.getAllVideo("http://videos.test/" + title, "12", title,
                "today", "today", "1:00", "file://" + cached.getPath()));
        // The status is set after the insert, with a downloaded size of "0".
        db.UpdateDBrefresh(id, status, "0");
        return id;
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        db = new WebDBHelper(context);
        for (String title : asList("r1", "r2", "r3", "r4")) {
            // r1 to r4 go in first, so "old", added last, is the newest row and the list's first.
            addRow(context, title, 7);
        }
        addRow(context, "old", 6);
        history = Robolectric.buildActivity(History.class).setup().get();
        list = (RecyclerView) history.findViewById(R.id.recyclerView);
    }

    private void longPress(String title, String item) {
        Ui.longPress(Ui.row(list, title).findViewById(R.id.mainRel));
        Ui.choose(item);
    }

    private static void assertPlays(Intent play, String title) {
        assertEquals(No_BrowserVideo.class.getName(), play.getComponent().getClassName());
        assertEquals(title, play.getStringExtra("title"));
        assertEquals("http://videos.test/" + title, play.getStringExtra("data"));
        assertEquals("12", play.getStringExtra("size"));
        assertTrue(play.hasExtra("id"));
    }

    @Test
    public void listsNewestFirstOneThenThreeMoreAtEachLoad() {
        // The list shows one row at first, and each 500 ms idle loads up to three more, giving 1,
        // then 4, then 5 rows.
        assertEquals(asList("old"), Ui.titles(list));
        Ui.idleFor(500);
        assertEquals(asList("old", "r4", "r3", "r2"), Ui.titles(list));
        Ui.idleFor(500);
        // The full check reads the adapter's list, because the RecyclerView might not lay out
        // every row.
        assertEquals(asList("old", "r4", "r3", "r2", "r1"), Ui.titles(((HistoryAdapter) list.getAdapter()).userList));
        assertEquals(View.GONE, history.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void tapAndPlayOpenTheWebPlayer() {
        Ui.row(list, "old").findViewById(R.id.mainRel).performClick();
        assertPlays(Ui.nextActivity(), "old");
        longPress("old", "Play");
        assertPlays(Ui.nextActivity(), "old");
    }

    @Test
    public void deleteRemovesTheRowAndItsCachedFile() {
        Ui.idleFor(500);
        longPress("r3", "Delete");
        Ui.ok(null);
        // Only r3 leaves the database; the list keeps the rows already loaded minus r3, and only
        // r3's cached file is removed while r2's remains.
        assertEquals(asList("old", "r4", "r2", "r1"), Ui.titles(db.getListDataall()));
        assertEquals(asList("old", "r4", "r2"), Ui.titles(list));
        assertFalse(new File(Utils.getVideoCacheDir(context), "r3").exists());
        assertTrue(new File(Utils.getVideoCacheDir(context), "r2").exists());
    }

    @Test
    public void deleteAllRemovesStatusSixRowsAndEmptiesTheCache() {
        longPress("old", "Delete All");
        Ui.ok(null);
        // Only the status-6 row "old" is removed, yet the whole cache dir is emptied, including
        // the files of r1 to r4, and the list restarts with one row.
        assertEquals(asList("r4", "r3", "r2", "r1"), Ui.titles(db.getListDataall()));
        assertEquals(asList("r4"), Ui.titles(list));
        assertEquals(0, Utils.getVideoCacheDir(context).list().length);
    }

    @Test
    public void shareSendsTheLinkAndCancelDoesNothing() {
        longPress("old", "Share");
        assertEquals("http://videos.test/old", Ui.sharedText());
        longPress("old", "Cancel");
        // Cancel starts no activity and deletes nothing, so all five rows remain.
        assertNull(Ui.nextActivity());
        assertEquals(5, db.numberOfRows());
    }

    @Test
    public void notifyShowsTheNumber() {
        // Notify shows the given number as the toast's text.
        history.Notify(history, 3);
        assertEquals("3", ShadowToast.getTextOfLatestToast());
    }
}
