/*
 * Checks ViewContentActivity, reached through TestSupport.open and viewer the way a user opens an
 * entry from the content list. The viewer picks a layout by the entry's template (contentType) and
 * loads articles into a WebView. For songs it drives MusicPlayBackService through playbackBinder.
 * The tests compare the toolbar, covers, buttons, toasts and progress bars with the service state,
 * and a last test checks MediaUtils' time formatting.
 */
package com.Renbenia.offline;

import static com.Renbenia.offline.TestSupport.icon;
import static com.Renbenia.offline.TestSupport.open;
import static com.Renbenia.offline.TestSupport.viewer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.Renbenia.offline.activity.ViewContentActivity;
import com.Renbenia.offline.service.MusicPlayBackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.data.MediaUtils;
import app.model.ContentItem;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    @Test
    public void templatesPickTheirLayoutsAndShowTitleAndCover() {
        // Each named entry is expected to map to one contentType from 1 to 5. The covers load in
        // the background, hence the waitUntil for the circle layout.
        ViewContentActivity basic = viewer(open("The First Morning"));
        assertEquals(1, basic.contentType);
        assertEquals("The First Morning", basic.toolbar.getTitle());
        shadowOf(basic).clickMenuItem(android.R.id.home);
        assertTrue(basic.isFinishing());

        ViewContentActivity circle = viewer(open("A Quiet Walk"));
        assertEquals(3, circle.contentType);
        assertEquals("Stories", circle.categoryView.getText());
        TestSupport.waitUntil(() -> circle.coverImage.getDrawable() instanceof RoundedBitmapDrawable && circle.bgTopImage.getDrawable() != null);
        circle.findViewById(R.id.iv_back).performClick();
        assertTrue(circle.isFinishing());

        assertEquals(2, viewer(open("By the River")).contentType);
        assertEquals(4, viewer(open("The Old Lamp")).contentType);
        ViewContentActivity none = viewer(open("Evening Tone"));
        assertEquals(5, none.contentType);
        // Type 5 shows the arrow3 drawable as its cover and still sets a top background.
        assertEquals(R.drawable.arrow3, icon(none.coverImage));
        assertTrue(none.bgTopImage.getDrawable() != null);

        Intent pathless = open("Rain Tone");
        ContentItem song = pathless.getParcelableExtra("content_title");
        // With its path removed, the song still gets type 5, but no WebView is made.
        song.path = null;
        pathless.putExtra("content_title", song);
        ViewContentActivity noPath = viewer(pathless);
        assertEquals(5, noPath.contentType);
        assertNull(noPath.webView);
    }

    @Test
    public void anArticleLoadsItsPageAndHidesThePlayer() {
        ViewContentActivity article = viewer(open("By the River"));
        assertEquals("file:///android_asset/articles/river.html", shadowOf(article.webView).getLastLoadedUrl());
        assertEquals(View.GONE, article.playerLayout.getVisibility());
        assertEquals(View.GONE, article.downloadButton.getVisibility());
        article.contentPath = "http://127.0.0.1/page.html";
        article.buildPageUrl();
        assertEquals("http://127.0.0.1/page.html", article.pageUrl);
    }

    @Test
    public void aSongPlaysAndItsControlsWork() {
        ViewContentActivity viewer = viewer(open("Rain Tone"));
        MusicPlayBackService service = viewer.playbackBinder.service;
        assertEquals(View.VISIBLE, viewer.playerLayout.getVisibility());
        assertEquals("PLAY", service.playbackState);
        assertEquals(R.drawable.bt_pausemusic, icon(viewer.playButton));
        // The play button toggles the service between PLAY and PAUSE and swaps its own icon to
        // match.
        viewer.playButton.performClick();
        assertEquals("PAUSE", service.playbackState);
        assertEquals(R.drawable.bt_playmusic, icon(viewer.playButton));
        viewer.playButton.performClick();
        assertEquals("PLAY", service.playbackState);

        viewer.nextButton.performClick();
        TestSupport.idle();
        assertEquals("Evening Tone", viewer.toolbar.getTitle());
        // Past the last song, the viewer shows "There is no next song" and the title reads
        // "Morning Tone". Previous then shows "There is no previous song", and a next followed by
        // a previous leaves Morning Tone in place.
        viewer.nextButton.performClick();
        TestSupport.idle();
        assertEquals("There is no next song", ShadowToast.getTextOfLatestToast());
        assertEquals("Morning Tone", viewer.toolbar.getTitle());
        viewer.prevButton.performClick();
        assertEquals("There is no previous song", ShadowToast.getTextOfLatestToast());
        viewer.nextButton.performClick();
        viewer.prevButton.performClick();
        TestSupport.idle();
        assertEquals("Morning Tone", viewer.toolbar.getTitle());

        viewer.repeatButton.performClick();
        assertEquals("Repeat is ON", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.bt_repeatmusic_focused, icon(viewer.repeatButton));
        assertTrue(service.repeatOne);
        // Turning shuffle on turns repeat off in the service and in the repeat icon, so after this
        // click only shuffle is on.
        viewer.shuffleButton.performClick();
        assertEquals("Shuffle is ON", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.bt_shufflemusic_focused, icon(viewer.shuffleButton));
        assertEquals(R.drawable.bt_repeatmusic, icon(viewer.repeatButton));
        assertTrue(service.shuffle && !service.repeatOne);
    }

    @Test
    public void theBarsFollowThePositionAndDraggingSeeks() {
        ViewContentActivity viewer = viewer(open("Rain Tone"));
        // After 1050 ms of looper time the 2-second song is at 1000 ms, so the labels read 0:01
        // and 0:02 and the linear bar reads 50 percent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1050));
        assertEquals("0:01", viewer.currentTimeLabel.getText());
        assertEquals("0:02", viewer.totalTimeLabel.getText());
        assertEquals(50, viewer.progressBar.getProgress());
        // Setting the bar to 100 and then ending a touch seeks to 100 percent of 2000 ms.
        viewer.progressBar.setProgress(100);
        viewer.onStartTrackingTouch(viewer.progressBar);
        viewer.onStopTrackingTouch(viewer.progressBar);
        assertEquals(2000, viewer.playbackBinder.getPosition());

        ViewContentActivity circle = viewer(open("Morning Tone"));
        View bar = circle.circularProgressBar;
        // A tap at the left middle of the circular bar seeks Morning Tone to 2000 ms, and 150 ms
        // later the bar reads 66.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, bar.getHeight() / 2f, 0));
        assertEquals(2000, circle.playbackBinder.getPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(66, (int) circle.circularProgressBar.getProgress());

        Intent slice = open("Rain Tone");
        ContentItem song = slice.getParcelableExtra("content_title");
        // The slice template still drives the linear bar, giving the same 50 at 1000 ms.
        song.template = "slice";
        ViewContentActivity sliced = viewer(slice.putExtra("content_title", song));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1050));
        assertEquals(50, sliced.progressBar.getProgress());

        TestSupport.services();
        // A third viewer on fresh services is destroyed right after setup, and its handler must
        // then hold no queued progressUpdater.
        ActivityController<ViewContentActivity> turned = Robolectric.buildActivity(ViewContentActivity.class, open("Rain Tone")).setup();
        TestSupport.idle();
        turned.destroy();
        assertFalse(turned.get().handler.hasCallbacks(turned.get().progressUpdater));
    }

    @Test
    public void durationsAndPercentsUseWholeSeconds() {
        MediaUtils utils = new MediaUtils();
        // 3723000 ms is 3723 s, shown as 1 hour, 2 minutes and 03 seconds with only the seconds
        // padded; 65000 ms gives 1:05.
        assertEquals("1:2:03", utils.formatDuration(3723000));
        assertEquals("1:05", utils.formatDuration(65000));
        // 5999 ms counts as 5 whole seconds, half of that is 2.5 s, and the expected 2000 keeps
        // only the whole 2 s.
        assertEquals(2000, utils.percentToMillis(50, 5999));
    }
}
