package d.e.b.a.n0;

import android.net.Uri;

/** Stand-in for ExoPlayer's DataSpec (obfuscated n0.i): what to open; the stand-in keeps only the Uri. */
public class i {
    public final Uri a;

    public i(Uri uri, long absoluteStreamPosition, long position, long length, String key, int flags) {
        a = uri;
    }
}
