package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for ExoPlayer's DefaultDataSourceFactory: its sources read asset:///path
 * from the APK's assets, http(s) over HttpURLConnection with the user agent, and file:// or a plain path from disk.
 */
public class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final String userAgent;

    /**
     * The bandwidth meter is ignored in this stub, whereas ExoPlayer passes it to the sources it
     * creates so that it hears their transfers.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new UriSource(context, userAgent);
    }

    /** Reads the data spec's Uri by its scheme. */
    static class UriSource implements DataSource {
        private final Context context;
        private final String userAgent;
        private InputStream in;

        UriSource(Context context, String userAgent) {
            this.context = context;
            this.userAgent = userAgent;
        }

        @Override
        public void open(DataSpec dataSpec) throws IOException {
            close();
            Uri uri = dataSpec.uri;
            String scheme = uri.getScheme();
            if ("asset".equals(scheme)) {
                in = context.getAssets().open(uri.getPath().substring(1));
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                in = connection.getInputStream();
            } else {
                in = new FileInputStream(uri.getPath());
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return in.read(buffer, offset, length);
        }

        @Override
        public void close() throws IOException {
            if (in != null) {
                in.close();
                in = null;
            }
        }
    }
}
