/*
 * Opens settings from home menu item 4 and checks its entries. Rows 2 to 4 show text dialogs with
 * an OK button, row 1 sets the web gallery's column count and row 0 sets the device gallery's sort
 * order. open() taps a row and returns the newest dialog, and pick() taps an item in that dialog's
 * list. home() then builds a fresh home screen and opens a menu item, so the saved choice is read.
 */
package com.dortabex.qvideo;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.dortabex.qvideo.Preference.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingsActivity settings;

    @Before
    public void setUp() {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(4);
        // The started intent is only recorded, so SettingsActivity is built from it by hand.
        Intent open = Ui.nextActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
        settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        Ui.idle();
    }

    /** Taps the entry at row and returns the dialog that it opens. */
    private AlertDialog open(int row) {
        // Taps with a null view, using the row as both position and id.
        settings.getListView().performItemClick(null, row, row);
        Ui.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void pick(int row, int item) {
        ListView items = open(row).getListView();
        items.performItemClick(null, item, item);
        Ui.idle();
    }

    private static RecyclerView home(int menuItem) {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(menuItem);
        Ui.idle();
        return (RecyclerView) home.findViewById(R.id.recyclerView);
    }

    @Test
    public void setDefaultAboutAndTermsShowTheirTextWithAnOkButton() {
        String[] starts = {"To make QVideo the default player", "QVideo plays the videos", "QVideo reads the videos"};
        for (int row = 2; row <= 4; row++) {
            AlertDialog dialog = open(row);
            // Index 1 skips the first shown text, so the body's start is compared.
            assertTrue(Ui.texts(dialog.getWindow().getDecorView()).get(1).startsWith(starts[row - 2]));
            assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            dialog.dismiss();
        }
    }

    @Test
    public void gridColumnsSetTheWebGalleryColumns() {
        // Item 0 of the column entry gives two columns; WebGalleryTest sees three when nothing is
        // chosen.
        pick(1, 0);
        RecyclerView grid = home(1);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void sortOrderSetsTheDeviceGalleryOrder() {
        MediaRows.register();
        MediaRows.add("Beach", "/sdcard/beach.mp4", 5000, 3000, 1, "Movies");
        MediaRows.add("Zoo", "/sdcard/zoo.mp4", 9000, 2000, 2, "Movies");
        MediaRows.add("Cat", "/sdcard/cat.mp4", 1000, 1000, 3, "Movies");
        // Item 3 orders by size descending (9000, 5000, 1000); item 0 orders by title.
        pick(0, 3);
        assertEquals(asList("Zoo", "Beach", "Cat"), Ui.titles(home(0)));
        pick(0, 0);
        assertEquals(asList("Beach", "Cat", "Zoo"), Ui.titles(home(0)));
    }
}
