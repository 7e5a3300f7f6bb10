package androidx.appcompat.app;

import android.view.View;

/** Stand-in for appcompat's AlertController; only its params class b_2 is used. */
public class AlertController {

    /** The alert params (obfuscated b_2): j = custom view, f = cancelable. */
    public static class b_2 {
        public View j;
        public boolean f = true;
    }
}
