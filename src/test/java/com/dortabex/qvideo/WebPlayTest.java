/*
 * Robolectric tests that follow the app's web-video path against a local HTTP server. A link typed
 * in History or shared as text opens BrowserVideo, which plays it, records it once in the web
 * database and starts DownloadService with it. The service caches the bytes and shows progress in
 * a notification, and No_BrowserVideo plays a path given in extras. setUp starts a fresh server on
 * a free port before each test and tearDown stops it, so link() is only valid inside a test. The
 * served body is a known byte array, so the cached file can be compared byte for byte.
 */
package com.dortabex.qvideo;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dortabex.qvideo.Activity.BrowserVideo;
import com.dortabex.qvideo.Activity.No_BrowserVideo;
import com.dortabex.qvideo.Control.App;
import com.dortabex.qvideo.Control.Utils;
import com.dortabex.qvideo.Database.WebDBHelper;
import com.dortabex.qvideo.Services.DownloadService;
import com.dortabex.qvideo.VideoGallery.History;
import com.dortabex.qvideo.VideoGallery.VideoItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPlayTest {

    /**
     * Body of every response: 300000 bytes, each set to 7 in setUp, giving the cached file known
     * contents to compare against.
     */
    private final byte[] video = new byte[300000];
    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        Arrays.fill(video, (byte) 7);
        // Port 0 lets the system pick a free port; link() reads the real one back through
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Declaring the length sends a Content-Length header, from which a downloader can
            // compute a percent; a length of 0 would switch to chunked encoding with no length.
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // Writes 30 chunks of 10000 bytes, flushing each, so the body arrives in pieces
                // and progress passes through values between 0 and 100; the array length must be a
                // multiple of 10000, or the last write runs past the array.
                for (int i = 0; i < video.length; i += 10000) {
                    out.write(video, i, 10000);
                    out.flush();
                }
            }
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * The handler ignores the path and serves the same body for any name, so the name only shapes
     * the link and the title taken from it.
     */
    private String link(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    /**
     * A plain-text ACTION_SEND intent, the form a share from another app takes, with the link as
     * EXTRA_TEXT.
     */
    private static Intent sendText(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    @Test
    public void historyLinkDialogOpensBrowserVideoOrAsksForALink() {
        History history = Robolectric.buildActivity(History.class).setup().get();
        history.findViewById(R.id.fabWEB).performClick();
        // An empty link must give only the toast and start no activity.
        Ui.ok("");
        assertEquals("Enter Video link", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.nextActivity());

        // A second click opens the dialog again, and a real link is passed on to BrowserVideo in
        // the same ACTION_SEND form another app would send.
        history.findViewById(R.id.fabWEB).performClick();
        Ui.ok(link("clip.mp4"));
        Intent sent = Ui.nextActivity();
        assertEquals(BrowserVideo.class.getName(), sent.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(link("clip.mp4"), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void browserVideoPlaysRecordsOnceAndStartsCaching() {
        String link = link("clip.mp4");
        BrowserVideo player = Robolectric.buildActivity(BrowserVideo.class, sendText(link)).setup().get();
        // The view gets the plain link because the cache returns the original URL while the file
        // is not yet whole.
        assertEquals(link, shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());
        // Caching is started through DownloadService, which gets the link under the extra key
        // "foo".
        Intent service = shadowOf(player).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(link, service.getStringExtra("foo"));

        // Opening the same link a second time must not add a history row, hence the single row
        // checked below; its title here equals the link's last path segment.
        Robolectric.buildActivity(BrowserVideo.class, sendText(link)).setup();
        List<VideoItem> rows = new WebDBHelper(context).getListData();
        assertEquals(1, rows.size());
        assertEquals("clip.mp4", rows.get(0).getTITLE());
        assertEquals(link, rows.get(0).getDATA());
        assertEquals(link, rows.get(0).getDESCRIPTION());
    }

    @Test
    public void downloadServiceCachesTheFileAndShowsItsProgress() throws Exception {
        String link = link("movie.mp4");
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class,
                new Intent(context, DownloadService.class).putExtra("foo", link)).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // Caching runs on its own thread, so the test polls notification id 0 every 50 ms for up
        // to 20 seconds and stops at progress 100, which the cache reports only after the finished
        // file has been renamed into place.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            notification = shadowOf(manager).getNotification(0);
            if (shadowOf(notification).getProgress() == 100) {
                break;
            }
        }
        assertEquals(100, shadowOf(notification).getProgress());
        assertEquals(R.drawable.ic_cloud_done, notification.getSmallIcon().getResId());
        HttpProxyCacheServer proxy = App.getProxy(context);
        assertTrue(proxy.isCached(link));
        File cached = new File(proxy.getProxyUrl(link).substring("file://".length()));
        assertEquals(Utils.getVideoCacheDir(context), cached.getParentFile());
        assertArrayEquals(video, Files.readAllBytes(cached.toPath()));
        controller.destroy();
        // Thread.interrupted reads the test thread's flag and also clears it.
        assertFalse("onDestroy interrupts its worker, not the calling thread", Thread.interrupted());
    }

    @Test
    public void textSharedFromAnotherAppReachesBrowserVideo() {
        Intent shared = sendText(link("clip.mp4"));
        // Resolution goes through the manifest's intent filters; no activity is started.
        assertEquals(BrowserVideo.class.getName(),
                context.getPackageManager().resolveActivity(shared, 0).activityInfo.name);
    }

    @Test
    public void noBrowserVideoPlaysItsDataAndShowsItsTitle() {
        // No_BrowserVideo takes its path and title from the extras "data" and "title" instead of
        // ACTION_SEND text.
        Intent intent = new Intent(context, No_BrowserVideo.class).putExtra("data", link("clip.mp4")).putExtra("title", "Clip");
        No_BrowserVideo player = Robolectric.buildActivity(No_BrowserVideo.class, intent).setup().get();
        assertEquals(link("clip.mp4"), shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());
        assertEquals("Clip", ((TextView) player.findViewById(R.id.videoTitle)).getText().toString());
    }
}
