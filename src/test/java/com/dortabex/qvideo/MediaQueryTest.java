/*
 * Checks the static queries behind the galleries against rows A to D, with D marked private. These
 * are MediaQuery.getAllVideo for each sort key, lookups by id in both SingalMediaQuery classes,
 * and VideoAdapter's own query. setUp constructs MediaQuery with the context before any static
 * call. Each query is expected to leave its static cursor closed.
 */
package com.dortabex.qvideo;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore.Video.Media;

import com.dortabex.qvideo.VideoGallery.MediaQuery;
import com.dortabex.qvideo.VideoGallery.SingalMediaQuery;
import com.dortabex.qvideo.VideoGallery.VideoAdapter;
import com.dortabex.qvideo.VideoGallery.VideoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MediaQueryTest {

    private Context context;
    private String idOfB;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MediaRows.register();
        // Each key gives a different order: sizes are A 2, B 3, C 1; durations A 3000, B 1000, C
        // 2000; dates A 1, B 2, C 3.
        MediaRows.add("A", "/v/a.mp4", 2, 3000, 1, "v");
        idOfB = MediaRows.add("B", "/v/b.mp4", 3, 1000, 2, "v");
        MediaRows.add("C", "/v/c.mp4", 1, 2000, 3, "v");
        ContentValues hidden = new ContentValues();
        hidden.put(Media.IS_PRIVATE, 1);
        context.getContentResolver().update(Media.EXTERNAL_CONTENT_URI, hidden, Media._ID + " = ?",
                new String[]{MediaRows.add("D", "/v/d.mp4", 4, 4000, 4, "v")});
        new MediaQuery(context);
    }

    @Test
    public void eachSortCaseOrdersAndHiddenVideosAreLeftOut() {
        // Each case is the sort key, the second argument and the expected titles. Only the key
        // decides the order: "Name" gives ABC even with "DESC", and "" matches "Duration ASC".
        String[][] cases = {{"", "", "BCA"}, {"Name", "DESC", "ABC"}, {"Date DESC", "DESC", "CBA"}, {"Date ASC", "ASC", "ABC"},
                {"Size DESC", "DESC", "BAC"}, {"Size ASC", "ASC", "CAB"}, {"Duration DESC", "DESC", "ACB"},
                {"Duration ASC", "ASC", "BCA"}};
        for (String[] sort : cases) {
            // The key is the assertion message, so a failing case names itself; the private D
            // never appears.
            assertEquals(sort[0], sort[2], String.join("", Ui.titles(MediaQuery.getAllVideo(sort[0], sort[1]))));
        }
        VideoItem a = MediaQuery.getAllVideo("Name", "").get(0);
        // Duration and size come back as strings, and the display name is the title plus ".mp4".
        assertEquals(asList("/v/a.mp4", "A.mp4", "3000", "2"), asList(a.getDATA(), a.getDISPLAY_NAME(), a.getDURATION(), a.getSIZE()));
        assertTrue(MediaQuery.cursor.isClosed());
    }

    @Test
    public void lookupsById() {
        new SingalMediaQuery(context);
        VideoItem b = SingalMediaQuery.getAllVideo(idOfB).get(0);
        assertEquals(asList(idOfB, "B", "/v/b.mp4", "B.mp4"), asList(b.get_ID(), b.getTITLE(), b.getDATA(), b.getDISPLAY_NAME()));
        assertTrue(SingalMediaQuery.cursor.isClosed());
        // An unknown id gives an empty list, and so does null, even right after a successful
        // lookup.
        assertTrue(SingalMediaQuery.getAllVideo("99").isEmpty());
        SingalMediaQuery.getAllVideo(idOfB);
        assertTrue(SingalMediaQuery.getAllVideo(null).isEmpty());

        new com.dortabex.qvideo.filechooser.SingalMediaQuery(context);
        b = com.dortabex.qvideo.filechooser.SingalMediaQuery.getAllVideo(idOfB).get(0);
        assertEquals(asList(idOfB, "B", "/v/b.mp4", "B.mp4"), asList(b.get_ID(), b.getTITLE(), b.getDATA(), b.getDISPLAY_NAME()));
        assertTrue(com.dortabex.qvideo.filechooser.SingalMediaQuery.cursor.isClosed());
        assertTrue(com.dortabex.qvideo.filechooser.SingalMediaQuery.getAllVideo("99").isEmpty());
        // The count includes the private D, giving 4.
        assertEquals(4, new com.dortabex.qvideo.filechooser.SingalMediaQuery(context).getVideoCount());
    }

    @Test
    public void videoAdapterQueryIncludesHiddenVideos() {
        List<VideoItem> all = new VideoAdapter(new ArrayList<VideoItem>(), context, "", false, false).getAllVideo();
        // Unlike MediaQuery, this query also returns the private D.
        assertEquals("ABCD", String.join("", Ui.titles(all)));
    }
}
