package app.ads;

/**
 * The ad session that AdsManager saves as JSON: the chosen network, its unit ids and the native ad
 * numbers. adLoadLimit is the list size above which native ads are shown, adRetryLimit the stride
 * between ad rows.
 */
public class AdConfig {
    public String adNetwork;
    public String admobUnitId;
    public String rewardedUnitId;
    public String nativeUnitId;
    public int adLoadLimit;
    public int adRetryLimit;
    public boolean pending;
    public boolean finished;
    public String fanUnitId;
    public String startAppId;
    public String fanPlacementId;
    public String interstitialUnitId;
    public boolean altLayout;
    public String keywords;
}
