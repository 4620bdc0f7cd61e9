package com.dortabex.qvideo;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dortabex.qvideo.VideoGallery.VideoItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do as a person would: run the main looper, pick from dialogs, read the screen.
 */
public final class Ui {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static AlertDialog alert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A long press on view; as on a device, lifting the finger clicks unless the long press was consumed. */
    public static void longPress(View view) {
        if (!view.performLongClick()) {
            view.performClick();
        }
        idle();
    }

    /** Picks the item with this label in the latest list dialog. */
    public static void choose(String label) {
        ListView list = alert().getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(label)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        fail("No item " + label);
    }

    /** Types text (when given) into the latest dialog's field and presses its positive button. */
    public static void ok(String text) {
        AlertDialog dialog = alert();
        if (text != null) {
            find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown texts under root, in screen order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
                texts.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /**
     * The titles (media_name) of the list's rows, scrolled through from the top as a person would;
     * the galleries' header left out. The list is left scrolled to the top.
     */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        idle();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = itemRow(list, i);
            if (row != null) {
                titles.add(((TextView) row.findViewById(R.id.media_name)).getText().toString());
            }
        }
        at(list, 0);
        return titles;
    }

    public static List<String> titles(List<VideoItem> rows) {
        List<String> titles = new ArrayList<>();
        for (VideoItem row : rows) {
            titles.add(row.getTITLE());
        }
        return titles;
    }

    /** How many lines the row's title and size take; real only under GraphicsMode NATIVE. */
    public static List<Integer> lineCounts(View row) {
        return Arrays.asList(((TextView) row.findViewById(R.id.media_name)).getLineCount(),
                ((TextView) row.findViewById(R.id.media_size)).getLineCount());
    }

    /** The item row whose title is title, scrolled into view. */
    public static View row(RecyclerView list, String title) {
        idle();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = itemRow(list, i);
            if (row != null && ((TextView) row.findViewById(R.id.media_name)).getText().toString().equals(title)) {
                return row;
            }
        }
        throw new AssertionError("No row " + title + " in " + titles(list));
    }

    /** The list's row at position, scrolled into view. */
    public static View at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The item row at position, scrolled into view; null for a header, footer or loading row. */
    private static View itemRow(RecyclerView list, int position) {
        View row = at(list, position);
        boolean header = !(list.getAdapter() instanceof HistoryAdapter) && position == 0;
        return row == null || header || row.findViewById(R.id.media_name) == null ? null : row;
    }

    /** The text that the next started activity, a chooser, shares. */
    public static String sharedText() {
        Intent chooser = nextActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    public static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
