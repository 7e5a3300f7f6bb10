/*
 * On click, closes the manager's loading dialog and then reports completion through the given
 * callback; the dialog must exist when the click arrives.
 */
package app.ads;

import android.view.View;

import app.callback.AdCallback;

public class DismissClickListener implements View.OnClickListener {
    public final AdsManager adsManager;
    public final AdCallback closeCallback;

    public DismissClickListener(AdsManager adsManager, AdCallback closeCallback) {
        this.adsManager = adsManager;
        this.closeCallback = closeCallback;
    }

    @Override
    public void onClick(View view) {
        adsManager.loadingDialog.cancel();
        closeCallback.onFinished();
    }
}
