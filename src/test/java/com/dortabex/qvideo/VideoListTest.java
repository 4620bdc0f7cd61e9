/*
 * Tests MainActivity's paged video list and the folder chooser it opens. The list shows one video
 * at first and adds up to three more for each second of looper time. Tapping a video starts
 * No_BrowserVideo with its path and title. The chooser lists folders with counts, then a folder's
 * videos, and back returns to the folders.
 */
package com.dortabex.qvideo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.dortabex.qvideo.Activity.No_BrowserVideo;
import com.dortabex.qvideo.filechooser.FileChooseHelperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Before
    public void setUp() {
        // Each test starts with a freshly registered provider and no rows.
        MediaRows.register();
    }

    private void addFiveVideosInTwoFolders() {
        // Camera gets three videos and Movies two; only Waterfalls has the longer title and a 2 MB
        // size for the line-count check.
        MediaRows.add("Waterfalls", "/sdcard/DCIM/a.mp4", 2097152, 1000, 1, "Camera");
        MediaRows.add("b", "/sdcard/DCIM/b.mp4", 1000, 2000, 2, "Camera");
        MediaRows.add("c", "/sdcard/DCIM/c.mp4", 1000, 3000, 3, "Camera");
        MediaRows.add("d", "/sdcard/Movies/d.mp4", 1000, 4000, 4, "Movies");
        MediaRows.add("e", "/sdcard/Movies/e.mp4", 1000, 5000, 5, "Movies");
    }

    /**
     * Collects each adapter item's toString, the text the chooser shows.
     */
    private static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i).toString());
        }
        return items;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pagedListLoadsThreeMoreAtATimeAndPlaysTheTappedVideo() {
        addFiveVideosInTwoFolders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Before any delayed work runs, only the first video shows.
        assertEquals(asList("Waterfalls"), Ui.titles(list));
        assertEquals(asList(1, 1), Ui.lineCounts(Ui.row(list, "Waterfalls")));
        // Each second loads a page: three more videos, then the one left.
        Ui.idleFor(1000);
        assertEquals(asList("Waterfalls", "b", "c", "d"), Ui.titles(list));
        Ui.idleFor(1000);
        assertEquals(asList("Waterfalls", "b", "c", "d", "e"), Ui.titles(list));
        // Waiting longer adds nothing, not even a loading row.
        Ui.idleFor(3000);
        assertEquals(5, list.getAdapter().getItemCount());

        // The tap goes to the mainRel child; child 1 is b because the list is at the top.
        list.getChildAt(1).findViewById(R.id.mainRel).performClick();
        Intent play = Ui.nextActivity();
        assertEquals(No_BrowserVideo.class.getName(), play.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/b.mp4", play.getStringExtra("data"));
        assertEquals("b", play.getStringExtra("title"));
    }

    @Test
    public void pagedListWithNoVideosIsEmpty() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        Ui.idleFor(3000);
        // With no rows, the adapter stays empty after the loading delays.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void folderChooserListsFoldersThenVideosAndPlaysOne() {
        addFiveVideosInTwoFolders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.GalleryView(null);
        Intent choose = shadowOf(activity).getNextStartedActivity();
        // The chooser is asked for type 502, checked as given.
        assertEquals(502, choose.getIntExtra(FileChooseHelperActivity.FILE_TYPE_TO_CHOOSE, 0));
        FileChooseHelperActivity chooser = Robolectric.buildActivity(FileChooseHelperActivity.class, choose).setup().get();
        ListView list = Ui.find(chooser.getWindow().getDecorView(), ListView.class);
        // Folders show their bucket name and video count.
        assertEquals(asList("Camera (3)", "Movies (2)"), items(list));

        // A folder's videos replace the folders in the same ListView, and back restores the
        // folders without closing the chooser.
        list.performItemClick(null, 1, 1);
        assertEquals(asList("d", "e"), items(list));
        chooser.onBackPressed();
        assertEquals(asList("Camera (3)", "Movies (2)"), items(list));

        list.performItemClick(null, 0, 0);
        assertEquals(asList("Waterfalls", "b", "c"), items(list));
        // Position 2 in Camera is c, so the play intent carries c's path and title.
        list.performItemClick(null, 2, 2);
        Intent play = shadowOf(chooser).getNextStartedActivity();
        assertEquals(No_BrowserVideo.class.getName(), play.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/c.mp4", play.getStringExtra("data"));
        assertEquals("c", play.getStringExtra("title"));
    }
}
