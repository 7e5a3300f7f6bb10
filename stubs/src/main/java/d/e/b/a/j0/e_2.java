package d.e.b.a.j0;

import android.net.Uri;
import android.os.Handler;

/** Stand-in for ExoPlayer's ExtractorMediaSource (obfuscated j0.e_2): the Uri and the data source factory the player reads it with. */
public class e_2 {
    public final Uri a;
    public final d.e.b.a.n0.g_2.a_2 b;

    public e_2(Uri uri, d.e.b.a.n0.g_2.a_2 dataSourceFactory, d.e.b.a.g0.g_2 extractorsFactory,
               Handler eventHandler, Object eventListener) {
        a = uri;
        b = dataSourceFactory;
    }
}
