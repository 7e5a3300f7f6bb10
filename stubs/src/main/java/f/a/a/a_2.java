package f.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Stand-in for the blur library's entry class (obfuscated name a_2): a is its view tag; a_3 blurs a
 * bitmap (sampled down, then box blurred) onto an ImageView.
 */
public class a_2 {
    public static final String a = "blur";

    /** Told of each finished blur. */
    public interface b_3 {
        void a(BitmapDrawable drawable);
    }

    public static class a_3 {
        final Context context;
        final Bitmap bitmap;
        final f.a.a.c.a_2 factor;
        final boolean async;
        final b_3 listener;

        public a_3(Context context, Bitmap bitmap, f.a.a.c.a_2 factor, boolean async, b_3 listener) {
            this.context = context;
            this.bitmap = bitmap;
            this.factor = factor;
            this.async = async;
            this.listener = listener;
        }

        /** Blurs the bitmap and sets it on the view; when async, later on the main looper. */
        public void a(ImageView view) {
            Runnable work = () -> {
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), blur());
                view.setImageDrawable(drawable);
                if (listener != null) listener.a(drawable);
            };
            if (async) {
                new Handler(Looper.getMainLooper()).post(work);
            } else {
                work.run();
            }
        }

        Bitmap blur() {
            int sampling = Math.max(1, factor.d);
            int w = Math.max(1, bitmap.getWidth() / sampling);
            int h = Math.max(1, bitmap.getHeight() / sampling);
            int[] pixels = new int[w * h];
            int[] tmp = new int[w * h];
            Bitmap.createScaledBitmap(bitmap, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
            box(pixels, tmp, h, w, 1, w, factor.c);
            box(tmp, pixels, w, h, w, 1, factor.c);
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
