/*
 * An ad listener that keeps no state; the owner passed to it is not stored.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdLoadListener extends AdListener {
    public AdLoadListener(AdsManager owner){
    }
    
    // Load failures are ignored.
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
