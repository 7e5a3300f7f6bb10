/**
 * Stand-in for UMP's UserMessagingPlatform: getConsentInformation(context) gives the consent
 * information; loadConsentForm(...) builds the consent form and hands it to onLoaded on the main
 * looper.
 */
package com.google.android.ump;

import android.content.Context;

import d.e.b.c.e.d.c1;
import d.e.b.c.e.d.s;
import d.e.b.c.e.d.w1;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new w1(context);
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onLoaded,
            OnConsentFormLoadFailureListener onFailed) {
        s form = new s(context);
        c1.a.post(() -> onLoaded.onConsentFormLoadSuccess(form));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
