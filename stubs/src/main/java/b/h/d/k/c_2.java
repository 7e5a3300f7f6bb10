package b.h.d.k;

import android.content.res.Resources;
import android.graphics.Bitmap;

/** Stand-in for androidx's pre-21 RoundedBitmapDrawable (obfuscated name c_2); all work is in b_2. */
public class c_2 extends b_2 {
    public c_2(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
