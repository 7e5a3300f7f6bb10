/*
 * Copies one song's audio into the app's private files area, either over HTTP or from the bundled
 * assets, while reporting progress in a notification. Callers reach the service through
 * DownloadBinder, set song, notificationManager and notificationBuilder, then run a DownloadTask;
 * doInBackground reads only the song field and ignores its URL arguments. The background step
 * returns "Done" or an error text, and onPostExecute uses that string to finish the notification,
 * clear the downloading flag and choose which toast to show.
 */
package com.Renbenia.offline.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Renbenia.offline.R;

import app.model.ContentItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {
    /**
     * Hands every binder client the service instance itself, so clients read and set its public
     * fields directly.
     */
    public final Binder binder = new DownloadBinder();
    public ContentItem song;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set at the start of doInBackground and cleared in onPostExecute.
     */
    public boolean downloading;

    public class DownloadBinder extends Binder {
        public final DownloadService service = DownloadService.this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocalBroadcastManager.getInstance(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadTask extends AsyncTask<String, Integer, String> {
        public Context context;

        public DownloadTask (Context context) {
            this.context = context;
        }

        @Override
        public String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            File outputfile = null;
            downloading = true;

            try {
                String urlstring = song.path;
                int fileLength;
                // Paths starting with "http", which includes "https", are fetched from the
                // network; anything else is opened as an asset name inside the app package.
                if(urlstring.startsWith("http")) {
                    URL url = new URL(urlstring);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();

                    // expect HTTP 200 OK, so we don't mistakenly save error report
                    // instead of the file
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                        return "Server returned HTTP " + connection.getResponseCode()
                                + " " + connection.getResponseMessage();

                    // this will be useful to display download percentage
                    // might be -1: server did not report the length
                    fileLength = connection.getContentLength();

                    // download the file
                    input = connection.getInputStream();
                }

                else {
                    AssetManager manager = context.getAssets();
                    input = manager.open(urlstring);
                    // The asset length comes from a separate file descriptor; openFd works only
                    // for assets stored uncompressed and otherwise throws, which the catch below
                    // turns into the returned error text.
                    AssetFileDescriptor fileDescriptor = manager.openFd(urlstring);
                    fileLength = (int) fileDescriptor.getLength();
                    fileDescriptor.close();
                }

                // Files land in files/mp3/<category>/<name>.mp3, so the same song name in two
                // categories does not collide; an existing file with that path is overwritten.
                String dirPathMain = context.getFilesDir().getAbsolutePath() + "/mp3";
                File main = new File(dirPathMain);
                if (!main.exists()) {
                    main.mkdirs();
                }

                String dirPathItem = dirPathMain + "/" + song.category;
                File item = new File(dirPathItem);
                if (!item.exists()) {
                    item.mkdirs();
                }

                outputfile = new File(item, song.name + ".mp3");
                output = new FileOutputStream(outputfile.getAbsolutePath());

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                // Cancellation is checked once per 4 KB block; on cancel the partial file is
                // deleted and null is returned.
                while ((count = input.read(data)) != -1) {
                    // allow canceling
                    if (isCancelled()) {
                        input.close();
                        outputfile.delete();
                        return null;
                    }
                    // total is a long so total * 100 cannot overflow on large files: 2,048 of
                    // 8,192 bytes gives 204,800 / 8,192 = 25 percent. A reported length of -1 or 0
                    // skips progress entirely.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }

            } catch (Exception e) {
                // Any failure, including a missing song or url, comes back as the exception text
                // instead of "Done", and a partly written file is removed.
                if (outputfile != null) outputfile.delete();
                return e.toString();
            }

            finally {
                // Errors while closing are swallowed so they cannot replace the result already
                // chosen by the try or catch.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                }
                catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // Reached only when the whole stream was copied without an exception or cancellation.
            return "Done";
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            notificationBuilder.setContentText("Download in progress " + progress[0] + " %");
            notificationBuilder.setProgress(100, progress[0], false);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN);
            notificationBuilder.setOngoing(true);
            // Swiping the notification away fires the "download_info" broadcast built in
            // createDownloadIntent.
            PendingIntent deleteIntent = createDownloadIntent(DownloadService.this, 3);
            notificationBuilder.setDeleteIntent(deleteIntent);
            notificationManager.notify(3, notificationBuilder.build());
        }

        @Override
        public void onPostExecute(String result) {
            notificationBuilder.setContentTitle(song.name);
            notificationBuilder.setContentText(result);
            notificationBuilder.setOngoing(false);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN);
            notificationManager.notify(3, notificationBuilder.build());
            downloading = false;
            // Any text other than "Done", including an HTTP status message, shows the failure
            // string resource instead of the success text.
            if (result.equals("Done")) {
                Toast.makeText(DownloadService.this, "Download " +
                        song.name + " succesfull. Next when you play this song, " +
                        "it will load the file from your device", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(DownloadService.this, getString(R.string.downloadmp3_failed)
                        , Toast.LENGTH_LONG).show();
            }
            // On Android O and later the "YourSC_Download" channel is deleted; older versions only
            // cancel notification id 3.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.deleteNotificationChannel("YourSC_Download");
            } else {
                notificationManager.cancel(3);
            }

        }
    }

    /**
     * notifId serves as the PendingIntent request code, while the extra always carries 3.
     */
    public final PendingIntent createDownloadIntent(Context context, int notifId) {
        Intent deleteIntent = new Intent("download_info");
        deleteIntent.putExtra("notif_id", 3);
        return PendingIntent.getBroadcast(context.getApplicationContext(), notifId,
                deleteIntent, DEFAULT_FLAG);

    }
}
