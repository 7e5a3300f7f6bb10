package b.b.c;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/** Stand-in for appcompat's AlertDialog (obfuscated g_2): the framework AlertDialog. */
public class g_2 extends AlertDialog {

    g_2(Context context) {
        super(context);
    }

    /** The builder (obfuscated a_2): field a = params, a() = create(). */
    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public g_2 a() {
            g_2 dialog = new g_2(context);
            dialog.setView(a.j);
            dialog.setCancelable(a.f);
            return dialog;
        }
    }
}
