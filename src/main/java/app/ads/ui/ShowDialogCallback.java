/*
 * Ad callback that runs when the interstitial step ends. It dismisses MainActivity's
 * progressDialog and sets it to null when one is set, then shows the held dialog. The null check
 * skips the dismiss on later calls.
 */
package app.ads.ui;

import android.app.Dialog;

import app.callback.AdCallback;
import com.Renbenia.offline.activity.MainActivity;

/**
 * Dismisses the activity's progress dialog, if any, and shows the dialog
 */
public class ShowDialogCallback implements AdCallback {
	public final MainActivity activity;
	public final Dialog dialog;
	
	public ShowDialogCallback(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onFinished() {
		if(activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
		dialog.show();
	}
}
