/*
 * Robolectric tests of the content list: one row per category, parsing of the entries,
 * pull-to-refresh, the server error dialog, the path from category to sub-list to viewer, the
 * one-category case, ad-row positions in ItemAdapter, and ContentCache's rules for duplicates and
 * cached lists. Most tests start from TestSupport.main with an empty network name.
 */
package com.Renbenia.offline;

import static com.Renbenia.offline.TestSupport.click;
import static com.Renbenia.offline.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.Renbenia.offline.activity.MainActivity;
import com.Renbenia.offline.activity.SubListContentActivity;
import com.Renbenia.offline.activity.ViewContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.ItemAdapter;
import app.ads.AdsManager;
import app.data.ContentCache;
import app.model.ContentItem;
import app.ui.ListContentFragment;

@RunWith(RobolectricTestRunner.class)
public class ListContentTest {
    @Test
    public void listTabShowsOneRowPerCategoryAndParsesTheEntries() {
        ListContentFragment list = TestSupport.list(TestSupport.main(""));
        // The list tab shows categories, two here, rather than entries; list.songs holds the rows
        // and list.allSongs every parsed entry.
        assertEquals(2, list.recyclerView.getChildCount());
        ContentItem stories = (ContentItem) list.songs.get(0);
        assertEquals("Stories", stories.name);
        assertEquals("file:///android_asset/images/cat_stories.png", stories.imageUrl);
        assertEquals(R.drawable.menu1, stories.imageRes);
        ContentItem article = (ContentItem) list.allSongs.get(0);
        assertEquals("article", article.type);
        assertEquals("articles/first.html", article.path);
        assertEquals("file:///android_asset/images/story_first.png", article.imageUrl);
        // Entry 6 is a song without an image: imageUrl stays null and imageRes is arrow3.
        ContentItem evening = (ContentItem) list.allSongs.get(6);
        assertEquals("mp3", evening.type);
        assertEquals(null, evening.imageUrl);
        assertEquals(R.drawable.arrow3, evening.imageRes);
    }

    @Test
    public void pullToRefreshReloadsTheList() {
        ListContentFragment list = TestSupport.list(TestSupport.main(""));
        // Emptying the rows first shows that the two rows come back from the refresh and not from
        // the first load.
        list.songs.clear();
        list.adapter.notifyDataSetChanged();
        TestSupport.drag(list.swipeRefresh, 300);
        TestSupport.waitUntil(() -> list.recyclerView.getChildCount() == 2);
    }

    @Test
    public void emptyDataShowsTheServerErrorAndOkClosesIt() {
        ListContentFragment list = TestSupport.list(TestSupport.main(""));
        // Calling onPostExecute directly with an empty string gives a toast plus an alert dialog,
        // and OK dismisses the dialog once the looper runs.
        list.new LoadContentTask().onPostExecute("");
        assertEquals("Server Connection Error", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingACategoryOpensItsScreenWhoseEntryOpensTheViewer() {
        MainActivity main = TestSupport.main("");
        click(TestSupport.list(main).recyclerView, "Songs");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SubListContentActivity.class.getName(), intent.getComponent().getClassName());
        SubListContentActivity sub = Robolectric.buildActivity(SubListContentActivity.class, intent).setup().get();
        assertEquals("Songs", sub.toolbar.getTitle());
        // Sub-list rows show the entry name and then its category, so the texts alternate between
        // the three song names and Songs.
        assertEquals(Arrays.asList("Morning Tone", "Songs", "Rain Tone", "Songs", "Evening Tone", "Songs"), texts(sub.recyclerView));

        click(sub.recyclerView, "Rain Tone");
        Intent view = shadowOf(sub).getNextStartedActivity();
        assertEquals(ViewContentActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("Rain Tone", ((ContentItem) view.getParcelableExtra("content_title")).name);
        // The viewer gets the tapped entry and the category's three songs, and the tapped row,
        // index 1, shows iv_anim.
        assertEquals(3, view.getParcelableArrayListExtra("list_allcontent").size());
        assertEquals(View.VISIBLE, sub.recyclerView.getChildAt(1).findViewById(R.id.iv_anim).getVisibility());

        // The toolbar's home item finishes the sub-list.
        shadowOf(sub).clickMenuItem(android.R.id.home);
        assertTrue(sub.isFinishing());
    }

    @Test
    public void withOneCategoryTappingAnEntryOpensTheViewer() {
        MainActivity main = TestSupport.main("");
        ListContentFragment list = TestSupport.list(main);
        // The second category is dropped from the shared cache and every entry is shown as a row;
        // tapping an entry then opens the viewer directly with all seven entries.
        ContentCache.getInstance().categories.remove(1);
        list.songs.clear();
        list.songs.addAll(list.allSongs);
        list.adapter.notifyDataSetChanged();
        click(list.recyclerView, "Morning Tone");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals("Morning Tone", ((ContentItem) view.getParcelableExtra("content_title")).name);
        assertEquals(7, view.getParcelableArrayListExtra("list_allcontent").size());
    }

    @Test
    public void adRowsFollowTheThresholdAndStrideAndADragStopsTheStagger() {
        MainActivity main = TestSupport.main("ADMOB");
        AdsManager ads = new AdsManager(main);
        List<Object> data = new ArrayList<>();
        ItemAdapter adapter = new ItemAdapter(main, data, 2, ads, ads.loadSession());
        // With four items position 3 is a plain row (type 0); a fifth item makes positions 3 and 6
        // ad rows (type 1).
        adapter.items = new ArrayList<>(Arrays.asList(new ContentItem(), new ContentItem(), new ContentItem(), new ContentItem()));
        assertEquals(0, adapter.getItemViewType(3));
        adapter.items.add(new ContentItem());
        assertEquals(Arrays.asList(0, 0, 0, 1, 0, 0, 1), Arrays.asList(adapter.getItemViewType(0), adapter.getItemViewType(1),
                adapter.getItemViewType(2), adapter.getItemViewType(3), adapter.getItemViewType(4), adapter.getItemViewType(5),
                adapter.getItemViewType(6)));
        // A missing manager or a missing session turns ad rows off, so position 3 stays type 0.
        assertEquals(0, new ItemAdapter(main, data, 2, null, null).getItemViewType(3));
        assertEquals(0, new ItemAdapter(main, data, 2, null, ads.loadSession()).getItemViewType(3));

        ListContentFragment list = TestSupport.list(main);
        // Rows animate in at first, and a drag of -50 on the list turns animateEnabled off.
        assertTrue(list.adapter.animateEnabled);
        TestSupport.drag(list.recyclerView, -50);
        assertFalse(list.adapter.animateEnabled);
    }

    @Test
    public void categoriesAreKeptOnceAndTheirContentIsBuiltOnce() {
        ContentCache cache = new ContentCache();
        // A second category with the same name is ignored, and the first one's image is kept.
        cache.addCategory("Songs", "a.png");
        cache.addCategory("Songs", "b.png");
        assertEquals(1, cache.categories.size());
        assertEquals("a.png", cache.categories.get(0).image);
        ContentItem song = new ContentItem();
        song.category = "Songs";
        cache.contents.add(song);
        // getCategoryContent builds the list once and returns the same object afterwards; the song
        // added later is not in it, so the size stays 1.
        List<ContentItem> content = cache.getCategoryContent("Songs");
        cache.contents.add(song);
        assertSame(content, cache.getCategoryContent("Songs"));
        assertEquals(1, content.size());
    }
}
