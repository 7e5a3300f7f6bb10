/** Stand-in for Google Mobile Ads' RewardedAdLoadCallback (obfuscated x.b_2): a(k) failed, b(ad) loaded. */
package d.e.b.c.a.x;

import d.e.b.c.a.k;

public interface b_2 {
    void a(k loadAdError);

    void b(Object rewardedAd);
}
