package d.e.b.a.o0;

import android.content.Context;
import android.os.Build;

/** Stand-in for ExoPlayer's Util (obfuscated o0.u): l builds the user agent string. */
public class u {

    public static String l(Context context, String applicationName) {
        return applicationName + " (Linux; Android " + Build.VERSION.RELEASE + ")";
    }
}
