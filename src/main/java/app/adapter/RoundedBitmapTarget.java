/*
 * Takes a bitmap loaded by Glide for an item row and shows it as a circle in the holder's icon
 * view. It gets Resources from the adapter's context through the holder.
 */
package app.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DefaultRoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable21;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import app.adapter.ItemAdapter.ItemViewHolder;

public class RoundedBitmapTarget extends BitmapImageViewTarget {
    public final ItemViewHolder holder;

    public RoundedBitmapTarget(ItemViewHolder holder, ImageView imageView) {
        super(imageView);
        this.holder = holder;
    }

    @Override
    public void setResource(Bitmap bitmap) {
        Resources res = holder.adapter.context.getResources();
        RoundedBitmapDrawable rounded;
        // API 21 and up use RoundedBitmapDrawable21 and older devices use
        // DefaultRoundedBitmapDrawable. Both are made circular before display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rounded = new RoundedBitmapDrawable21(res, bitmap);
        } else {
            rounded = new DefaultRoundedBitmapDrawable(res, bitmap);
        }
        rounded.setCircular(true);
        // Sets holder.iconView rather than the target's own view, and ItemAdapter passes the same
        // view as both.
        holder.iconView.setImageDrawable(rounded);
    }
}
