package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import jp.wasabeef.blurry.internal.BlurFactor;

/**
 * Stand-in for the blur library Blurry: its ImageComposer blurs a bitmap (sampled down, then box
 * blurred) onto an ImageView.
 */
public class Blurry {

    public static class ImageComposer {
        final Context context;
        final Bitmap bitmap;
        final BlurFactor factor;

        /** The type of the listener parameter; the code passes none. */
        public interface ImageComposerListener {
        }

        public ImageComposer(Context context, Bitmap bitmap, BlurFactor factor, boolean async, ImageComposerListener listener) {
            this.context = context;
            this.bitmap = bitmap;
            this.factor = factor;
        }

        /** Blurs the bitmap and sets it on the view. */
        public void into(ImageView view) {
            view.setImageDrawable(new BitmapDrawable(context.getResources(), blur()));
        }

        Bitmap blur() {
            int sampling = Math.max(1, factor.sampling);
            int w = Math.max(1, bitmap.getWidth() / sampling);
            int h = Math.max(1, bitmap.getHeight() / sampling);
            int[] pixels = new int[w * h];
            int[] tmp = new int[w * h];
            Bitmap.createScaledBitmap(bitmap, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
            box(pixels, tmp, h, w, 1, w, factor.radius);
            box(tmp, pixels, w, h, w, 1, factor.radius);
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            out.setPixels(pixels, 0, w, 0, 0, w, h);
            return out;
        }

        /** Averages each pixel with up to r neighbours on each side along its line. */
        static void box(int[] in, int[] out, int lines, int len, int step, int lineStep, int r) {
            for (int line = 0; line < lines; line++) {
                int base = line * lineStep;
                for (int i = 0; i < len; i++) {
                    int from = Math.max(0, i - r), to = Math.min(len - 1, i + r), n = to - from + 1;
                    int a = 0, red = 0, green = 0, blue = 0;
                    for (int j = from; j <= to; j++) {
                        int p = in[base + j * step];
                        a += p >>> 24;
                        red += (p >> 16) & 255;
                        green += (p >> 8) & 255;
                        blue += p & 255;
                    }
                    out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | blue / n;
                }
            }
        }
    }
}
