/**
 * Stand-in for Google Mobile Ads' BaseAdView (obfuscated i): a(request) loads on the main looper;
 * a non-empty unit id shows a label "Ad: <unit id>" and reports e(), else it reports c(k).
 */
package d.e.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

public class i extends FrameLayout {
    private String unitId;
    private c_2 listener;

    public i(Context context) {
        super(context);
    }

    public void setAdSize(f_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
        unitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        listener = adListener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                if (listener != null) listener.c(new k());
                return;
            }
            TextView label = new TextView(getContext());
            label.setText("Ad: " + unitId);
            addView(label);
            if (listener != null) listener.e();
        });
    }
}
