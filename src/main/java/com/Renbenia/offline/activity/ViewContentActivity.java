/*
 * Shows one content item, either an mp3 with a player or a page in a WebView, in one of five
 * layouts chosen from the item's template. onCreate reads the item and the list from the intent,
 * picks contentType and wires the buttons. For an mp3 it then starts and binds the playback and
 * download services and registers a local receiver for "broadcast_song". When the playback service
 * connects, it gets the mp3 list and index, starts the item if needed, and progressUpdater begins
 * polling the player every 100 ms to move the seek bar. The receiver keeps the title, cover, page
 * and buttons in step with later changes in the service, and favorites go to a "Favorite" table
 * through FavoriteDbHelper.
 */
package com.Renbenia.offline.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.DefaultRoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable21;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Renbenia.offline.R;
import com.Renbenia.offline.service.DownloadService;
import com.Renbenia.offline.service.MusicPlayBackService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ads.ui.BaseAdActivity;
import app.data.FavoriteDbHelper;
import app.data.MediaUtils;
import app.model.ContentItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;
import jp.wasabeef.blurry.internal.BlurFactor;
import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Implements both seek-bar listener interfaces, but only one bar exists per layout: types 3 and 5
 * use the CircularSeekBar and the others use the linear SeekBar. Both routes end in seekToPercent.
 */
public class ViewContentActivity extends BaseAdActivity implements SeekBar.OnSeekBarChangeListener, CircularSeekBar.OnCircularSeekBarChangeListener {

    public final static int defaultValue = 0;
    /**
     * Null until the playback service connects and again after it disconnects. The receiver checks
     * it before use, while the player buttons and progressUpdater read it directly.
     */
    public MusicPlayBackService.PlaybackBinder playbackBinder = null;
    /**
     * Set only by downloadConnection; the download button's click handler takes the
     * DownloadService from it.
     */
    public DownloadService.DownloadBinder downloadBinder = null;
    /**
     * Starts as the parcel from the intent and is replaced when the receiver gets a new position
     * or when the next button wraps to the first item.
     */
    public ContentItem currentItem;
    /**
     * Kept so the favorite icon can be set on menu item 0 for type 1, which has no favoriteButton.
     */
    public Menu optionsMenu;
    /**
     * Formats millisecond durations for the time labels and converts a seek percentage back to
     * milliseconds.
     */
    public MediaUtils playbackHelper = new MediaUtils();

    /**
     * Created on the thread that builds the activity, so progressUpdater runs there and may touch
     * views.
     */
    public Handler handler = new Handler();
    public FavoriteDbHelper dbHelper;
    public WebView webView;
    public LinearLayout webviewLayout;
    public TextView titleView;
    public TextView categoryView;
    public TextView currentTimeLabel;
    public TextView totalTimeLabel;
    public ImageView coverImage;
    public ImageView playButton;
    public FloatingActionButton playPauseButton;

    public ImageView repeatButton;
    public ImageView nextButton;
    public ImageView prevButton;
    public ImageView shuffleButton;
    public ImageView downloadButton;
    public ImageView bgTopImage;
    public ImageView favoriteButton;
    public Toolbar toolbar;
    public View playerLayout;
    public SeekBar progressBar;
    public CircularSeekBar circularProgressBar;

    public String contentName;
    /**
     * Either an http(s) URL or a path under the app's assets; buildPageUrl turns it into pageUrl.
     */
    public String contentPath;
    public String pageUrl;
    /**
     * Only "mp3" shows the player, binds the services and registers the receiver; any other value
     * shows just the page and cover.
     */
    public String mediaType;
    /**
     * repeatOn and shuffleOn mirror the service's repeatOne and shuffle flags, and turning one on
     * clears the other.
     */
    public boolean repeatOn;
    public boolean shuffleOn;
    /**
     * 1 basic, 2 wide, 3 circle, 4 slice, 5 any other or null template or a path-less mp3. It
     * picks the layout and decides which views exist, so every view access is guarded by the same
     * checks.
     */
    public int contentType;
    /**
     * Position of currentItem in contentList. The prev and next buttons refresh it from the
     * service's own index before use.
     */
    public int currentIndex;
    public int contentCount;
    /**
     * After onCreate this holds only the mp3 items when there is at least one; the same list
     * object is handed to the playback service.
     */
    public ArrayList<ContentItem> contentList;
    /**
     * 0 stopped, 1 playing, 2 paused. togglePlayback and the receiver switch on these values and
     * updatePlayButton shows a pause icon only for 1.
     */
    public int playbackState;
    public View mp3LoadLayout;
    public String coverUrl;
    /**
     * Drawable shown as the cover when the item has no imageUrl.
     */
    public int placeholderRes;


    /**
     * Used to register playbackReceiver and to send "refresh_list_fav" after a favorite change.
     */
    public LocalBroadcastManager broadcastManager;


    /**
     * Runs once the bound playback service is available and hands it everything it needs to play
     * this screen's list.
     */
    public ServiceConnection playbackConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            playbackBinder = (MusicPlayBackService.PlaybackBinder) service;
            // Index and list are given before any play call so that the service's next and
            // previous move through the same filtered list.
            playbackBinder.service.currentIndex = currentIndex;
            Log.d(ViewContentActivity.class.getName(), "listContent = " + contentList.size());
            playbackBinder.service.playlist = contentList;
            Log.d(MusicPlayBackService.class.getName(), "SongList Size = " + playbackBinder.service.playlist.size());
            loadCoverImage();
            // Set to playing before updatePlayButton so the button shows pause while play
            // starts.
            playbackState = 1;
            updateTitleViews();
            updatePlayButton();

            // If the service reports "PLAY" for an item with the same name, it keeps playing
            // without a restart; otherwise it is stopped and currentItem starts from the
            // beginning.
            if (playbackBinder.service.playbackState == "PLAY") {
                ContentItem item = playbackBinder.getCurrentItem();
                if (!currentItem.name.equals(item.name)) {
                    playbackBinder.stop();
                    playbackBinder.play(currentItem, false);
                }
            } else {
                playbackBinder.stop();
                playbackBinder.play(currentItem, false);
            }
            // The bar restarts at 0 and polling begins only now, because progressUpdater reads the
            // binder.
            resetProgressBar();
            scheduleProgress();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playbackBinder = null;
        }
    };

    /**
     * Only stores the binder; downloads start later from the download button.
     */
    public ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            downloadBinder = (DownloadService.DownloadBinder) service;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };

    /**
     * playbackState 0 only refreshes the button. 1 pauses and cancels notification id 2. 2 resumes
     * currentItem through play(..., true). The button image is refreshed in every case.
     */
    public static void togglePlayback(ViewContentActivity activity) {
        switch (activity.playbackState) {
            case 0:
                break;
            case 1:
                activity.playbackBinder.pause();
                ((NotificationManager) activity.getSystemService(NOTIFICATION_SERVICE)).cancel(2);
                activity.playbackState = 2;
                break;
            case 2:
                activity.playbackBinder.play(activity.currentItem, true);
                activity.playbackState = 1;
                break;
        }
        activity.updatePlayButton();
    }

    /**
     * Receives "broadcast_song" from the playback service through the local broadcast manager
     * registered in onCreate.
     */
    public BroadcastReceiver playbackReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A buffer-state intent is handled on its own and leaves the item, title and play
            // state unchanged.
            if (intent.hasExtra("bufferState")) {
                if (intent.getStringExtra("bufferState").equals("start")) {
                    handleBuffering();
                } else {
                    handleBuffering();
                }

            } else if (playbackBinder != null) {
                // Until the service is connected, onServiceConnected sets the item and state.
                // An intent without this extra reads as 0 and jumps to the first item. Only -1
                // skips the item switch.
                int position = intent.getIntExtra("nextPosition", 0);

                if (position != -1) {
                    // The position indexes contentList, the same list the service plays, so the
                    // item matches the one the service moved to.
                    currentItem = contentList.get(position);

                    updateTitleViews();
                    // Type 5 has no WebView, so only the other types reload the page for the new
                    // item.
                    if (contentType != 5) {
                        contentPath = currentItem.path;
                        buildPageUrl();
                        webView.loadUrl(pageUrl);
                    }
                    loadCoverImage();
                    resetProgressBar();
                    scheduleProgress();
                }

                // Maps the service state to playbackState: "PLAY" gives 1, "PAUSE" gives 2 and
                // "STOP" gives 0; any other string leaves the current value.
                String state = playbackBinder.service.playbackState;

                if (state == "PLAY") {
                    playbackState = 1;
                } else if (state == "STOP" || state == "PAUSE") {
                    if (state == "PAUSE") {
                        playbackState = 2;
                    } else {
                        playbackState = 0;
                    }
                }
                // The new item may already be downloaded, so the download button is checked again
                // before the play icon is refreshed.
                updateDownloadButton();
                updatePlayButton();

            }
        }
    };

    public final void handleBuffering() {
    }

    /**
     * Looks for <filesDir>/mp3/<category>/<name>.mp3; category "pop" and name "song" give
     * <filesDir>/mp3/pop/song.mp3. If the file exists, the button is hidden and the item is marked
     * downloaded with that path. Type 4 has no download button.
     */
    public final void updateDownloadButton() {
        String path =
                getFilesDir().getAbsolutePath() +
                        "/mp3/" + currentItem.category;

        File mp3File = new File(
                path + "/" + currentItem.name + ".mp3");

        if (mp3File.exists()) {
            if (contentType != 4) downloadButton.setVisibility(View.GONE);
            currentItem.mp3Path = path + "/" + currentItem.name + ".mp3";
            currentItem.downloaded = true;
            currentItem.mp3Path = mp3File.getPath();
            // Shown on every call for a downloaded item, and that includes each playback broadcast
            // the receiver handles.
            Toast.makeText(this, "MP3 has been downloaded. Loading file from your device", Toast.LENGTH_LONG).show();
        } else if (contentType != 4) {
            downloadButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reads position and duration on every tick and reposts itself every 100 ms. Only
     * removeCallbacks, in the seek-touch handlers, closeActivity and onDestroy, stops it.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            String cur;
            // First posted from onServiceConnected, the receiver or a seek, and all of these come
            // after the binder is set.
            int position = playbackBinder.getPosition();
            int duration = (int) playbackBinder.service.player.getDuration();

            // Type 4 has no time labels.
            if (contentType != 4) {
                cur = playbackHelper.formatDuration(position);
                currentTimeLabel.setText(cur);
                cur = playbackHelper.formatDuration(duration);
                totalTimeLabel.setText(cur);
            }

            // Progress in percent, computed on whole seconds
            long currentSeconds = (int) (position / 1000L);
            long totalSeconds = (int) (duration / 1000L);
            int progress = Double.valueOf((double) currentSeconds / (double) totalSeconds * 100.0).intValue();

            // The bar updated is the one this layout created in onCreate.
            if (contentType == 3 || contentType == 5) {
                circularProgressBar.setProgress(progress);
            } else {
                progressBar.setProgress(progress);
            }

            handler.postDelayed(this, 100);
        }
    };

    @Override
    public int getLayoutId() {
        if (contentType == 1) {
            return R.layout.activity_contentdetail;
        } else if (contentType == 2) {
            return R.layout.activity_contentdetail2;
        } else if (contentType == 3) {
            return R.layout.activity_contentdetail3;
        } else if (contentType == 5) {
            return R.layout.activity_contentdetail3_1;
        } else if (contentType == 4) {
            return R.layout.activity_contentdetail4;
        } else {
            return 0;
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through closeActivity so that the WebView is paused, polling stops and cookies
        // are cleared before finish.
        closeActivity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The item arrives under the key "content_title", and its template must be read before
        // super.onCreate.
        currentItem = getIntent().getParcelableExtra("content_title");
        // The match ignores case, so "Circle" gives 3. A null or unrecognised template gives 5.
        String type = currentItem.template;
        if (type != null) {

            if (type.equalsIgnoreCase("basic")) {
                contentType = 1;

            } else if (type.equalsIgnoreCase("wide")) {
                contentType = 2;

            } else if (type.equalsIgnoreCase("circle")) {
                contentType = 3;

            } else if (type.equalsIgnoreCase("slice")) {
                contentType = 4;

            } else {
                contentType = 5;
            }

        } else {
            contentType = 5;
        }

        // A path-less mp3 uses 5, so super.onCreate sets its layout, and the WebView and
        // buildPageUrl, both of which need a non-null path, are skipped.
        if (currentItem.path == null) {
            if (currentItem.type.equals("mp3")) {
                contentType = 5;
            }
        }

        super.onCreate(bundle);

        // Every layout except type 1 has its own back and favorite image buttons; type 1 uses the
        // toolbar and the options menu.
        if (contentType != 1) {
            View backButton = findViewById(R.id.iv_back);
            favoriteButton = (ImageView) findViewById(R.id.iv_fav);
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFavorite();
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            mp3LoadLayout = findViewById(R.id.layout_mp3_load);

        }

        // Type 4 has no download button. Clicking it while the service is downloading only shows a
        // message; otherwise it hands the item to the service, puts the service in the foreground
        // and starts a DownloadTask.
        if (contentType != 4) {
            downloadButton = (ImageView) findViewById(R.id.btDownload);
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadService service = downloadBinder.service;
                    if (service.downloading) {

                        Toast.makeText(ViewContentActivity.this, getString(R.string.downloadmp3_inprogress), Toast.LENGTH_LONG).show();

                    } else {
                        service.song = currentItem;

                        // Ongoing progress notification for the download, shown in the foreground
                        service.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Channels exist from Android O on. The builder below uses the same
                        // "YourSC_Download" id, and creating a channel that already exists does
                        // not add a second one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            String channelName = service.getString(R.string.app_name);
                            NotificationChannel channel = new NotificationChannel("YourSC_Download", channelName, NotificationManager.IMPORTANCE_LOW);
                            channel.setLightColor(Color.BLUE);
                            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                            service.notificationManager.createNotificationChannel(channel);
                        }
                        RemoteViews views = new RemoteViews(service.getBaseContext().getPackageName(), R.layout.layout_notif);
                        views.setTextViewText(R.id.tv_title, service.song.name);
                        views.setTextViewText(R.id.tv_category, service.song.category);
                        Bitmap largeIcon = BitmapFactory.decodeResource(service.getResources(), R.mipmap.ic_launcher);
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "YourSC_Download");
                        service.notificationBuilder = builder;
                        builder.setSmallIcon(R.mipmap.ic_launcher);
                        builder.setContentTitle(service.song.name);
                        builder.setContentText("Download in progress");
                        builder.setLargeIcon(largeIcon);
                        builder.setPriority(NotificationCompat.PRIORITY_MIN);
                        builder.setOngoing(true);
                        builder.setOnlyAlertOnce(true);
                        // Indeterminate bar with a maximum of 100 and a value of 0 while the
                        // download starts.
                        builder.setProgress(100, 0, true);
                        PendingIntent deleteIntent = service.createDownloadIntent(service, 3);
                        builder.setDeleteIntent(deleteIntent);
                        // The same id 3 is used for notify and for startForeground, so both calls
                        // show a single ongoing notification.
                        service.notificationManager.notify(3, service.notificationBuilder.build());
                        service.startForeground(3, service.notificationBuilder.build());

                        downloadBinder.service.new DownloadTask(downloadBinder.service).execute("");

                        Toast.makeText(ViewContentActivity.this, getString(R.string.downloadmp3_start), Toast.LENGTH_SHORT).show();


                    }
                }
            });
        }


        contentName = currentItem.name;
        contentPath = currentItem.path;
        mediaType = currentItem.type;
        placeholderRes = currentItem.imageRes;
        // The full list arrives under "list_allcontent" and is read after the item, because the
        // filtering below replaces its contents.
        contentList = getIntent().getParcelableArrayListExtra("list_allcontent");

        // Keeps only mp3 items, but only when at least one exists. For example [mp3 A, page B, mp3
        // C] becomes [A, C], while a list with no mp3 stays whole.
        ArrayList<ContentItem> listSong = new ArrayList<ContentItem>();
        for (ContentItem data : contentList) {
            if (data.type.equals("mp3")) {
                listSong.add(data);
            }
        }

        if(listSong.size()>0) {
            contentList.clear();
            contentList.addAll(listSong);
        }

        Log.d(ViewContentActivity.class.getName(), "contentCategory xx= " + currentItem.category);
        Log.d(ViewContentActivity.class.getName(), "listContent xx= " + contentList.size());
        // Finds the first item whose name matches. With names [A, C], looking for C gives 1;
        // looking for B runs the loop to 2, which is out of range and is reset to 0.
        String name = contentName;
        int nameIndex = 0;
        for (ContentItem data : contentList) {
            if (data.name.equals(name)) break;
            nameIndex++;
        }
        if (nameIndex >= contentList.size()) {
            nameIndex = 0;
        }

        currentIndex = nameIndex;
        contentCount = contentList.size();
        dbHelper = new FavoriteDbHelper(this);
        // Type 1 shows the title in the toolbar and the others in text views, and updateTitleViews
        // follows the same split.
        if (contentType == 1) {
            this.toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } else {
            titleView = (TextView) findViewById(R.id.tvTitle);
            categoryView = (TextView) findViewById(R.id.tvCategory);
        }
        updateTitleViews();
        playerLayout = findViewById(R.id.linear_musicplayer);

        if (mediaType.equals("mp3")) {
            playerLayout.setVisibility(View.VISIBLE);

            if (contentType == 3 || contentType == 5) {
                circularProgressBar = (CircularSeekBar) findViewById(R.id.playerProgressBar_circle);
                circularProgressBar.setOnSeekBarChangeListener(this);
                circularProgressBar.setProgress(0f);
                circularProgressBar.setMax(100f);

            } else {
                progressBar = (SeekBar) findViewById(R.id.playerProgressBar);
                progressBar.setOnSeekBarChangeListener(this);
                progressBar.setProgress(0);
                progressBar.setMax(100);
            }
            // Stays 0 until onServiceConnected sets 1 and starts playback.
            playbackState = 0;


            repeatButton = (ImageView) findViewById(R.id.btRepeat);
            prevButton = (ImageView) findViewById(R.id.btPrev);
            nextButton = (ImageView) findViewById(R.id.btNext);
            shuffleButton = (ImageView) findViewById(R.id.btShuffle);


            // Repeat and shuffle exclude each other: turning one on switches the other off. Icons
            // change only for types 1, 3 and 5. The service always receives the new flags.
            repeatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String msg;
                    if (repeatOn) {
                        repeatOn = false;
                        msg = getString(R.string.msgplayer_repeatOFF);
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        if (contentType == 1) {
                            repeatButton.setImageResource(R.drawable.bt_repeatmusic);
                        } else if (contentType == 3 || contentType == 5) {
                            repeatButton.setImageResource(R.drawable.ic_repeat_white_24dp);
                        }
                    } else {
                        repeatOn = true;
                        Toast.makeText(getApplicationContext(), "Repeat is ON", Toast.LENGTH_SHORT).show();
                        shuffleOn = false;
                        playbackBinder.service.shuffle = false;
                        if (contentType == 1) {
                            repeatButton.setImageResource(R.drawable.bt_repeatmusic_focused);
                            shuffleButton.setImageResource(R.drawable.bt_shufflemusic);
                        } else if (contentType == 3 || contentType == 5) {
                            repeatButton.setImageResource(R.drawable.ic_repeat_orange_24dp);
                            shuffleButton.setImageResource(R.drawable.ic_shuffle_white_24dp);
                        }
                    }
                    playbackBinder.service.repeatOne = repeatOn;
                }
            });

            // The service's index is read first because the service may have moved on by itself.
            // At index 0 only a message is shown.
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentIndex = playbackBinder.service.currentIndex;
                    if (currentIndex > 0) {

                        playbackBinder.previous();

                    } else {

                        String msg = getString(R.string.msgplayer_noprev);
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

                    }
                }
            });
            // Type 1 has an ImageView play button and types 2, 3 and 5 have a floating button.
            // Type 4 has neither, which is why updatePlayButton skips it.
            if (contentType == 1) {
                playButton = (ImageView) findViewById(R.id.btPlay);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        togglePlayback(ViewContentActivity.this);
                    }
                });
            } else if (contentType != 4) {
                playPauseButton = (FloatingActionButton) findViewById(R.id.fabPlayPause);
                playPauseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        togglePlayback(ViewContentActivity.this);
                    }
                });

                // Posted so that it runs after layout, when the button has its measured size; the
                // pivot is then set to its centre.
                playPauseButton.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playPauseButton != null) {
                            playPauseButton.setPivotX(playPauseButton.getWidth() / 2);
                            playPauseButton.setPivotY(playPauseButton.getHeight() / 2);
                        }
                    }
                });
            }


            // The service's index is read first because the service may have advanced on its own.
            // At the last index the message is shown, then playback wraps to item 0. For example,
            // with 5 items and currentIndex 4, item 0 starts.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBuffering();
                    currentIndex = playbackBinder.service.currentIndex;

                    if (currentIndex < (contentCount - 1)) {

                        playbackBinder.next();

                    } else {
                        String msg = getString(R.string.msgplayer_nonext);
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        playbackBinder.setItemPlaying(currentIndex, false);
                        // Leaving "PAUSE" makes play() start item 0 instead of resuming.
                        playbackBinder.service.playbackState = "STOP";
                        currentIndex = 0;
                        playbackBinder.service.currentIndex = currentIndex;
                        currentItem = contentList.get(currentIndex);
                        playbackBinder.play(currentItem, true);
                    }
                }
            });

            // Works like the repeat button: turning shuffle on also turns repeat off in both the
            // activity and the service, and the service always receives the new shuffle flag.
            shuffleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String msg;
                    if (shuffleOn) {
                        shuffleOn = false;
                        msg = getString(R.string.msgplayer_repeatOFF);
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        if (contentType == 1) {
                            shuffleButton.setImageResource(R.drawable.bt_shufflemusic);
                        } else if (contentType == 3 || contentType == 5) {
                            shuffleButton.setImageResource(R.drawable.ic_shuffle_white_24dp);
                        }
                    } else {
                        shuffleOn = true;
                        msg = getString(R.string.msgplayer_suffleON);
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        repeatOn = false;
                        playbackBinder.service.repeatOne = false;
                        if (contentType == 1) {
                            shuffleButton.setImageResource(R.drawable.bt_shufflemusic_focused);
                            repeatButton.setImageResource(R.drawable.bt_repeatmusic);
                        } else if (contentType == 3 || contentType == 5) {
                            shuffleButton.setImageResource(R.drawable.ic_shuffle_orange_24dp);
                            repeatButton.setImageResource(R.drawable.ic_repeat_white_24dp);
                        }

                    }
                    playbackBinder.service.shuffle = shuffleOn;
                }
            });

            handleBuffering();
        } else {
            // Non-mp3 items hide the player and the download button. The null checks allow for
            // layouts that lack these views.
            if (playerLayout != null) {
                playerLayout.setVisibility(View.GONE);
            }


            downloadButton = (ImageView) findViewById(R.id.btDownload);
            if (downloadButton != null) {
                downloadButton.setVisibility(View.GONE);
            }

        }

        // Every layout except type 4 has the two time labels, which start at "0:00" until the
        // first poll.
        if (contentType != 4) {
            currentTimeLabel = (TextView) findViewById(R.id.musicCurrDurationLabel);
            totalTimeLabel = (TextView) findViewById(R.id.musicTotalDurationLabel);
            currentTimeLabel.setText("0:00");
            totalTimeLabel.setText("0:00");
        }

        // Types 1 to 4 show the item's page in a WebView that is built in code with the
        // application context and added to webviewLayout.
        if (contentType != 5) {
            webviewLayout = (LinearLayout) findViewById(R.id.webviewLayout);

            webView = new WebView(getApplicationContext());
            webView.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            webView.resumeTimers();

            webView.getSettings().setJavaScriptEnabled(true);

            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            webView.getSettings().setBuiltInZoomControls(false);

            webView.getSettings().setAllowFileAccess(true);

            // Fills webviewLayout in both directions.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Fills webviewLayout in both directions.
            webviewLayout.addView(webView, layoutParams);

            // pageUrl is built from contentPath and must be set before loadUrl.
            buildPageUrl();

            // Cache, history and cookies are cleared before the first load of this screen.
            webView.clearCache(true);
            webView.clearHistory();
            MediaUtils.clearCookies(this);
            webView.loadUrl(pageUrl);
            // Requests focus on touch down and up so that fields inside the page can take input.
            // It returns false, so the WebView still handles the event.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP:
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                            break;
                    }
                    return false;
                }
            });
        }

        this.coverImage = (ImageView) findViewById(R.id.ivIconContent);


        // Must be set before the mp3 branch registers the receiver and before toggleFavorite sends
        // its refresh broadcast.
        this.broadcastManager = LocalBroadcastManager.getInstance(this);

        if (mediaType.equals("mp3")) {

            // Runs before binding so that the button and the item's mp3Path already reflect a file
            // on the device.
            updateDownloadButton();
            Intent intent = new Intent(this, MusicPlayBackService.class);
            startService(intent);
            // Flag 0 does not create the service, so the startService call just above is what
            // makes the bind succeed; the service also keeps running after unbinding.
            bindService(intent, this.playbackConnection, 0);

            Intent downloadIntent = new Intent(this, DownloadService.class);
            startService(downloadIntent);
            bindService(downloadIntent, this.downloadConnection, 0);



            IntentFilter filter = new IntentFilter();
            filter.addAction("broadcast_song");
            this.broadcastManager.registerReceiver(this.playbackReceiver, filter);
        } else {

            // Non-mp3 items load their cover at once, while an mp3 waits for onServiceConnected.
            loadCoverImage();
            if (contentType == 3 || contentType == 5) {
                circularProgressBar = (CircularSeekBar) findViewById(R.id.playerProgressBar_circle);
                circularProgressBar.setVisibility(View.GONE);
                currentTimeLabel = (TextView) findViewById(R.id.musicCurrDurationLabel);
                currentTimeLabel.setVisibility(View.GONE);
                totalTimeLabel = (TextView) findViewById(R.id.musicTotalDurationLabel);
                totalTimeLabel.setVisibility(View.GONE);

                // Without a player the circle layouts shrink the top area to 200 dp converted to
                // pixels; on a density of 2.0 that is 400 px.
                RelativeLayout layoutTop = (RelativeLayout) findViewById(R.id.layout_top);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
                int h = 200; // set standard height in dp
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());
            }
        }

        // Type 1 sets its icon in onCreateOptionsMenu, because the menu does not exist yet at this
        // point.
        if (contentType != 1) {
            updateFavoriteIcon();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the mp3 path bound the services and registered the receiver, so only that path
        // undoes them.
        if (mediaType.equals("mp3")) {
            this.handler.removeCallbacks(this.progressUpdater);
            unbindService(this.playbackConnection);
            unbindService(this.downloadConnection);
            this.broadcastManager.unregisterReceiver(this.playbackReceiver);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        this.optionsMenu = menu;
        // Called here because for type 1 the icon lives in optionsMenu, which is only set on this
        // line's preceding assignment.
        updateFavoriteIcon();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow closes the screen just as the back key does.
        if (itemId == android.R.id.home) {
            closeActivity();
            return true;
        } else if (itemId == R.id.menu_fav) {
            toggleFavorite();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Polling stops while the user drags so that it does not move the thumb under the finger;
        // the seek restarts it.
        this.handler.removeCallbacks(this.progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekToPercent(seekBar.getProgress());
    }

    /**
     * Moves the player to that percentage of the duration, with polling stopped meanwhile.
     */
    public final void seekToPercent(int percent) {
        this.handler.removeCallbacks(this.progressUpdater);
        int time = playbackBinder.getDuration();
        // percentToMillis turns the percentage and the duration in milliseconds into a position
        // for seekTo.
        int newPos = this.playbackHelper.percentToMillis(percent, time);
        playbackBinder.service.player.seekTo(newPos);
        // Polling resumes after every seek, from either bar.
        scheduleProgress();
    }

    @Override
    public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(CircularSeekBar seekBar) {
        this.handler.removeCallbacks(this.progressUpdater);
    }

    /**
     * Seeks like the linear bar: the progress is a percentage of the duration.
     */
    @Override
    public void onStopTrackingTouch(CircularSeekBar seekBar) {
        seekToPercent((int) seekBar.getProgress());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Loads imageUrl with Glide, skipping both the disk and memory caches. Types 1, 3 and 5 crop
     * it to a circle and the others show it as it is; a null url shows placeholderRes. Types 3 and
     * 5 also fill bg_top with a blurred copy of the cover, or of song_default when there is no
     * url.
     */
    public final void loadCoverImage() {
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;
        coverUrl = currentItem.imageUrl;
        if (coverUrl != null) {
            com.bumptech.glide.BitmapTypeRequest<String> request = Glide.with(this).load(coverUrl).asBitmap();
            request.diskCacheStrategy(diskCacheStrategy);
            request.skipMemoryCache(true);
            request.into(new BitmapImageViewTarget(this.coverImage) {
                @Override
                public void setResource(Bitmap bitmap) {
                    if (contentType == 1
                            || contentType == 3
                            || contentType == 5) {
                        RoundedBitmapDrawable roundedBitmapDrawable;
                        Resources resources = ViewContentActivity.this.getResources();
                        // RoundedBitmapDrawable21 is used from Lollipop on and the default version
                        // below that; both are then made circular.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            roundedBitmapDrawable = new RoundedBitmapDrawable21(resources, bitmap);
                        } else {
                            roundedBitmapDrawable = new DefaultRoundedBitmapDrawable(resources, bitmap);
                        }
                        roundedBitmapDrawable.setCircular(true);
                        coverImage.setImageDrawable(roundedBitmapDrawable);
                        return;
                    }
                    coverImage.setImageBitmap(bitmap);
                }
            });
        } else {
            this.coverImage.setImageResource(this.placeholderRes);
        }
        if (this.contentType == 3
                || contentType == 5) {
            this.bgTopImage = (ImageView) findViewById(R.id.bg_top);
            if (this.coverUrl != null) {
                com.bumptech.glide.BitmapTypeRequest<String> request = Glide.with(this).load(this.coverUrl).asBitmap();
                request.diskCacheStrategy(diskCacheStrategy);
                request.skipMemoryCache(true);
                request.into(new BitmapImageViewTarget(this.bgTopImage) {
                    @Override
                    public void setResource(Bitmap bitmap) {
                        Context applicationContext = ViewContentActivity.this.getBaseContext();
                        BlurFactor blurFactor = new BlurFactor();
                        // Both blurs use radius 25 and sampling 2, so the background looks the
                        // same with or without a cover.
                        blurFactor.radius = 25;
                        blurFactor.sampling = 2;
                        new Blurry.ImageComposer(applicationContext, bitmap, blurFactor, false, null).into(bgTopImage);
                    }
                });
                // Returns so that the default blurred background does not replace the loaded
                // cover.
                return;
            }
            Bitmap blurredBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.song_default);
            Context applicationContext = this;

            BlurFactor blurFactor = new BlurFactor();
            blurFactor.radius = 25;
            blurFactor.sampling = 2;
            new Blurry.ImageComposer(applicationContext, blurredBitmap, blurFactor, false, null).into(this.bgTopImage);
        }
    }

    public final void toggleFavorite() {
        // Looks the item up by id. With no row it inserts one and shows the filled icon. If the
        // first row's name matches contentName, every row with that name is deleted and the empty
        // icon is shown. A row with another name changes nothing, yet the refresh broadcast is
        // still sent.
        ArrayList<ContentItem> listItem = (ArrayList<ContentItem>) this.dbHelper.getFavoriteById(this.currentItem.id);
        if (listItem.size() == 0) {
            SQLiteOpenHelper helper = this.dbHelper;
            ContentItem item = this.currentItem;
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("id", item.id);
            values.put("contentname", item.name);
            values.put("contentpath", item.path);
            values.put("contentcategory", item.category);
            values.put("contenttype", item.type);
            values.put("contentmp3path", item.mp3Path);
            values.put("contentimage", item.imageUrl);
            values.put("contenttemplate", item.template);
            // Column names must match those that FavoriteDbHelper reads back in getFavoriteById.
            db.insert("Favorite", null, values);
            db.close();
            Toast.makeText(getApplicationContext(), "Added to Favorite", Toast.LENGTH_SHORT).show();
            // Type 1 has its favorite icon as menu item 0; the other types use favoriteButton.
            if (this.contentType == 1) {
                this.optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
            } else {
                this.favoriteButton.setImageResource(R.drawable.fav_hover);
            }
        } else if (listItem.get(0).name.equals(this.contentName)) {
            SQLiteOpenHelper helper = this.dbHelper;
            SQLiteDatabase db = helper.getWritableDatabase();
            db.delete("Favorite", "contentname = ?", new String[]{this.contentName});
            db.close();
            Toast.makeText(getApplicationContext(), "Removed from Favorite", Toast.LENGTH_SHORT).show();
            if (this.contentType == 1) {
                this.optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
            } else {
                this.favoriteButton.setImageResource(R.drawable.fav);
            }
        }
        // Lets other screens that show the favorites list reload it.
        this.broadcastManager.sendBroadcast(new Intent("refresh_list_fav"));
    }

    /**
     * Resets the bar that exists for this layout, with a maximum of 100 so that progress is a
     * percentage.
     */
    public final void resetProgressBar() {
        if (contentType == 3 || contentType == 5) {
            circularProgressBar.setProgress(0);
            circularProgressBar.setMax(100);
        } else {
            progressBar.setProgress(0);
            progressBar.setMax(100);
        }
    }

    public final void buildPageUrl() {
        if (this.contentPath.startsWith("http")) {
            this.pageUrl = this.contentPath;
        } else {
            this.pageUrl = "file:///android_asset/" + this.contentPath;
        }
    }

    public final void closeActivity() {
        if (this.webView != null) {
            try {
                // WebView.onPause is called by reflection. Any failure is printed and closing
                // carries on.
                Class.forName("android.webkit.WebView").getMethod("onPause", new Class[0]).invoke(this.webView, new Object[0]);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            } catch (NoSuchMethodException e3) {
                e3.printStackTrace();
            } catch (ClassNotFoundException e4) {
                e4.printStackTrace();
            }
        }
        // Stops polling before finish so that no tick runs against the closing screen.
        this.handler.removeCallbacks(this.progressUpdater);
        MediaUtils.clearCookies(this);
        finish();
    }

    /**
     * Type 1 shows only the name, in the toolbar; the other types show the name and the category.
     */
    public final void updateTitleViews() {
        if (contentType == 1) {
            this.toolbar.setTitle(currentItem.name);
        } else {
            this.titleView.setText(currentItem.name);
            this.categoryView.setText(currentItem.category);
        }
    }

    /**
     * A pause icon shows only while playbackState is 1; 0 and 2 both show play. Type 4 has no play
     * button and is left alone.
     */
    public final void updatePlayButton() {

        if (this.contentType == 1) {
            if (this.playbackState == 1) {
                this.playButton.setImageResource(R.drawable.bt_pausemusic);
            } else {
                this.playButton.setImageResource(R.drawable.bt_playmusic);
            }
        } else if (this.contentType != 4) {
            if (this.playbackState == 1) {
                this.playPauseButton.setImageResource(R.drawable.ic_pause_black_24dp);

            } else {
                this.playPauseButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);

            }
        }
    }

    /**
     * Uses the same lookup as toggleFavorite: no row gives the empty icon, and a first row with a
     * matching name gives the filled one. A row with another name leaves the icon as it is.
     */
    public void updateFavoriteIcon() {
        ArrayList<ContentItem> listItem = (ArrayList<ContentItem>) this.dbHelper.getFavoriteById(this.currentItem.id);
        if (listItem.size() == 0) {
            if (this.contentType == 1) {
                this.optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
            } else {
                this.favoriteButton.setImageResource(R.drawable.fav);
            }
        } else if (listItem.get(0).name.equals(this.contentName)) {
            if (this.contentType == 1) {
                this.optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
            } else {
                this.favoriteButton.setImageResource(R.drawable.fav_hover);
            }
        }
    }

    /**
     * The first tick runs after 100 ms, and progressUpdater reposts itself after that.
     */
    public void scheduleProgress() {
        handler.postDelayed(progressUpdater, 100);

    }
}
