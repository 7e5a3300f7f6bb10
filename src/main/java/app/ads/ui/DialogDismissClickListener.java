/*
 * Click handler that dismisses the given dialog and then finishes MainActivity, so one press both
 * closes the prompt and leaves the screen.
 */
package app.ads.ui;

import android.app.Dialog;
import android.view.View;

import com.Renbenia.offline.activity.MainActivity;

public class DialogDismissClickListener implements View.OnClickListener {
	public final MainActivity activity;
	public final Dialog dialog;
	
	public DialogDismissClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
