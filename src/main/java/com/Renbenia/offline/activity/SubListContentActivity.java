/*
 * Shows the items of one category, read from the content cache, in a vertical list and marks the
 * one that is currently playing. The category name comes from the launching intent, and a copy of
 * its items becomes the list the adapter shows, with native ad views inserted into it when an
 * AdMob session is active and the list is long enough. The activity starts and binds the playback
 * service and listens for local "broadcast_song" broadcasts; each broadcast clears every playing
 * flag and highlights the song it carries. Both the binding and the receiver are released in
 * onDestroy.
 */
package com.Renbenia.offline.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Renbenia.offline.R;
import com.Renbenia.offline.service.MusicPlayBackService;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.AdsLoadRunnable;
import app.ads.ui.BaseAdActivity;
import app.ads.ui.SubItemClickHandler;
import app.adapter.ItemAdapter;
import app.data.ContentCache;
import app.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

public class SubListContentActivity extends BaseAdActivity {
    public RecyclerView recyclerView;
    public String category;
    public List<ContentItem> songs;
    public ItemAdapter adapter;
    public Toolbar toolbar;
    public LocalBroadcastManager broadcastManager;
    public ContentItem currentSong, lastSong;
    /**
     * Holds songs and inflated NativeAdView objects side by side, so any code walking it checks
     * the type before touching an entry.
     */
    public List<Object> items;
    public MusicPlayBackService.PlaybackBinder playbackBinder = null;
    /**
     * Runs on each "broadcast_song" broadcast: every flag is cleared first so a stale highlight
     * never survives, then the whole list is redrawn.
     */
    public BroadcastReceiver songReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (Object obj : items) {
                if (obj instanceof ContentItem) {
                    ((ContentItem)obj).isPlaying = false;
                }
            }
            // A nextPosition of -1, or no such extra at all, means nothing is playing, so the song
            // extra is not read and no row is highlighted.
            if(intent.getIntExtra("nextPosition", -1) != -1)
                currentSong = intent.getParcelableExtra("song");
            else
                currentSong = null;
            if (currentSong != null) {
                highlightSong(currentSong);
            }
            adapter.notifyDataSetChanged();
        }
    };
    public ServiceConnection playbackConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Set only once the asynchronous bind completes, and null again after the service
            // disconnects.
            playbackBinder = (MusicPlayBackService.PlaybackBinder) service;
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            playbackBinder = null;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_sublistcontent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        category = intent.getStringExtra("title_category");
        songs = ContentCache.getInstance().getCategoryContent(category);
        items = new ArrayList<>();
        // Copied into a new list so the ad views inserted below do not end up in the cached
        // category list.
        items.addAll(songs);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(category);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.rv_content);

        Intent serviceIntent = new Intent(SubListContentActivity.this, MusicPlayBackService.class);
        startService(serviceIntent);
        // Bind flags of 0 mean binding does not create the service itself, which is why it is
        // started just before.
        bindService(serviceIntent, playbackConnection, 0);

        broadcastManager = LocalBroadcastManager.getInstance(SubListContentActivity.this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_song");
        broadcastManager.registerReceiver(songReceiver, intentFilter);

        if (currentSong == null && playbackBinder != null && playbackBinder.service.playbackState == "PLAY")
            currentSong = playbackBinder.getCurrentItem();

        if(currentSong != null)
            highlightSong(currentSong);

        // Without an AdMob session, or with no more than adLoadLimit items, the list stays free of
        // inline ads and the fixed ad container is shown instead.
        if (!adHelper.isAdmobSession() || items.size() <= adConfig.adLoadLimit)
            adContainer.setVisibility(View.VISIBLE);

        else {
            // insert a native ad view after every nativeAdInterval entries
            for (int i = 0; i <= items.size(); i += adConfig.adRetryLimit) {
                // Index 0 is skipped so no ad sits at the top. Each insertion grows the list and
                // shifts later entries: with 10 songs and a step of 3, ads land at indexes 3, 6, 9
                // and 12, leaving three songs before the first ad and two between later ones.
                if (i > 0) {
                    NativeAdView adModel = (NativeAdView) getLayoutInflater().inflate
                            (R.layout.listcontent_item_adnative, null);
                    items.add(i, adModel);
                }
            }
            adContainer.setVisibility(View.GONE);
            // Queued on the view's message queue, so ad loading starts after onCreate has returned
            // and the adapter is set.
            recyclerView.post(new AdsLoadRunnable(adHelper, SubListContentActivity.this, items));
        }

        adapter = new ItemAdapter(SubListContentActivity.this, items, 2, adHelper, adConfig);
        adapter.items = songs;
        adapter.listener = new SubItemClickHandler(SubListContentActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SubListContentActivity.this,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the bind and the receiver registration from onCreate; unbinding does not stop the
        // service, since it was also started with startService.
        unbindService(playbackConnection);
        broadcastManager.unregisterReceiver(songReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A song matches only when both id and category are equal, and every non-matching song is
     * cleared. Flags change in place, so the adapter must be notified afterwards for the rows to
     * redraw.
     */
    public final void highlightSong(ContentItem item) {
        for(Object obj : items) {
            if(obj instanceof ContentItem) {
                ContentItem song = (ContentItem)obj;
                if(song.id == item.id && song.category.equals(item.category)) {
                    song.isPlaying = true;
                } else {
                    song.isPlaying = false;
                }
            }
        }
    }
}
