package b.h.d.k;

import android.content.res.Resources;
import android.graphics.Bitmap;

/** Stand-in for androidx RoundedBitmapDrawable21 (obfuscated name a_2); all work is in b_2. */
public class a_2 extends b_2 {
    public a_2(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
