package d.e.b.a.n0;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for ExoPlayer's DefaultDataSourceFactory (obfuscated n0.m): its sources read asset:///path
 * from the APK's assets, http(s) over HttpURLConnection with the user agent, and file:// or a plain path from disk.
 */
public class m implements g_2.a_2 {
    private final Context context;
    private final String userAgent;

    public m(Context context, String userAgent, k bandwidthMeter) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public g_2 a() {
        return new UriSource(context, userAgent);
    }

    /** Reads the data spec's Uri by its scheme. */
    static class UriSource implements g_2 {
        private final Context context;
        private final String userAgent;
        private InputStream in;

        UriSource(Context context, String userAgent) {
            this.context = context;
            this.userAgent = userAgent;
        }

        @Override
        public void a(i dataSpec) throws IOException {
            close();
            Uri uri = dataSpec.a;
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
