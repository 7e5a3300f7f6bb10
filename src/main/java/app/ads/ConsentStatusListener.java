/*
 * After the consent form loads, reads the stored consent status to decide whether to show the form
 * or let the splash continue. When it is shown, the form's view goes into a full-screen,
 * non-cancelable dialog, and the splash resumes from the dismissal callback. Every early exit and
 * the not-required case call onConsentFinished directly, so each path ends in the splash going on.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import com.Renbenia.offline.activity.SplashActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import d.e.b.c.e.d.c1;
import d.e.b.c.e.d.w1;
import d.e.b.c.e.d.x;
import d.e.b.c.e.d.x1;

public class ConsentStatusListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final AdsManager adsManager;

    public ConsentStatusListener(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        // consentInfo must be a w1 or this cast throws; the status is the int stored under
        // "consent_status", 0 when absent.
        int status = ((w1) adsManager.consentInfo).a.a.getInt("consent_status", 0);
        // 2: consent is still required, so the form is shown
        if (status == 2) {
            Activity activity = adsManager.activity;
            // Declared locally so the dismissal can reach adsManager; whatever error the form
            // reports, the splash continues.
            class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
                @Override
                public void onConsentFormDismissed(FormError formError) {
                    ((SplashActivity.ConsentListener) adsManager.splashCallback).onConsentFinished();
                }
            }

            ConsentFormCallback callback = new ConsentFormCallback();

            d.e.b.c.e.d.s consentform = (d.e.b.c.e.d.s) consentForm;

            Handler mainHandler = c1.a;
            // Showing must happen on the main thread; called elsewhere this throws instead of
            // resuming the splash.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }

            // The first show flips h from false to true; any later attempt on the same form
            // resumes the splash without showing.
            if (!consentform.h.compareAndSet(false, true)) {
                new x1(3, "ConsentForm#show can only be invoked once.").a();
                ((SplashActivity.ConsentListener) adsManager.splashCallback).onConsentFinished();
                return;
            }

            x lCallback = new x(consentform, activity);
            consentform.a.registerActivityLifecycleCallbacks(lCallback);
            consentform.k.set(lCallback);

            consentform.b.a = activity;

            Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(consentform.g);
            // Not cancelable, so the back key cannot close the dialog; only the form's own
            // dismissal ends it.
            dialog.setCancelable(false);

            Window window = dialog.getWindow();
            if (window == null) {
                new x1(3, "Activity with null windows is passed in.").a();
                ((SplashActivity.ConsentListener) adsManager.splashCallback).onConsentFinished();
                return;
            }

            // The form fills the window in both directions, and the transparent background leaves
            // only the form's own layout visible.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The dismissal callback is stored before show, so it is in place by the time the form
            // can first be dismissed.
            consentform.j.set(callback);

            dialog.show();
            consentform.f = dialog;

        } else {
            ((SplashActivity.ConsentListener) adsManager.splashCallback).onConsentFinished();
        }
    }
}
