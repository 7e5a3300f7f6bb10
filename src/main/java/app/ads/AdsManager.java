/*
 * Chooses an ad network for the app and persists the choice so later screens can read it. Up to
 * three network names are tried in order by loadNextNetwork. Each attempt's listener either
 * records the winner through saveSession and resumes the splash screen, or counts a failure and
 * calls loadNextNetwork again, moving networkIndex on after five failures. The chosen
 * configuration is stored as JSON in shared preferences and read back by loadSession, which
 * isAdmobSession and loadNativeAd depend on. Rewarded and interstitial ads reload after each
 * dismissal, and recordAdShown keeps a shown-ad count and last-shown time in a second preferences
 * file.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.Renbenia.offline.activity.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.ump.ConsentInformation;
import com.startapp.sdk.adsbase.StartAppAd;

import app.callback.AdCallback;

import d.e.b.c.e.a.dd;
import d.e.b.c.e.a.e3;
import d.e.b.c.e.a.hd;
import d.e.b.c.e.a.i5;
import d.e.b.c.e.a.j1;
import d.e.b.c.e.a.k1;
import d.e.b.c.e.a.l2;
import d.e.b.c.e.a.lg;
import d.e.b.c.e.a.n1;
import d.e.b.c.e.a.o1;
import d.e.b.c.e.a.p1;
import d.e.b.c.e.a.q1;
import d.e.b.c.e.a.ss2;
import d.e.b.c.e.a.st2;
import d.e.b.c.e.a.vt2;
import d.e.b.c.e.a.w2;
import d.e.b.c.e.a.wm;
import d.e.b.c.e.a.xt2;
import d.e.b.c.e.a.y1;
import d.e.b.c.e.a.z1;
import d.e.b.c.e.a.zs2;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdsManager {
    /**
     * Preferences file holding the serialized session under "adsobj_key"; the shown-ad counter and
     * last-shown time live in the file named by getPrefsName.
     */
    private final  String prefname = "ywebview-ads-session";
    public Activity activity;
    public AlertDialog loadingDialog;

    /**
     * Run when a full-screen ad closes; the rewarded and interstitial paths skip it when null, but
     * StartAppDisplayListener calls it directly, so it must be set before a StartApp ad is hidden.
     */
    public AdCallback adCloseCallback;
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;

    /**
     * Consent listeners cast this to SplashActivity.ConsentListener, so any value given must
     * implement that interface.
     */
    public SplashActivity.SplashCallback splashCallback;
    /**
     * Cast to SplashActivity whenever selection settles; when null the session is still saved but
     * nothing is called back.
     */
    public SplashListener listener;
    public ConsentInformation  consentInfo;

    /**
     * Consecutive failures on the current network; the AdMob banner and Facebook listeners advance
     * networkIndex and reset this to zero when it reaches five.
     */
    public int failureCount;
    public int networkIndex;
    /**
     * Upper bound for networkIndex, raised by countAdUnit for each non-empty string; it must stay
     * at most three, the number of names in the lookup array.
     */
    public int adCount;
    public String admobUnitId;
    public String rewardedUnitId;
    public String nativeUnitId;
    public int adLoadLimit;
    /**
     * Copied into each saved session; AdsLoadRunnable passes the saved value to loadNativeAd as
     * the list index.
     */
    public int adRetryLimit;
    /**
     * Set once the StartApp close callback has run, so that callback runs at most once while this
     * stays true.
     */
    public boolean startAppHandled;
    public StartAppAd startAppAd;

    /**
     * Winning network, "ADMOB", "ADS_FAN" or "STARTAPP", or empty when every network was
     * exhausted; saveSession stores it as adNetwork.
     */
    public String activeNetwork;
    public String appKey;
    public String fanUnitId;
    public String startAppId;
    public String fanPlacementId;
    public String interstitialUnitId;
    public String firstNetwork;
    public String secondNetwork;
    public String thirdNetwork;

    public SharedPreferences prefs;
    /**
     * Current AdConfig; saveSession replaces it with a fresh snapshot and loadSession with the
     * parsed stored one.
     */
    public AdConfig session;

    public final String getPrefsName() {
        return activity.getPackageName() + "-adspref";
    }

    public AdsManager(Activity activity) {
        this.activity = activity;
        networkIndex = 0;
        prefs = activity.getSharedPreferences(prefname, Context.MODE_PRIVATE);
        session = new AdConfig();
    }

    /**
     * Tries the network at networkIndex, or ends selection once the index passes adCount - 1.
     * AdMob and Facebook attempts finish later in their listeners, which call this again after a
     * failure; StartApp is accepted at once with no test load.
     */
    public final void loadNextNetwork()
    {
            // E.g. with adCount 2, indexes 0 and 1 are tried; at index 2 the session is saved with
            // an empty network and the splash is still resumed.
            if(networkIndex > adCount - 1) {
                activeNetwork = "";
                saveSession();
                if (listener != null) {
                    ((SplashActivity) listener).loadAds();
                }
                return;
            }
            Log.d("YVW", "Check Available Ads");
            // Every name below adCount must be non-null, since equals is called on the selected
            // entry; a name matching none of the branches returns with no attempt in flight.
            String[] networks = new String[]{firstNetwork,secondNetwork,thirdNetwork};
            String network = networks[networkIndex];

            if(network.equals("ADMOB"))
            {
                Log.d("YVW", "Check Admob Request");
                Activity context = activity;
                AdmobBannerLoader l = new AdmobBannerLoader(this);
                q1 adMobSettingsObj = q1.a();
                // Under this lock: if d_4 is set, l is only queued in a; if e is set, l runs at
                // once with the status from c(); otherwise d_4 is set before l is queued, so a
                // concurrent caller takes the first branch.
                synchronized (adMobSettingsObj.b) {
                    if (adMobSettingsObj.d_4) {
                        q1.a().a.add(l);
                        return;
                    }

                    if (adMobSettingsObj.e) {
                        l.onInitializationComplete(adMobSettingsObj.c());
                        return;
                    }

                    adMobSettingsObj.d_4 = true;
                    q1.a().a.add(l);
                    if (context == null) {
                        throw new IllegalArgumentException("Context cannot be null.");
                    }
                    try {
                        if (dd.b == null) {
                            dd.b = new dd();
                        }
                        dd.b.a(context, null);
                        adMobSettingsObj.d(context);
                        adMobSettingsObj.c.g1(new p1(adMobSettingsObj));
                        adMobSettingsObj.c.T0(new hd());
                        adMobSettingsObj.c.c();
                        adMobSettingsObj.c.b2(null, new ObjectWrapper<>(null));
                        e3.a(context);
                        w2<Boolean> initFlag = e3.c3;
                        if (!d.e.b.c.e.a.b_2.d.c.a(initFlag).booleanValue() && !adMobSettingsObj.b().endsWith("0")) {
                            d.e.b.c.b.l.d_2.u1("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            adMobSettingsObj.g = new o1(adMobSettingsObj);
                            wm.b.post(new n1(adMobSettingsObj, l));
                        }
                    } catch (RemoteException e2) {
                        d.e.b.c.b.l.d_2.I1("MobileAdsSettingManager initialization failed", e2);
                    }
                }
            }
            else if(network.equals("ADS_FAN"))
            {
                // The SDK is initialized with a listener that only logs, and the banner below is
                // requested without waiting for initialization to report back.
                AdSettings.turnOnSDKDebugger(activity);
                AudienceNetworkAds
                        .buildInitSettings(activity)
                        .withInitListener(new FacebookInitListener())
                        .initialize();

                // The banner is held only in this local; FacebookAdListener either records ADS_FAN
                // or counts a failure and calls back into selection.
                AdView adView = new AdView(activity, fanPlacementId, AdSize.BANNER_HEIGHT_50);
                FacebookAdListener adListener = new FacebookAdListener(this);
                adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
            }
            else if(network.equals("STARTAPP"))
            {
                activeNetwork = "STARTAPP";
                saveSession();
                if(listener != null){
                    ((SplashActivity) listener).loadAds();
                }
            }
    }

    /**
     * Counts a configured entry; an empty string is ignored and a null one throws at isEmpty.
     */
    public final void countAdUnit(String adunit)
    {
        if(!adunit.isEmpty())
            adCount++;
    }

    /**
     * Requests a rewarded ad for session.rewardedUnitId, not the rewardedUnitId field, so the
     * session must hold the unit first. A failure is ignored and keeps whatever rewardedAd held; a
     * success replaces it and attaches AdClosedListener, whose dismissal handler calls this method
     * again.
     */
    public final void loadRewardedAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();

        RewardedAd.load(
                activity, session.rewardedUnitId, request, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }

                    @Override
                    public void onAdLoaded(RewardedAd loaded) {
                        rewardedAd = loaded;
                        rewardedAd.setFullScreenContentCallback(new AdClosedListener(AdsManager.this));
                    }
                });
    }

    /**
     * Replaces interstitialAd with a new Facebook interstitial for session.interstitialUnitId and
     * starts loading it. Only dismissal is acted on: it counts the showing, runs adCloseCallback
     * if set and loads the next one; errors are ignored, so no retry follows a failed load.
     */
    public final void loadInterstitial() {
        interstitialAd = new InterstitialAd(activity, session.interstitialUnitId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                recordAdShown();
                if(adCloseCallback != null) {
                    adCloseCallback.onFinished();
                }
                loadInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Returns null, leaving session untouched, when nothing has been saved; otherwise the parsed
     * value replaces session, and malformed JSON throws JsonSyntaxException.
     */
    public AdConfig loadSession() {

        String json = prefs.getString("adsobj_key", null);
        if(json != null) {
            // parse the stored JSON leniently and require the whole document to be read
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(false);
            Object parsed = null;
            boolean isEmpty = true;
            reader.setLenient(true);
            try {
                // On an empty string peek throws EOFException while isEmpty is still true, so no
                // error is raised and parsed stays null.
                reader.peek();
                isEmpty = false;
                parsed = gson.getAdapter(TypeToken.get(AdConfig.class)).read(reader);
            } catch (EOFException e) {
                // an empty document reads as null
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                reader.setLenient(false);
            }
            if (parsed != null) {
                try {
                    // Runs only after an object was read, with strictness restored by the finally
                    // block; e.g. "{}{}" reads the first object, then this peek rejects the second
                    // value and a JsonSyntaxException follows.
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
            Class<?> type = AdConfig.class;
            Class<?> wrapped;
            if (type == int.class) {
                wrapped = Integer.class;
            } else if (type == float.class) {
                wrapped = Float.class;
            } else if (type == byte.class) {
                wrapped = Byte.class;
            } else if (type == double.class) {
                wrapped = Double.class;
            } else if (type == long.class) {
                wrapped = Long.class;
            } else if (type == char.class) {
                wrapped = Character.class;
            } else if (type == boolean.class) {
                wrapped = Boolean.class;
            } else if (type == short.class) {
                wrapped = Short.class;
            } else if (type == void.class) {
                wrapped = Void.class;
            } else {
                wrapped = type;
            }
            // Class.cast accepts null, so an empty stored string sets session to null too.
            session = (AdConfig) wrapped.cast(parsed);
            return session;
        } else {
            return null;
        }
    }

    /**
     * A saved session is needed, since loadSession returns null without one and the field access
     * then throws; nativeUnitId must be non-null whenever adNetwork is ADMOB.
     */
    public boolean isAdmobSession() {
        session = loadSession();

        return session.adNetwork != null && session.adNetwork.equals("ADMOB") && !session.nativeUnitId.equals("");
    }

    /**
     * Builds a new AdConfig from the manager's current unit ids, limits and active network, always
     * with pending and finished false, and writes it as JSON under "adsobj_key", replacing the
     * previous session. The stored value is never read here, so any AdConfig field not set below
     * takes its default.
     */
    public final void saveSession() {
        session = new AdConfig();
        session.admobUnitId = admobUnitId;
        session.rewardedUnitId = rewardedUnitId;
        session.nativeUnitId = nativeUnitId;
        session.adLoadLimit = adLoadLimit;
        session.adRetryLimit = adRetryLimit;
        session.pending = false;

        session.finished = false;
        session.fanUnitId = fanUnitId;
        session.startAppId = startAppId;
        session.fanPlacementId = fanPlacementId;
        session.interstitialUnitId = interstitialUnitId;
        session.adNetwork = activeNetwork;

        Gson gson = new Gson();
        AdConfig current = session;
        StringWriter writer = new StringWriter();
        if (current == null) {
            try {
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        } else {
            try {
                gson.toJson(current, AdConfig.class, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        }
        String json = writer.toString();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("adsobj_key", json);
        editor.commit();
    }

    public void saveAdCounter(Context context, int counter){
        SharedPreferences pref = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("counterads", counter);
        editor.commit(); // commit changes
    }

    /**
     * Stores the current time as epoch milliseconds under "lastdatetime", in the same file as the
     * counter.
     */
    public void saveLastShown(Context context){
        Date currentTime = Calendar.getInstance().getTime();
        SharedPreferences pref = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("lastdatetime", currentTime.getTime());
        editor.commit(); // commit changes
    }

    /**
     * Reads counterads, 0 when absent, adds one and stores it with the current time; e.g. a stored
     * 4 becomes 5.
     */
    public void recordAdShown(){
        int adCounter = activity.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE).getInt("counterads", 0);
        adCounter++;
        saveAdCounter(activity, adCounter);
        saveLastShown(activity);
    }

    /**
     * Loads one native ad into the view at index of nativeAds using the stored session's native
     * unit; an index at or past the list size does nothing. A saved session is required, because
     * nativeUnitId is read from loadSession's result. Each RemoteException while configuring is
     * logged and the next step still runs.
     */
    public static void loadNativeAd(AdsManager manager, Context context, List nativeAds, int index){
        AdConfig session = manager.loadSession();

        if(index < nativeAds.size()) {
            Object object = nativeAds.get(index);
            // Any other item stops the load before a request is built; e.g. a plain View at index
            // 2 throws with a message naming index 2.
            if (!(object instanceof NativeAdView)) {
                throw new ClassCastException("Expected item at index " + index + " to be a Native Express ad.");
            }

            NativeAdView adView = (NativeAdView) object;

            Assertions.checkNotNull(context, "context cannot be null");

            vt2 clientFactory = xt2.g.b;
            hd adapterCreator = new hd();
            d.e.b.c.e.a.q loaderBuilder = (d.e.b.c.e.a.q)new st2(clientFactory, context, session.nativeUnitId, adapterCreator).d(context, false);
            try {
                loaderBuilder.Z1(new lg(new NativeAdPopulator(manager, adView, context, nativeAds, index)));
            } catch (RemoteException e) {
                d.e.b.c.b.l.d_2.I1("Failed to add google native ad listener", e);
            }

            // Native video starts muted; the options reach the builder through the l2 wrapper
            // below.
            VideoOptions.Builder builder = new VideoOptions.Builder();
            builder.setStartMuted(true);
            VideoOptions videoOptions = builder.build();


            try {
                loaderBuilder.L2(new i5(4, false, -1, false, 1, new l2(videoOptions), false, 0));
            } catch (RemoteException e) {
                d.e.b.c.b.l.d_2.I1("Failed to specify native ad options", e);
            }

            try {
                loaderBuilder.K(new ss2(new AdLoadListener(manager)));
            } catch (RemoteException e) {
                d.e.b.c.b.l.d_2.I1("Failed to set AdListener.", e);
            }

            AdLoader adLoader;
            try {
                // If building fails, the error is logged and an AdLoader over y1 and z1 is used
                // instead, so the request below is still sent.
                adLoader = new AdLoader(context, loaderBuilder.c(), zs2.a);
            } catch (RemoteException e) {
                d.e.b.c.b.l.d_2.z1("Failed to build AdLoader.", e);
                adLoader = new AdLoader(context, new y1(new z1()), zs2.a);
            }


            j1 requestBuilder = new j1();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

            k1 adRequest = new k1(requestBuilder);
            try {
                adLoader.c.w(adLoader.a.a(adLoader.b, adRequest));
            } catch (RemoteException e) {
                d.e.b.c.b.l.d_2.z1("Failed to load ad.", e);
            }
        }
    }
}
