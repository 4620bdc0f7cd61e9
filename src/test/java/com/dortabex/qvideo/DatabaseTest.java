/*
 * Robolectric tests pin how DBHelper, WebDBHelper and WebSingalMediaQuery behave under the
 * application context. Each test builds rows with WebSingalMediaQuery.getAllVideo, stores them
 * with addSelected, and checks reads, status filters, updates and deletes as exact ordered lists.
 * setUp builds a WebSingalMediaQuery before any static call, as the app code does.
 */
package com.dortabex.qvideo;

import android.content.Context;
import android.database.Cursor;

import com.dortabex.qvideo.Database.DBHelper;
import com.dortabex.qvideo.Database.WebDBHelper;
import com.dortabex.qvideo.Download.entity.AppInfo;
import com.dortabex.qvideo.VideoGallery.VideoItem;
import com.dortabex.qvideo.VideoGallery.WebSingalMediaQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        new WebSingalMediaQuery(context);
    }

    private static VideoItem video(String title, String data) {
        return WebSingalMediaQuery.getAllVideo(data, "12", title, "today", "today", "1:00", "file:///cache/" + title).get(0);
    }

    @Test
    public void webSingalMediaQueryBuildsOneItemFromItsValues() {
        VideoItem item = WebSingalMediaQuery.getAllVideo("http://v/a", "12", "a", "today", "later", "1:00", "file:///c/a").get(0);
        // This pins the argument mapping: the title goes to ARTIST, TITLE and DISPLAY_NAME, the
        // first argument to DATA, the second to SIZE, the fourth to DATE_TAKEN, the sixth to
        // DURATION and the seventh to DESCRIPTION; the fifth, "later", lands in none of these
        // fields, and _ID and RESOLUTION stay empty.
        assertEquals(asList("", "a", "a", "http://v/a", "a", "1:00", "today", "file:///c/a", "", "12"), asList(item._ID,
                item.ARTIST, item.TITLE, item.DATA, item.DISPLAY_NAME, item.DURATION, item.DATE_TAKEN, item.DESCRIPTION, item.RESOLUTION, item.SIZE));
    }

    @Test
    public void dbHelperCalls() {
        DBHelper db = new DBHelper(context);
        VideoItem first = video("a", "/v/a");
        // DBHelper keeps the ids set here, so CheckData("11") finds one row and CheckData("13")
        // finds none.
        first.set_ID("11");
        VideoItem second = video("b", "/v/b");
        second.set_ID("12");
        db.addSelected(asList(first, second));
        List<VideoItem> rows = db.getListData();
        assertEquals(asList("11", "12"), asList(rows.get(0).get_ID(), rows.get(1).get_ID()));
        assertEquals("/v/b", rows.get(1).getDATA());
        assertEquals(1, db.CheckData("11"));
        assertEquals(0, db.CheckData("13"));

        assertTrue(db.UpdateDB("12", "5000"));
        Cursor row = db.getData("12");
        assertTrue(row.moveToFirst());
        assertEquals("5000", row.getString(row.getColumnIndex(DBHelper.CONTACTS_COLUMN_Cuurent_Vduration)));
        // The cursor's first column is the row key; updating row 12 renames "b" to "B", so
        // getAllContacts then lists a, B, c.
        assertTrue(db.updateContact(row.getInt(0), "B", "/v/B", "9", "8", "artist"));
        assertTrue(db.insertContact("c"));
        assertEquals(asList("a", "B", "c"), db.getAllContacts());
        assertEquals(3, db.numberOfRows());
        // deleteContact returns the number of rows removed, one here, which takes the count from 3
        // to 2.
        assertEquals(1, (int) db.deleteContact(row.getInt(0)));
        assertEquals(2, db.numberOfRows());
    }

    @Test
    public void webDbHelperListsByStatus() {
        WebDBHelper db = new WebDBHelper(context);
        String a = db.addSelected(asList(video("a", "http://v/a")));
        String b = db.addSelected(asList(video("b", "http://v/b")));
        String c = db.addSelected(asList(video("c", "http://v/c")));
        String d = db.addSelected(asList(video("d", "http://v/d")));
        // addSelected returns the new row's id as text, and consecutive inserts get ids one apart,
        // for example "3" and then "4".
        assertEquals(String.valueOf(Integer.parseInt(c) + 1), d);
        // After these calls b has status 6, c is queued and renamed "c2", d is queued by
        // StartDownloadQ2, and e is added by insertContact.
        db.UpdateDBrefresh(b, 6, "100");
        db.StartDownloadQ(c, "c2");
        db.StartDownloadQ2(d);
        db.insertContact("e");

        // getListData returns only a, the one untouched row, while getListDataall returns every
        // row newest first.
        assertEquals(asList("a"), Ui.titles(db.getListData()));
        assertEquals(asList("e", "d", "c2", "b", "a"), Ui.titles(db.getListDataall()));
        List<AppInfo> downloads = db.getDownloadListData();
        // Only the two queued rows come back, c2 before d, each with status "0".
        assertEquals(2, downloads.size());
        assertEquals(asList(c, "c2", "http://v/c", "0"), asList(downloads.get(0).getId(), downloads.get(0).getName(),
                downloads.get(0).getUrl(), downloads.get(0).getVStatus()));
        assertEquals("d", downloads.get(1).getName());

        db.UpdateDBrefresh(d, 5, "40");
        assertEquals("40", db.getDownloadListData().get(1).getVDownloadedSize());
        // deleteAll removes only b, the status-6 row, and keeps every other row.
        assertTrue(db.deleteAll());
        assertEquals(asList("e", "d", "c2", "a"), Ui.titles(db.getListDataall()));
    }

    @Test
    public void webDbHelperLooksUpUpdatesAndDeletes() {
        WebDBHelper db = new WebDBHelper(context);
        String a = db.addSelected(asList(video("a", "http://v/a")));
        String b = db.addSelected(asList(video("b", "http://v/b")));
        assertEquals(1, db.CheckData("http://v/a"));
        assertEquals(0, db.CheckData("http://v/z"));
        // An empty link passed to getData matches both rows.
        assertEquals(2, db.getData("").getCount());
        assertEquals(2, db.numberOfRows());

        assertTrue(db.UpdateDB(Integer.parseInt(a), "a2"));
        assertTrue(db.updateContact(Integer.parseInt(b), "b2", "http://v/b2", "2:00", "20", "artist"));
        assertEquals(asList("a2", "b2"), db.getAllContacts());
        // b2 comes first because getListDataall lists the newest row first.
        assertEquals("http://v/b2", db.getListDataall().get(0).getDATA());

        assertEquals("file:///cache/a", db.deleteDownload(Integer.parseInt(a)));
        // deleteDownload returns the deleted row's DESCRIPTION, and null once the id is gone.
        assertEquals(null, db.deleteDownload(Integer.parseInt(a)));
        assertEquals(1, (int) db.deleteContact(Integer.parseInt(b)));
        assertEquals(0, db.numberOfRows());
    }
}
