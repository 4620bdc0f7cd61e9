/*
 * Exercises the home screen's web gallery, opened by menu item 1, over rows stored through
 * HistoryTest.addRow. The grid shows the rows added with 7 under a "Web Gallery" header and leaves
 * out the one added with 0. A search field filters the titles and a tap starts No_BrowserVideo. A
 * long press renames, deletes or shares, and the floating button's dialog opens BrowserVideo with
 * a typed link.
 */
package com.dortabex.qvideo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dortabex.qvideo.Activity.BrowserVideo;
import com.dortabex.qvideo.Activity.No_BrowserVideo;
import com.dortabex.qvideo.Database.WebDBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebGalleryTest {

    private MainHomeActivity home;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HistoryTest.addRow(context, "Avalanches", 7);
        HistoryTest.addRow(context, "beta", 7);
        HistoryTest.addRow(context, "Gamma", 7);
        // The row added with 0 never shows in the grid, but WebDBHelper still counts it.
        HistoryTest.addRow(context, "Queued", 0);
        home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(1);
        Ui.idle();
        grid = (RecyclerView) home.findViewById(R.id.recyclerView);
    }

    private void longPress(String title, String item) {
        // Calls performLongClick directly, without the click fallback that Ui.longPress has.
        Ui.row(grid, title).performLongClick();
        Ui.choose(item);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsRowsAboveStatusSixInThreeColumns() {
        // Position 0 is the header, whose only text is "Web Gallery".
        assertEquals(asList("Web Gallery"), Ui.texts(Ui.at(grid, 0)));
        assertEquals(asList("Avalanches", "beta", "Gamma"), Ui.titles(grid));
        assertEquals(asList(1, 1), Ui.lineCounts(Ui.row(grid, "Avalanches")));
        // Three columns with no setting chosen; SettingsTest sees two after a choice.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void searchKeepsTitlesThatContainTheTextIgnoringCase() {
        EditText search = (EditText) home.findViewById(R.id.search);
        // Ignoring case, "A" is in all three titles, "MM" is only in Gamma, and empty text brings
        // them all back.
        search.setText("A");
        assertEquals(asList("Avalanches", "beta", "Gamma"), Ui.titles(grid));
        search.setText("MM");
        assertEquals(asList("Gamma"), Ui.titles(grid));
        search.setText("");
        assertEquals(asList("Avalanches", "beta", "Gamma"), Ui.titles(grid));
    }

    @Test
    public void tapPlaysTheRow() {
        Ui.row(grid, "beta").performClick();
        Intent play = Ui.nextActivity();
        assertEquals(No_BrowserVideo.class.getName(), play.getComponent().getClassName());
        // The extras carry the row's title, link, size and id as strings.
        assertEquals("beta", play.getStringExtra("title"));
        assertEquals("http://videos.test/beta", play.getStringExtra("data"));
        assertEquals("12", play.getStringExtra("size"));
        assertEquals("2", play.getStringExtra("id"));
    }

    @Test
    public void longPressRenamesDeletesAndShares() {
        longPress("beta", "Rename");
        Ui.ok("Sunset");
        assertEquals(asList("Avalanches", "Sunset", "Gamma"), Ui.titles(grid));

        // Delete asks for no confirmation here, unlike the device gallery.
        longPress("Avalanches", "Delete");
        assertEquals(asList("Sunset", "Gamma"), Ui.titles(grid));
        // Four stored rows minus Avalanches leaves three, the unshown Queued row included.
        assertEquals(3, new WebDBHelper(home).numberOfRows());

        longPress("Gamma", "Share");
        assertEquals("http://videos.test/Gamma", Ui.sharedText());
    }

    @Test
    public void linkDialogOpensBrowserVideoOrAsksForALink() {
        home.findViewById(R.id.fabWEB).performClick();
        // An empty link only shows a toast, and no activity starts.
        Ui.ok("");
        assertEquals("Enter Video link", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.nextActivity());
        home.findViewById(R.id.fabWEB).performClick();
        Ui.ok("http://videos.test/new.mp4");
        Intent sent = Ui.nextActivity();
        assertEquals(BrowserVideo.class.getName(), sent.getComponent().getClassName());
        // The typed link reaches BrowserVideo as EXTRA_TEXT.
        assertEquals("http://videos.test/new.mp4", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
