/*
 * Hosts two tabs over a ViewPager, the content list and the favourites, and on Back builds an exit
 * dialog whose native ad is loaded first. onCreate fills FragmentListAdapter's fragments and
 * titles lists, then binds the tab bar to the pager. onBackPressed shows a progress dialog, starts
 * a native ad load wired to MediaAdPopulator and AdVisibilityListener, and leaves showing the exit
 * dialog to ShowDialogCallback.
 */
package com.Renbenia.offline.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.viewpager.widget.ViewPager;

import com.Renbenia.offline.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;

import app.adapter.FragmentListAdapter;
import app.ads.AdVisibilityListener;
import app.ads.MediaAdPopulator;
import app.ads.ui.BaseAdActivity;
import app.ads.ui.DialogDismissClickListener;
import app.ads.ui.ShowDialogCallback;
import app.ui.FavoriteFragment;
import app.ui.ListContentFragment;

import d.e.b.c.e.a.hd;
import d.e.b.c.e.a.j1;
import d.e.b.c.e.a.k1;
import d.e.b.c.e.a.lg;
import d.e.b.c.e.a.ss2;
import d.e.b.c.e.a.st2;
import d.e.b.c.e.a.xt2;
import d.e.b.c.e.a.zs2;

/**
 * Main screen: the content list and the favourites in two tabs. Back asks before leaving.
 */
public class MainActivity extends BaseAdActivity {
    public ProgressDialog progressDialog;
    public FragmentListAdapter adapter;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragments and titles are parallel lists: each add to one needs the matching add to the
        // other at the same index, or a tab gets the wrong title.
        adapter = new FragmentListAdapter(getSupportFragmentManager());
        adapter.fragments.add(new ListContentFragment());
        adapter.titles.add("Contents");
        adapter.fragments.add(new FavoriteFragment());
        adapter.titles.add("Favorites");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    /**
     * Shows the exit dialog once its native ad has loaded or failed.
     */
    @Override
    public void onBackPressed() {
        // A new dialog and a new progress dialog are built on every Back press, and the
        // progressDialog field is overwritten each time.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.findViewById(R.id.bt_exit).setOnClickListener(new DialogDismissClickListener(this, dialog));
        NativeAdView adView = (NativeAdView) dialog.findViewById(R.id.ad_view);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // Native ads come from AdMob: other sessions load none, and the dialog shows without one
        String unitId = adConfig != null && adHelper.isAdmobSession() ? adConfig.nativeUnitId : null;
        d.e.b.c.e.a.q loaderBuilder = (d.e.b.c.e.a.q) new st2(xt2.g.b, this, unitId, new hd()).d(this, false);
        try {
            // Both listeners get the dialog's NativeAdView; AdVisibilityListener also carries the
            // ShowDialogCallback that finally shows the dialog.
            loaderBuilder.Z1(new lg(new MediaAdPopulator(adHelper, adView)));
            loaderBuilder.K(new ss2(new AdVisibilityListener(adHelper, adView, new ShowDialogCallback(this, dialog))));
            AdLoader adLoader = new AdLoader(this, loaderBuilder.c(), zs2.a);
            adLoader.c.w(adLoader.a.a(adLoader.b, new k1(new j1())));
        } catch (RemoteException e) {
            // If setting up or starting the load throws RemoteException, the exit dialog is shown
            // at once through the same ShowDialogCallback, without an ad.
            new ShowDialogCallback(this, dialog).onFinished();
        }
    }
}
