package d.e.b.a;

import android.content.Context;

/** Stand-in for ExoPlayer's DefaultRenderersFactory (obfuscated e_2): plain, the stand-in player renders nothing. */
public class e_2 {

    public e_2(Context context) {
    }
}
