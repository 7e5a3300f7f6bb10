/*
 * Exercises MusicPlayBackService on Robolectric's paused main looper. Each test builds a bare
 * service with a chosen playlist and drives it through the binder that onBind returns. idleFor
 * advances the looper clock, so position timers and song endings run without real waiting. Songs
 * served over HTTP come from a local HttpServer on a free port, and TestSupport.waitUntil polls
 * for them because they prepare off the main looper. The later tests check what leaves the
 * service: the notification and its buttons, the local "broadcast_song" intents read by the
 * category screen, and the isPlaying flags in ContentCache.
 */
package com.Renbenia.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Renbenia.offline.activity.SubListContentActivity;
import com.Renbenia.offline.service.MusicPlayBackService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.data.ContentCache;
import app.model.ContentItem;

@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {
    /**
     * Builds a playlist entry in the "Songs" category with type "mp3"; the tests pass either a
     * relative path or a full http URL as its path.
     */
    static ContentItem song(int id, String name, String path) {
        ContentItem item = new ContentItem();
        item.id = id;
        item.name = name;
        item.path = path;
        item.category = "Songs";
        item.type = "mp3";
        return item;
    }

    /**
     * Creates the service through Robolectric, gives it a fresh mutable copy of the songs as its
     * playlist, and returns the binder from onBind(null); the tests reach the service again
     * through binder.service.
     */
    static MusicPlayBackService.PlaybackBinder service(ContentItem... songs) {
        MusicPlayBackService service = Robolectric.buildService(MusicPlayBackService.class).create().get();
        service.playlist = new ArrayList<>(Arrays.asList(songs));
        return (MusicPlayBackService.PlaybackBinder) service.onBind(null);
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due on the way; this is
     * what makes the playback position grow in these tests.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playPauseResumeNextAndPrevious() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back for the song URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/song.mp3", exchange -> {
            // Both bodies are zeroed bytes, and the expected durations below keep one ratio: 32000
            // bytes for 2000 ms and 1120000 bytes for 70000 ms, 16 bytes per millisecond.
            exchange.sendResponseHeaders(200, 32000);
            exchange.getResponseBody().write(new byte[32000]);
            exchange.close();
        });
        server.createContext("/long.mp3", exchange -> {
            exchange.sendResponseHeaders(200, 1120000);
            exchange.getResponseBody().write(new byte[1120000]);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/song.mp3";
        MusicPlayBackService.PlaybackBinder binder = service(song(1, "Morning", "songs/morning.mp3"),
                song(2, "Online", url), song(3, "Evening", "songs/evening.mp3"));
        MusicPlayBackService service = binder.service;
        binder.play(service.playlist.get(0), true);
        TestSupport.idle();
        assertEquals("PLAY", service.playbackState);
        assertEquals(3030, binder.getDuration());
        // The position follows the looper clock. After 1000 ms of play, 500 ms of pause leaves it
        // at 1000, and 500 ms more after resuming gives 1500.
        idleFor(1000);
        binder.pause();
        idleFor(500);
        assertEquals(1000, binder.getPosition());
        binder.play(service.currentItem, true);
        idleFor(500);
        assertEquals(1500, binder.getPosition());

        // previous at the first entry keeps currentIndex at 0 instead of moving below it.
        binder.previous();
        assertEquals(0, service.currentIndex);
        binder.next();
        // The online song prepares off the main looper, so the test polls until its duration is
        // known instead of idling once.
        TestSupport.waitUntil(() -> binder.getDuration() == 2000);
        assertEquals("Online", service.currentItem.name);
        assertFalse(service.playlist.get(0).isPlaying);
        // From index 1, next goes to Evening, and a next after the pause wraps to Morning at index
        // 0. The PLAY state at the end shows that moving on from a pause starts playback again.
        binder.next();
        binder.pause();
        binder.next();
        TestSupport.idle();
        assertEquals("Morning", service.currentItem.name);
        assertEquals(3030, binder.getDuration());
        binder.next();
        binder.previous();
        assertEquals(0, service.currentIndex);
        assertEquals("PLAY", service.playbackState);

        // A song outside the playlist can be played directly, and 61000 ms into its 70000 ms the
        // service still holds its wake lock.
        binder.play(song(4, "Long", url.replace("song", "long")), true);
        TestSupport.waitUntil(() -> binder.getDuration() == 70000);
        idleFor(61000);
        assertTrue(service.wakeLock.isHeld());
        server.stop(0);
    }

    @Test
    public void anEndedSongRepeatsShufflesOrGoesOn() {
        MusicPlayBackService.PlaybackBinder binder = service(song(1, "Rain", "songs/rain.mp3"), song(2, "Evening", "songs/evening.mp3"));
        MusicPlayBackService service = binder.service;
        binder.play(service.playlist.get(0), true);
        TestSupport.idle();
        // Each 2100 ms step lets the playing song reach its end; with repeatOne set, the same song
        // starts over, so its position is back under 200 ms.
        service.repeatOne = true;
        idleFor(2100);
        assertEquals("Rain", service.currentItem.name);
        assertTrue(binder.getPosition() < 200);
        // With repeatOne cleared, the end of the song moves on to the next playlist entry.
        service.repeatOne = false;
        idleFor(2100);
        assertEquals("Evening", service.currentItem.name);
        service.shuffle = true;
        // Shuffle may pick either song, so the loop steps through up to 50 song endings until Rain
        // comes up; if it never does, the assertions below fail.
        for (int n = 0; n < 50 && !service.currentItem.name.equals("Rain"); n++) idleFor(2100);
        assertEquals(0, service.currentIndex);
        assertEquals("PLAY", service.playbackState);
    }

    @Test
    public void theNotificationShowsTheSongAndItsButtonsReachTheService() {
        MusicPlayBackService.PlaybackBinder binder = service(song(1, "Rain", "songs/rain.mp3"), song(2, "Evening", "songs/evening.mp3"));
        MusicPlayBackService service = binder.service;
        binder.play(service.playlist.get(0), true);
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Playing posts the notification under id 2 on a low-importance channel. Its RemoteViews
        // are inflated into a throwaway FrameLayout so the texts and icons can be read.
        Notification notification = shadowOf(manager).getNotification(2);
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("YourSC_Playback").getImportance());
        View view = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals("Rain", ((TextView) view.findViewById(R.id.tv_title)).getText());
        assertEquals("Songs", ((TextView) view.findViewById(R.id.tv_category)).getText());
        ImageView playPause = view.findViewById(R.id.iv_play_pause);
        assertEquals(R.drawable.bt_pausemusic, TestSupport.icon(playPause));

        view.findViewById(R.id.iv_next).performClick();
        // A click on a notification button only records a started-service intent in Robolectric,
        // so the test hands that intent to onStartCommand itself.
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 1);
        assertEquals("Evening", service.currentItem.name);
        playPause.performClick();
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 2);
        assertEquals("PAUSE", service.playbackState);
        View paused = shadowOf(manager).getNotification(2).contentView.apply(context, new FrameLayout(context));
        assertEquals(R.drawable.bt_playmusic, TestSupport.icon(paused.findViewById(R.id.iv_play_pause)));
    }

    @Test
    public void changesAreBroadcastAndTheCategoryScreenMarksThePlayingSong() {
        TestSupport.main("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubListContentActivity.class).putExtra("title_category", "Songs");
        SubListContentActivity screen = Robolectric.buildActivity(SubListContentActivity.class, intent).setup().get();
        final Intent[] received = new Intent[1];
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent;
            }
        }, new IntentFilter("broadcast_song"));
        ArrayList<ContentItem> songs = new ArrayList<>(ContentCache.getInstance().getCategoryContent("Songs"));
        MusicPlayBackService.PlaybackBinder binder = service(songs.toArray(new ContentItem[0]));
        // currentIndex is set by hand before play, and the broadcast is expected to carry it as
        // nextPosition. After pause it carries -1, and the screen's copy of the song is no longer
        // marked playing.
        binder.service.currentIndex = 1;
        binder.play(songs.get(1), true);
        TestSupport.idle();
        assertEquals(1, received[0].getIntExtra("nextPosition", 0));
        assertEquals("Rain Tone", ((ContentItem) received[0].getParcelableExtra("song")).name);
        assertEquals(View.VISIBLE, screen.recyclerView.getChildAt(1).findViewById(R.id.iv_anim).getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getChildAt(0).findViewById(R.id.iv_anim).getVisibility());

        binder.pause();
        TestSupport.idle();
        assertEquals(-1, received[0].getIntExtra("nextPosition", 0));
        assertFalse(((ContentItem) screen.items.get(1)).isPlaying);
    }

    @Test
    public void stopClearsTheCachedCopyAndAMissingSongPlaysNothing() {
        ContentCache.cachedInstance = null;
        // The cached entry is a separate object with the same id and path as the playlist entry,
        // so stop has to clear isPlaying on the ContentCache copy as well.
        ContentItem cached = song(1, "Rain", "songs/rain.mp3");
        cached.isPlaying = true;
        ContentCache.getInstance().contents.add(cached);
        MusicPlayBackService.PlaybackBinder binder = service(song(1, "Rain", "songs/rain.mp3"), song(2, "Lost", "songs/missing.mp3"));
        binder.play(binder.service.playlist.get(0), true);
        binder.stop();
        assertFalse(cached.isPlaying);

        // The second entry's file does not exist; this part passes as long as a second of looper
        // time raises nothing.
        binder.service.currentIndex = 1;
        binder.play(binder.service.playlist.get(1), true);
        idleFor(1000);
    }
}
