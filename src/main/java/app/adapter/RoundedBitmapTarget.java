package app.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import app.adapter.ItemAdapter.ItemViewHolder;

/**
 * Puts each loaded bitmap on the holder's icon view as a drawable built with the adapter context's
 * resources.
 */
public class RoundedBitmapTarget extends BitmapImageViewTarget {
    public final ItemViewHolder holder;

    public RoundedBitmapTarget(ItemViewHolder holder, ImageView imageView) {
        super(imageView);
        this.holder = holder;
    }

    @Override
    public void setResource(Bitmap bitmap) {
        Resources res = holder.adapter.context.getResources();
        b.h.d.k.b_2 rounded;
        // API 21 and above use a different drawable class; both are built from the same resources
        // and bitmap.
        if (Build.VERSION.SDK_INT >= 21) {
            rounded = new b.h.d.k.a_2(res, bitmap);
        } else {
            rounded = new b.h.d.k.c_2(res, bitmap);
        }
        rounded.b(true);
        holder.iconView.setImageDrawable(rounded);
    }
}
