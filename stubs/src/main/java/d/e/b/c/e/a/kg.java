/**
 * Stand-in for the ads SDK's native ad (obfuscated kg): a holds its texts, which name its unit
 * id; no icon (c) and no star rating.
 */
package d.e.b.c.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public class kg implements NativeAd {
    public final Assets a;
    public Image c;

    public kg(String unitId) {
        a = new Assets(unitId);
    }

    @Override
    public String getAdvertiser() {
        return "Advertiser of " + a.unitId;
    }

    @Override
    public String getCallToAction() {
        return "Open " + a.unitId;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    /** The ad's assets: c() headline, h() media content, b0() body. */
    public static class Assets {
        private final String unitId;

        Assets(String unitId) {
            this.unitId = unitId;
        }

        public String c() throws RemoteException {
            return "Ad for " + unitId;
        }

        public Object h() throws RemoteException {
            return this;
        }

        public String b0() throws RemoteException {
            return "Text of the ad for " + unitId;
        }
    }

    public static class Image {
        public Drawable b;
    }
}
