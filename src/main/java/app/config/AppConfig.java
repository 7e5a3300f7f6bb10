package app.config;

public class AppConfig {
    public static final String dataUrl
        = "https://content-server.example/app3_nostalgia/" + "db_aespa.json";

    // Update config (JSON with checkUpdate, versionName, appPackageName, updateDialogType)
    public static String updateUrl = "https://content-server.example/app3_nostalgia/" + "update.json";

    // Ad networks in the order they are tried: ADMOB, ADS_FAN or STARTAPP
    public static String[] adNetworks = {"ADMOB", "ADS_FAN", "STARTAPP"};
    public static String admobBannerId = "ca-app-pub-3940256099942544/6300978111";
    public static String admobRewardedId = "ca-app-pub-3940256099942544/5224354917";
    public static String admobNativeId = "ca-app-pub-3940256099942544/2247696110";
    public static String fanPlacementId = "fan-banner-placement";
    public static String fanInterstitialId = "fan-interstitial-placement";
    public static String startAppId = "200000000";
    // Native ads show in lists longer than the threshold, one ad row every interval rows
    public static int nativeAdThreshold = 4;
    public static int nativeAdInterval = 3;
}
