/*
 * Downloads a URL into an MD5-named file of the cache dir on a thread of its own and reports
 * percents to the listeners registered for that URL.
 */
package com.danikula.videocache;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the video cache library (not served here). It downloads a URL into a file of its
 * cache dir, once per URL at a time, and tells that URL's listeners the percent cached. A URL whose
 * file is whole plays from that file; any other plays from the network while it caches.
 */
public class HttpProxyCacheServer {

    private final File cacheDir;
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();
    private final Set<String> caching = new HashSet<>();

    public HttpProxyCacheServer(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    /**
     * Unlike the library, which returns a URL on its local proxy and caches only as a player reads
     * it, this stub returns the original URL and starts the download itself.
     */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        synchronized (this) {
            if (!caching.add(url)) {
                return url;
            }
        }
        new Thread(() -> cache(url, file)).start();
        return url;
    }

    public synchronized void registerCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list == null) {
            listeners.put(url, list = new ArrayList<>());
        }
        list.add(listener);
    }

    public synchronized void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    private void cache(String url, File file) {
        File part = new File(file.getPath() + ".download");
        try {
            cacheDir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long length = connection.getContentLengthLong();
            long done = 0;
            int reported = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = length > 0 ? (int) Math.min(99, done * 100 / length) : 0;
                    if (percent != reported) {
                        notifyListeners(part, url, reported = percent);
                    }
                }
            }
            if (part.renameTo(file)) {
                notifyListeners(file, url, 100);
            }
        } catch (IOException e) {
            part.delete();
        } finally {
            synchronized (this) {
                caching.remove(url);
            }
        }
    }

    private void notifyListeners(File file, String url, int percent) {
        List<CacheListener> copy;
        synchronized (this) {
            List<CacheListener> list = listeners.get(url);
            copy = list == null ? new ArrayList<CacheListener>() : new ArrayList<>(list);
        }
        for (CacheListener listener : copy) {
            listener.onCacheAvailable(file, url, percent);
        }
    }

    private File cacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
