/*
 * Plays a playlist of content items with ExoPlayer inside a foreground service, keeping a media
 * notification and local broadcasts in step with playback. Clients bind and receive a
 * PlaybackBinder, whose play, pause, next, previous and stop methods share the outer service's
 * playlist, currentIndex, currentItem, playbackState and player fields. Buttons in the
 * notification send intents back to this service, and onStartCommand routes them to the same
 * binder methods. When a track ends, a player listener repeats it, picks a random entry or
 * advances to the next one, and it also holds a wake lock while the player wants to play. The
 * playlist must be set before play is called, because play marks the entry at currentIndex as
 * playing.
 */
package com.Renbenia.offline.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Renbenia.offline.R;
import com.Renbenia.offline.activity.MainActivity;

import app.data.ContentCache;
import app.model.ContentItem;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Random;

public class MusicPlayBackService extends Service {

    /**
     * Read only when a track ends; if repeatOne is also true, repeating wins and shuffle is
     * ignored.
     */
    public boolean shuffle;
    public boolean repeatOne;
    /**
     * The single binder returned to every client; onStartCommand casts it back to PlaybackBinder
     * to reuse the same control methods.
     */
    public final Binder binder = new PlaybackBinder();
    public ArrayList<ContentItem> playlist;
    /**
     * Always one of the literals "STOP", "PLAY" or "PAUSE", and compared with ==, which matches
     * because identical string literals share one interned instance; a value built at runtime
     * would not match.
     */
    public String playbackState = "STOP";
    public ContentItem currentItem;
    public ExoPlayer player;
    public DefaultBandwidthMeter bandwidthMeter;
    public DataSource.Factory dataSourceFactory;
    public ExtractorsFactory extractorsFactory;
    public LocalBroadcastManager localBroadcastManager;
    public PowerManager.WakeLock wakeLock;
    /**
     * Index into playlist that next, previous and the shuffle branch keep in step with
     * currentItem; play itself never changes it.
     */
    public int currentIndex;
    public NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Rebuilds the whole notification from the service's current item and state on each call. On
     * Android O and above the channel is created every time, and creating a channel whose ID
     * already exists does not add a second one.
     */
    public static void updateNotification(MusicPlayBackService service) {
        service.notificationManager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = service.getString(R.string.app_name);

            int important = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel inChannel = new NotificationChannel("YourSC_Playback", name, important);
            inChannel.setLightColor(Color.BLUE);
            inChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            service.notificationManager.createNotificationChannel(inChannel);
        }

        RemoteViews views = new RemoteViews(service.getBaseContext().getPackageName(), R.layout.layout_notif);
        String title;
        String subtitle = service.currentItem.subtitle;

        title = service.currentItem.name;

        views.setTextViewText(R.id.tv_title, title);

        views.setTextViewText(R.id.tv_category, service.currentItem.category);

        // While playing, the toggle shows a pause icon and while paused a play icon; in "STOP"
        // neither branch runs, so the layout's own image stays.
        if (service.playbackState == "PLAY") {
            views.setImageViewResource(R.id.iv_play_pause, R.drawable.bt_pausemusic);
        } else if (service.playbackState == "PAUSE") {
            views.setImageViewResource(R.id.iv_play_pause, R.drawable.bt_playmusic);
        }
        ComponentName comp = new ComponentName(service, MusicPlayBackService.class);


        // All three use request code 0, but their actions differ, so Android treats them as three
        // separate PendingIntents rather than one that the others overwrite.
        views.setOnClickPendingIntent(R.id.iv_next, service.createServicePendingIntent(service, "com.babysleep.action.next", comp));
        views.setOnClickPendingIntent(R.id.iv_prev, service.createServicePendingIntent(service, "com.babysleep.action.prev", comp));
        views.setOnClickPendingIntent(R.id.iv_play_pause, service.createServicePendingIntent(service, "com.babysleep.action.playstop", comp));

        Intent intent = new Intent(service, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification body opens MainActivity, reusing an existing instance rather
        // than stacking a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);

        Bitmap icon = BitmapFactory.decodeResource(service.getResources(),
                R.mipmap.ic_launcher);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "YourSC_Playback");
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(service.currentItem.name);
        builder.setContentText("ContentConfig Text");
        builder.setLargeIcon(icon);
        builder.setAutoCancel(true);
        builder.setCategory(Notification.CATEGORY_SERVICE);
        builder.setContent(views);

        Notification mNotification = builder.build();

        // The same ID, 2, is passed to startForeground below, so each update replaces this one
        // notification rather than adding another.
        service.notificationManager.notify(2, mNotification);


        // Called on every update, including after pause, so the service stays in the foreground
        // even while playback is paused.
        service.startForeground(2, mNotification);
    }

    /**
     * Sends the "broadcast_song" action within the app: play passes currentIndex as nextPosition,
     * and pause passes -1.
     */
    public static void broadcastSongChange(MusicPlayBackService service, int i) {
        service.localBroadcastManager = LocalBroadcastManager.getInstance(service.getApplicationContext());
        Intent intent = new Intent("broadcast_song");
        intent.putExtra("nextPosition", i);
        intent.putExtra("song", service.currentItem);

        service.localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        // Without reference counting, a single release frees the lock however many times it was
        // acquired; the player listener also checks isHeld before each call.
        wakeLock.setReferenceCounted(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wakeLock.isHeld())
            wakeLock.release();
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    public final PendingIntent createServicePendingIntent(Context context, String action, ComponentName component) {
        Intent intx = new Intent(action);
        intx.setComponent(component);
        return PendingIntent.getService(context, 0, intx, 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The intent can be null when the system restarts the service after killing it, since the
        // default onStartCommand result asks for a sticky restart.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();

            if (action.equals("com.babysleep.action.next")) {
                ((PlaybackBinder) binder).next();
            } else if (action.equals("com.babysleep.action.prev")) {
                ((PlaybackBinder) binder).previous();
            } else if (action.equals("com.babysleep.action.playstop")) {
                // Toggles: while playing it pauses; otherwise play either resumes a paused player
                // or, from "STOP", builds a new player for currentItem.
                if (playbackState == "PLAY") {
                    ((PlaybackBinder) binder).pause();
                } else {
                    ((PlaybackBinder) binder).play(currentItem, true);

                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public class PlaybackBinder extends Binder {
        /**
         * Exposes the outer service to bound clients, so they can read and set its fields such as
         * playlist, shuffle and repeatOne.
         */
        public final MusicPlayBackService service = MusicPlayBackService.this;

        /**
         * If paused with a player, the existing player resumes with its loaded source. Otherwise
         * any existing player is released and a new one is built for item. The notification is
         * always refreshed.
         */
        public void play(ContentItem item, boolean broadcast) {

            currentItem = item;
            item.isPlaying = true;
            // This flags the playlist entry at currentIndex, not the item passed in, so callers
            // must point currentIndex at that item first.
            setItemPlaying(currentIndex,  true);

            // Resume path: only a paused, existing player keeps its loaded source; every other
            // state tears down and rebuilds below.
            if (player != null && playbackState == "PAUSE") {
                player.setPlayWhenReady(true);
                playbackState = "PLAY";
            } else {
                // The old player is stopped and released before a new one is built, so two players
                // never hold audio resources at once.
                if (player != null) {
                    player.stop();
                    player.setPlayWhenReady(false);

                    player.release();
                    player = null;
                }
                // Measures bandwidth during playback.
                bandwidthMeter = new DefaultBandwidthMeter();
                AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
                dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "onlinemp3"), bandwidthMeter);
                extractorsFactory = new DefaultExtractorsFactory();
                player = new SimpleExoPlayer(new DefaultRenderersFactory(getApplicationContext()), trackSelector, new DefaultLoadControl(), null);
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onSeekProcessed() {

                    }

                    @Override
                    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                    }

                    @Override
                    public void onLoadingChanged(boolean isLoading) {

                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int state) {
                        // State 2 is Player.STATE_BUFFERING and is logged by name; other states
                        // are logged as their numbers.
                        Log.d(MusicPlayBackService.class.getName(), "PlaybackState = " + (state != 2 ? state : "Is Buffering"));
                        // State 4: playback of the current item has ended
                        if (state == 4) {
                            if (repeatOne) {
                                // At this point playbackState is still "PLAY", so play takes its
                                // rebuild path and restarts the same item from the beginning.
                                play(currentItem, true);

                            } else if (shuffle) {
                                // Draws uniformly from 0 to size-1, so the same track can be
                                // picked again; for example, with 5 entries any index 0 to 4 may
                                // follow.
                                int newIndex = new Random().nextInt(playlist.size());
                                setItemPlaying(currentIndex, false);
                                currentIndex = newIndex;
                                currentItem = playlist.get(newIndex);
                                play(currentItem, true);
                            } else {
                                next();
                            }
                        }

                        // The lock follows playWhenReady, not the item: pausing sets it false and
                        // releases the lock, while resuming sets it true and acquires it again.
                        if (playWhenReady) {
                            if (!wakeLock.isHeld()) {
                                // Held until playback pauses or the service is destroyed.
                                wakeLock.acquire();
                            }
                        } else {
                            if (wakeLock.isHeld()) {
                                wakeLock.release();
                            }
                        }
                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException error) {

                    }

                    @Override
                    public void onRepeatModeChanged(int repeatMode) {

                    }

                    @Override
                    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters parameters) {

                    }
                });
                try {
                    String url = currentItem.path;
                    ExtractorMediaSource audioSource;
                    // Any path starting with "http", which includes "https", is streamed even when
                    // isOnline is false; anything else is read from the app's assets.
                    if (currentItem.isOnline || url.startsWith("http")) {
                        // Online source
                        dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "onlinemp3"), bandwidthMeter);
                        audioSource = new ExtractorMediaSource(Uri.parse(url), dataSourceFactory, extractorsFactory, null, null);
                    } else {
                        url = "asset:///" + url;
                        Uri assetUri = Uri.parse(url);
                        // Starts at position 0 with length -1, which in ExoPlayer means the asset
                        // is read to its end.
                        DataSpec dataSpec = new DataSpec(assetUri, 0L, 0L, -1L, null, 0);
                        final AssetDataSource mAssetDataSource = new AssetDataSource(getBaseContext());
                        try {
                            // Opening here makes a missing asset fail now, inside this try, rather
                            // than later inside the player; getUri below is read from the data
                            // source once it has been opened.
                            mAssetDataSource.open(dataSpec);
                        } catch (AssetDataSource.AssetDataSourceException e) {
                            e.printStackTrace();
                            // A missing or unreadable asset plays nothing; the catch below handles it.
                            throw e;
                        }
                        // Hands the player the same already-opened instance every time instead of
                        // creating and opening a new one.
                        DataSource.Factory factory = new DataSource.Factory() {
                            @Override
                            public DataSource createDataSource() {
                                return mAssetDataSource;
                            }
                        };

                        audioSource = new ExtractorMediaSource(mAssetDataSource.getUri(),
                                factory, extractorsFactory, null, null);
                    }
                    player.prepare(audioSource);
                    player.setPlayWhenReady(true);

                    // Reached only if prepare did not throw, so "PLAY" is never set for a source
                    // that failed to load.
                    playbackState = "PLAY";
                } catch (Exception ex) {
                    // Nothing plays, so neither the state nor the item's flag says it does.
                    playbackState = "STOP";
                    item.isPlaying = false;
                    setItemPlaying(currentIndex, false);
                }
            }
            // Runs on both branches and after a failed load too, so the notification and listeners
            // always see the outcome, including "STOP".
            updateNotification(MusicPlayBackService.this);
            if (broadcast) broadcastSongChange(MusicPlayBackService.this, currentIndex);
        }

        public void playItem(ContentItem item) {
            play(item, true);
        }

        public int getDuration() {
            // The position and duration are in milliseconds and are cast from long to int.
            return (int) player.getDuration();
        }

        public int getPosition() {
            return (int) player.getCurrentPosition();
        }

        public ContentItem getCurrentItem() {
            // Returns null while paused or stopped, so callers cannot tell a paused item from no
            // item at all.
            return playbackState == "PLAY" ? currentItem : null;
        }

        public void pause() {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            // Set even when no player exists; a later play then finds no player and builds a new
            // one instead of resuming.
            playbackState = "PAUSE";

            updateNotification(MusicPlayBackService.this);

            setItemPlaying(currentIndex,  false);
            broadcastSongChange(MusicPlayBackService.this, -1);
        }

        public void next() {
            // At the last item the index wraps to 0; leaving "PAUSE" there too makes play() start
            // item 0 instead of resuming the old source.
            setItemPlaying(currentIndex, false);
            // Example with 3 entries: from index 1 the player is stopped and the index becomes 2;
            // from index 2 it wraps to 0.
            if (currentIndex < playlist.size() - 1) {
                if (playbackState == "PLAY" | playbackState == "PAUSE") {
                    try {
                        player.stop();

                        player.setPlayWhenReady(false);

                        // Leaving "PAUSE" here makes play() rebuild the player for the next item
                        // instead of resuming the current source.
                        playbackState = "STOP";
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                currentIndex = currentIndex + 1;
            } else {
                playbackState = "STOP";
                currentIndex = 0;
            }


            currentItem = playlist.get(currentIndex);
            play(currentItem, true);

        }

        public void previous() {
            // At index 0 nothing happens at all: there is no wrap to the last item, no
            // notification update and no broadcast.
            if (currentIndex > 0) {
                setItemPlaying(currentIndex, false);
                // Leaving "PAUSE" makes play() start the previous item instead of resuming.
                playbackState = "STOP";
                currentIndex = currentIndex - 1;
                currentItem = playlist.get(currentIndex);
                play(currentItem, true);
            }
        }

        // todo fade out and dispose
        public void stop() {
            // Does nothing when no player exists. Otherwise it clears the playing flag on the
            // current item, on its matching cache entry, found in the item's category by equal id
            // and name, and on the playlist entry, then frees the player.
            if (player != null) {
                currentItem.isPlaying = false;
                // update also cache entry. it's a different object -- (copy) --
                ContentItem cached = null;
                for (ContentItem ci : ContentCache.getInstance().getCategoryContent(currentItem.category)) {
                    if (ci.id == currentItem.id && ci.name.equals(currentItem.name)) {
                        cached = ci;
                        break;
                    }
                }
                cached.isPlaying = false;

                setItemPlaying(currentIndex, false);
                player.stop();
                player.release();
                player = null;
            }


        }

        /**
         * Writes the flag on the playlist entry at listIndex; an index outside the playlist throws
         * IndexOutOfBoundsException from the ArrayList.
         */
        public final void setItemPlaying(int listIndex, boolean isPlaying) {
            MusicPlayBackService.this.playlist.get(listIndex).isPlaying = isPlaying;
        }

    }

}
