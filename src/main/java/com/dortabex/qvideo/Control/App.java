package com.dortabex.qvideo.Control;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The application; it holds the one caching proxy that the web players and DownloadService share.
 */
public class App extends Application {

    private HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(Utils.getVideoCacheDir(context));
        }
        return app.proxy;
    }
}
