package d.e.b.a.n0;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

/** Stand-in for ExoPlayer's AssetDataSource (obfuscated n0.c_2): reads asset:///path from the APK's assets. */
public class c_2 extends m.UriSource {
    /** The opened Uri, null when the last open failed. */
    public Uri c;

    public c_2(Context context) {
        super(context, null);
    }

    @Override
    public void a(i dataSpec) throws a_2 {
        c = null;
        try {
            super.a(dataSpec);
            c = dataSpec.a;
        } catch (IOException e) {
            throw new a_2(e);
        }
    }

    public static class a_2 extends IOException {
        public a_2(IOException cause) {
            super(cause);
        }
    }
}
