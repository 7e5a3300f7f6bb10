/**
 * Stand-in for UMP's consent information (obfuscated w1): a.a holds consent_status (0 unknown,
 * 2 required, 3 obtained); an info update turns unknown into required.
 */
package d.e.b.c.e.d;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;

public class w1 implements ConsentInformation {
    public final Store a;

    public w1(Context context) {
        a = new Store(context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE));
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, OnConsentInfoUpdateSuccessListener onUpdated,
            OnConsentInfoUpdateFailureListener onFailed) {
        if (a.a.getInt("consent_status", 0) == 0) {
            a.a.edit().putInt("consent_status", 2).commit();
        }
        c1.a.post(onUpdated::onConsentInfoUpdateSuccess);
    }

    public static class Store {
        public final SharedPreferences a;

        Store(SharedPreferences preferences) {
            a = preferences;
        }
    }
}
