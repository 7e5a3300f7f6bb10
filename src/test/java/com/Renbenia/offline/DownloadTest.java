/*
 * Robolectric tests of the song download in ViewContentActivity: copying the bundled song,
 * fetching one over HTTP from a local server, and failing on an HTTP error, a dropped connection
 * or a missing asset. download opens the Rain Tone entry, can replace its path, presses the
 * download button and waits for the result toast. Every case writes to the same target file, so
 * each failure check asserts that the file is absent.
 */
package com.Renbenia.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.Renbenia.offline.activity.ViewContentActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

import app.model.ContentItem;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    static File file(Context context) {
        return new File(context.getFilesDir(), "mp3/Songs/Rain Tone.mp3");
    }

    static ViewContentActivity download(String path) {
        Intent intent = TestSupport.open("Rain Tone");
        ContentItem song = intent.getParcelableExtra("content_title");
        // A null path keeps the entry's own path; otherwise the path is replaced on the parcelled
        // item, which is put back into the intent before the viewer starts.
        if (path != null) song.path = path;
        ViewContentActivity viewer = TestSupport.viewer(intent.putExtra("content_title", song));
        viewer.downloadButton.performClick();
        // Waits until the latest toast is no longer the start message, meaning that success or
        // failure has been reported.
        TestSupport.waitUntil(() -> !ShadowToast.getTextOfLatestToast().equals("Download started"));
        return viewer;
    }

    @Test
    public void aDownloadCopiesTheSongAndLaterOpensHideTheButton() {
        ViewContentActivity viewer = download(null);
        NotificationManager manager = (NotificationManager) viewer.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download notification uses id 3 and carries the song name as its title.
        assertEquals("Rain Tone", shadowOf(manager).getNotification(3).extras.getString("android.title"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download Rain Tone succesfull"));
        // The copied file must be exactly 32600 bytes long.
        assertEquals(32600, file(viewer).length());

        // Forcing the service's downloading flag makes a second press show the in-progress toast
        // instead of starting another download.
        viewer.downloadBinder.service.downloading = true;
        viewer.downloadButton.performClick();
        assertEquals("A download is in progress, please wait", ShadowToast.getTextOfLatestToast());

        // A fresh viewer for the same entry sees the saved file: the button is GONE, the item is
        // marked downloaded, and its mp3Path points at the copy.
        ViewContentActivity again = TestSupport.viewer(TestSupport.open("Rain Tone"));
        assertEquals(View.GONE, again.downloadButton.getVisibility());
        assertTrue(again.currentItem.downloaded);
        assertEquals(file(viewer).getPath(), again.currentItem.mp3Path);
    }

    @Test
    public void anHttpSongDownloadsAndAMissingAssetOrAnHttpErrorFails() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/rain.mp3");
            // Only /rain.mp3 answers 200 with a 16000-byte body; any other path gets 404 with
            // length -1, which sends no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? 16000 : -1);
            if (found) exchange.getResponseBody().write(new byte[16000]);
            exchange.close();
        });
        // Length 0 puts the response in chunked encoding; 8000 bytes are flushed and then the
        // handler throws, so the client sees a transfer cut off midway.
        server.createContext("/cut.mp3", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[8000]);
            exchange.getResponseBody().flush();
            throw new IOException("connection dropped");
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        ViewContentActivity viewer = download(url + "/rain.mp3");
        assertEquals(16000, file(viewer).length());
        // Deleted so that each failure check below sees only the result of its own download.
        file(viewer).delete();
        viewer = download(url + "/other.mp3");
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(file(viewer).exists());
        viewer = download(url + "/cut.mp3");
        server.stop(0);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(file(viewer).exists());

        // The test treats a path without an http address as a bundled asset, and this one does not
        // exist.
        viewer = download("songs/missing.mp3");
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(file(viewer).exists());
    }
}
