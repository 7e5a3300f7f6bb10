/**
 * Stand-in for UMP's consent form (obfuscated s): g is a plain view with two buttons; either one
 * stores consent_status 3, dismisses the dialog f, unregisters the lifecycle callback k and tells
 * the dismissed listener j. The caller (ConsentStatusListener) shows it.
 */
package d.e.b.c.e.d;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.ump.ConsentForm;

public class s implements ConsentForm {
    public final Application a;
    public final Host b = new Host();
    public Dialog f;
    public final View g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<ConsentForm.OnConsentFormDismissedListener> j = new AtomicReference<>();
    public final AtomicReference<x> k = new AtomicReference<>();

    public s(Context context) {
        a = (Application) context.getApplicationContext();
        View.OnClickListener choose = view -> {
            new w1(a).a.a.edit().putInt("consent_status", 3).commit();
            f.dismiss();
            a.unregisterActivityLifecycleCallbacks(k.get());
            j.get().onConsentFormDismissed(null);
        };
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        TextView text = new TextView(context);
        text.setText("This app shows ads. Do you consent to the use of your data for them?");
        layout.addView(text);
        for (String label : new String[] {"Consent", "Do not consent"}) {
            Button button = new Button(context);
            button.setText(label);
            button.setOnClickListener(choose);
            layout.addView(button);
        }
        g = layout;
    }

    /** The activity the form is shown in. */
    public static class Host {
        public Activity a;
    }
}
