/*
 * Robolectric tests of favourites: the viewer's button and its menu item toggle an entry, the
 * Favorites tab follows once the main looper runs, tapping a favourite song opens the viewer with
 * only the favourites, and FavoriteDbHelper.DatabaseHolder shares one database between activities
 * and closes it when the first one is destroyed.
 */
package com.Renbenia.offline;

import static com.Renbenia.offline.TestSupport.icon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.Renbenia.offline.activity.MainActivity;
import com.Renbenia.offline.activity.ViewContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.adapter.ItemAdapter;
import app.data.FavoriteDbHelper;
import app.model.ContentItem;
import app.ui.FavoriteFragment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    /**
     * The Favorites tab is the second fragment MainActivity adds, at index 1.
     */
    static FavoriteFragment favorites(MainActivity main) {
        return (FavoriteFragment) main.adapter.fragments.get(1);
    }

    @Test
    public void theViewerButtonAddsAndRemovesAndTheTabFollows() {
        MainActivity main = TestSupport.main("");
        FavoriteFragment tab = favorites(main);
        // With no favourites the empty text is VISIBLE and the content layout INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, tab.emptyText.getVisibility());
        assertEquals(View.INVISIBLE, tab.contentLayout.getVisibility());

        ViewContentActivity viewer = TestSupport.viewer(TestSupport.open("By the River"));
        // fav is the icon for a non-favourite and fav_hover for a favourite; each click swaps them
        // and shows a toast.
        assertEquals(R.drawable.fav, icon(viewer.favoriteButton));
        viewer.favoriteButton.performClick();
        assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav_hover, icon(viewer.favoriteButton));
        // The tab updates only after the main looper runs, so its list is checked after idle.
        TestSupport.idle();
        assertEquals(1, tab.favorites.size());
        assertEquals("By the River", ((ContentItem) tab.favorites.get(0)).name);
        // The stored favourite keeps the entry's imageRes, which is arrow1 for this song.
        assertEquals(R.drawable.arrow1, ((ContentItem) tab.favorites.get(0)).imageRes);
        assertEquals(View.INVISIBLE, tab.emptyText.getVisibility());
        assertEquals("By the River", TestSupport.texts(tab.recyclerView).get(0));

        // A new viewer reads the stored state, so it opens with fav_hover, and a click removes the
        // entry.
        ViewContentActivity again = TestSupport.viewer(TestSupport.open("By the River"));
        assertEquals(R.drawable.fav_hover, icon(again.favoriteButton));
        again.favoriteButton.performClick();
        assertEquals("Removed from Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav, icon(again.favoriteButton));
        TestSupport.idle();
        assertEquals(0, tab.favorites.size());

        // This entry's viewer uses the menu_fav options item instead of the button, and clicking
        // it sets the item's icon to fav_hover.
        ViewContentActivity basic = TestSupport.viewer(TestSupport.open("The First Morning"));
        shadowOf(basic).clickMenuItem(R.id.menu_fav);
        assertEquals(R.drawable.fav_hover, shadowOf(basic.optionsMenu.getItem(0).getIcon()).getCreatedFromResId());
    }

    @Test
    public void tappingAFavoriteSongOpensTheViewerWithTheFavorites() {
        // The song is added through a viewer before MainActivity is built, so the tab already
        // holds it when it loads.
        TestSupport.viewer(TestSupport.open("Morning Tone")).favoriteButton.performClick();
        MainActivity main = TestSupport.main("");
        FavoriteFragment tab = favorites(main);
        TestSupport.click(tab.recyclerView, "Morning Tone");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Morning Tone", ((ContentItem) intent.getParcelableExtra("content_title")).name);
        // The viewer gets only the favourites list, one entry here, and the tapped row shows its
        // iv_anim view.
        assertEquals(1, intent.getParcelableArrayListExtra("list_allcontent").size());
        assertEquals(View.VISIBLE, tab.recyclerView.getChildAt(0).findViewById(R.id.iv_anim).getVisibility());
    }

    @Test
    public void theDatabaseOpensOnceAndClosesWithTheTabAsDoItsReceivers() {
        FavoriteDbHelper.DatabaseHolder holder = FavoriteDbHelper.DatabaseHolder.INSTANCE;
        // closed is set first so that the test starts from a closed holder whatever earlier tests
        // left behind.
        holder.closed = true;
        TestSupport.saveSession(RuntimeEnvironment.getApplication(), "");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        SQLiteDatabase database = holder.database;
        assertTrue(database.isOpen());
        FavoriteDbHelper firstHelper = holder.helper;
        FavoriteFragment firstTab = favorites(first.get());
        ItemAdapter firstAdapter = firstTab.adapter;
        // A second activity reuses the same open database but gets a new helper.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(database, holder.database);
        assertNotSame(firstHelper, holder.helper);
        // Destroying the first activity closes the shared database and marks the holder closed,
        // even though the second activity is still alive.
        first.destroy();
        assertTrue(holder.closed);
        assertFalse(database.isOpen());
        // After destroy, a refresh broadcast no longer changes the first tab: its adapter is still
        // the same object.
        LocalBroadcastManager.getInstance(first.get()).sendBroadcast(new Intent("refresh_list_fav"));
        TestSupport.idle();
        assertSame(firstAdapter, firstTab.adapter);
    }
}
