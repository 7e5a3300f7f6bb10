package androidx.core.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;

/** Stand-in for androidx's DefaultRoundedBitmapDrawable, used before API 21; all work is in RoundedBitmapDrawable. */
public class DefaultRoundedBitmapDrawable extends RoundedBitmapDrawable {
    public DefaultRoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
