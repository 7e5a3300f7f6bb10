package androidx.core.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;

/** Stand-in for androidx RoundedBitmapDrawable21; all work is in RoundedBitmapDrawable. */
public class RoundedBitmapDrawable21 extends RoundedBitmapDrawable {
    public RoundedBitmapDrawable21(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
