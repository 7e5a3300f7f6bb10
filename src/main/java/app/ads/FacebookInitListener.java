/*
 * Logs the Audience Network initialization message; success and failure are treated alike.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class FacebookInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}
