package com.dortabex.qvideo.Control;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * The video cache dir that the caching proxy writes into, and its cleaning.
 */
public class Utils {

    public static File getVideoCacheDir(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }

    public static void cleanVideoCacheDir(Context context) throws IOException {
        File[] files = getVideoCacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.delete()) {
                throw new IOException("Cannot delete " + file);
            }
        }
    }
}
