/*
 * Runnable that starts MainActivity from the splash screen, building the Intent from the
 * application context. It then finishes the splash activity so that Back from MainActivity does
 * not return to it.
 */
package app.ads.ui;

import android.content.Intent;

import com.Renbenia.offline.activity.MainActivity;
import com.Renbenia.offline.activity.SplashActivity;

/**
 * Opens main activity from splash activity
 */
public class OpenMainActivityTask implements Runnable {
	public final SplashActivity activity;
	
	public OpenMainActivityTask(SplashActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public void run() {
		Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
		this.activity.startActivity(intent);
		// close this activity
		this.activity.finish();
	}
}
