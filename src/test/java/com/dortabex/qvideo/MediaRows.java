/*
 * Registers a content provider under the media authority and inserts video rows into it, returning
 * each row's id for later updates.
 */
package com.dortabex.qvideo;

import android.content.ContentValues;
import android.provider.MediaStore.Video.Media;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mediastore.MediaStoreProvider;

/**
 * Registers the MediaStore stand-in and puts video rows into it.
 */
public final class MediaRows {

    public static void register() {
        // "media" is MediaStore's authority, so Media.EXTERNAL_CONTENT_URI resolves to this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Adds a video in folder bucket and returns its id. */
    public static String add(String title, String data, long size, long duration, long dateTaken, String bucket) {
        ContentValues values = new ContentValues();
        values.put(Media.TITLE, title);
        values.put(Media.DATA, data);
        values.put(Media.DISPLAY_NAME, title + ".mp4");
        values.put(Media.SIZE, size);
        values.put(Media.DURATION, duration);
        values.put(Media.DATE_TAKEN, dateTaken);
        // The details dialog shows this fixed resolution.
        values.put(Media.RESOLUTION, "1280x720");
        // The bucket fills both the id and the name columns, so folders are grouped and labelled
        // by it.
        values.put(Media.BUCKET_ID, bucket);
        values.put(Media.BUCKET_DISPLAY_NAME, bucket);
        // The id is the last segment of the URI that the insert returns.
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Media.EXTERNAL_CONTENT_URI, values).getLastPathSegment();
    }
}
