package d.e.b.a.n0;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for ExoPlayer's AssetDataSource (obfuscated n0.c_2): reads asset:///path from the APK's assets. */
public class c_2 implements g_2 {
    /** The opened Uri, null when the last open failed. */
    public Uri c;
    private final Context context;
    private InputStream in;

    public c_2(Context context) {
        this.context = context;
    }

    @Override
    public void a(i dataSpec) throws a_2 {
        c = null;
        try {
            close();
            in = context.getAssets().open(dataSpec.a.getPath().substring(1));
            c = dataSpec.a;
        } catch (IOException e) {
            throw new a_2(e);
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

    public static class a_2 extends IOException {
        public a_2(IOException cause) {
            super(cause);
        }
    }
}
