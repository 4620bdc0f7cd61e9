/*
 * Caches one remote video through the shared HttpProxyCacheServer and mirrors progress in a single
 * notification. Each start reads the URL from the "foo" extra, posts the notification at 0%, and
 * spawns a thread. That thread first checks whether the file is already whole, which shows the
 * done icon and a full bar, and then registers this service as the proxy's cache listener. Proxy
 * callbacks move the bar and swap the icon, and the service stops itself once the latest URL
 * reaches 100%; onDestroy removes the listener.
 */
package com.dortabex.qvideo.Services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dortabex.qvideo.Control.App;
import com.dortabex.qvideo.R;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

import tcking.github.com.giraffeplayer.GiraffePlayer;

public class DownloadService extends Service implements CacheListener {
    LinearLayout mTopView;
    /**
     * Handler that, once started, calls updateVideoProgress every 500 ms; it is bound to the
     * looper of the thread that constructs the service.
     */
    private final VideoProgressUpdater updater = new VideoProgressUpdater();
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    LayoutInflater li;
    WindowManager windowManager;
    MediaPlayer mMediaPlayer;
    String proxyUrl;
    GiraffePlayer player;
    private Thread thread;
    /**
     * URL from the most recent start; each new start replaces it, so only this URL's completion
     * stops the service.
     */
    String URL2;
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotifyManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        URL2=intent.getStringExtra("foo");
        mBuilder.setContentTitle("Download")
                .setContentText("Download in progress").setSmallIcon(R.drawable.ic_download);
        mBuilder.setProgress(100, 0, false);

        // Id 0 is used by every notify in this class, so each update replaces this one
        // notification instead of adding another.
        mNotifyManager.notify(0, mBuilder.build());
        updateService();
        // NOT_STICKY: if the process is killed, the system does not recreate the service to resume
        // caching.
        return Service.START_NOT_STICKY;
    }

    private void updateService() {

        //Create a new thread and do operations
        thread = new Thread(){
            @Override
            public void run() {
                checkCachedState();
                startVideo();
            }
        };

        thread.start();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Context context = getApplicationContext();
       Toast.makeText(context, "service Destroyed", Toast.LENGTH_SHORT).show();
        // Interrupts the worker thread that looks up the proxy and registers the listener.
        thread.interrupt();

        // Removes this listener from the proxy so it no longer calls back into a destroyed
        // service.
        App.getProxy(DownloadService.this).unregisterCacheListener(this);

    }

    private void checkCachedState() {
        HttpProxyCacheServer proxy = App.getProxy(this);
        boolean fullyCached = proxy.isCached(URL2);
        setCachedState(fullyCached);
        if (fullyCached)
            mBuilder.setProgress(100, 100, false);
        mNotifyManager.notify(0, mBuilder.build());
    }

    private void startVideo(){

        HttpProxyCacheServer proxy = App.getProxy(this);
        proxy.registerCacheListener(this, URL2);
        proxyUrl = proxy.getProxyUrl(URL2);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * percentsAvailable is 0..100; the icon switches to done only at exactly 100, and the service
     * stops once its latest URL is whole.
     */
    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        mBuilder.setProgress(100, percentsAvailable, false);
           mNotifyManager.notify(0, mBuilder.build());
        // Example: a callback at 40 shows 40/100 with the download icon; one at 100 for an older
        // URL shows the done icon but keeps the service running.
        setCachedState(percentsAvailable == 100);
        if (percentsAvailable == 100 && url.equals(URL2))
            stopSelf();

    }
    private final class VideoProgressUpdater extends Handler {

        public void start() {
            sendEmptyMessage(0);
        }

        public void stop() {

            removeMessages(0);
        }

        @Override
        public void handleMessage(Message msg) {

            updateVideoProgress();
            // Re-posting after each tick keeps the loop going until stop() removes the pending
            // message.
            sendEmptyMessageDelayed(0, 500);
        }
    }
    private void updateVideoProgress() {
    }
    private void setCachedState(boolean cached) {
        int statusIconId = cached ? R.drawable.ic_cloud_done : R.drawable.ic_cloud_download;

        mBuilder.setSmallIcon(statusIconId);
        mNotifyManager.notify(0, mBuilder.build());
    }
}
