/*
 * Shows the favorite items stored through FavoriteDbHelper in a RecyclerView and keeps the list
 * current through two local broadcasts: "broadcast_song" marks which item is playing, and
 * "refresh_list_fav" reloads the list from the database. onCreateView must run first, because it
 * loads the favorites, assigns the icons and builds the adapter that both receivers use. Tapping a
 * row waits for MainActivity's interstitial to finish, then opens ViewContentActivity with the
 * tapped item and every favorite. The shared DatabaseHolder database is opened when the view is
 * created and closed when the view is destroyed or the fragment detaches, whichever comes first.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Renbenia.offline.R;
import com.Renbenia.offline.activity.MainActivity;
import com.Renbenia.offline.activity.ViewContentActivity;

import app.adapter.ItemAdapter;
import app.callback.AdCallback;
import app.data.FavoriteDbHelper;
import app.data.FavoriteDbHelper.DatabaseHolder;
import app.model.ContentItem;

import java.util.ArrayList;

/**
 * Shows the list of favorite articles.
 */

public class FavoriteFragment extends Fragment {

    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public TextView emptyText;
    public LinearLayout contentLayout;
    public FavoriteDbHelper favoriteDb;
    /**
     * Shared singleton holder; its closed flag decides whether a new view opens the database and
     * whether teardown still has to close it.
     */
    public DatabaseHolder dbHolder;

    /**
     * Holds Objects, but every loop here only touches ContentItem entries and skips anything else.
     */
    public ArrayList<Object> favorites;

    /**
     * Four icons that assignArrowIcons hands out in rotation.
     */
    public int[] arrowIcons = {R.drawable.arrow1, R.drawable.arrow2, R.drawable.arrow3, R.drawable.arrow4};

    public ContentItem currentSong;
    public LocalBroadcastManager broadcastManager;

    /**
     * Clears every playing flag first, so at most one row stays highlighted after each broadcast.
     */
    public BroadcastReceiver songReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (Object song : favorites) {
                if (song instanceof ContentItem) {
                    ((ContentItem) song).isPlaying = false;
                }
            }

            // A missing "nextPosition" extra reads as -1 and is treated like a stop, which clears
            // currentSong.
            int id = intent.getIntExtra("nextPosition", -1);

            if (id != -1) {
                currentSong = intent.getParcelableExtra("song");
            } else {
                currentSong = null;
            }

            if (currentSong != null) {
                highlightSong(FavoriteFragment.this, currentSong);
            }
            // Runs even when nothing is highlighted, so cleared flags still repaint.
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Reloads favorites after they change elsewhere, then reapplies the highlight and icons,
     * because the fresh rows from the database carry neither.
     */
    public BroadcastReceiver favoritesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<Object> favoritesDb = favoriteDb.getAllFavorites();

            // Refills the existing list object rather than assigning a new one, so highlightSong
            // and the loops keep reading the same list.
            favorites.clear();
            favorites.addAll(favoritesDb);

            if (currentSong != null) {
                highlightSong(FavoriteFragment.this, currentSong);
            }

            assignArrowIcons();
            // Rebuilding the adapter also refreshes the empty-state views when the last favorite
            // was removed.
            setupAdapter();
        }
    };

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        setHasOptionsMenu(true);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_fav);
        emptyText = (TextView) view.findViewById(R.id.textView1);
        contentLayout = (LinearLayout) view.findViewById(R.id.linear);

        // Inicializuj SQLite databázu
        favoriteDb = new FavoriteDbHelper(getActivity());

        // Inicializuj DatabaseHolder pre správne spravovanie databázy
        dbHolder = DatabaseHolder.INSTANCE;
        // A new helper replaces the holder's helper every time, but the database is opened only
        // while the holder is marked closed, so an already open database is reused.
        FavoriteDbHelper helper = dbHolder.helper = new FavoriteDbHelper(getActivity());
        if (dbHolder.closed) {
            dbHolder.closed = false;
            dbHolder.database = helper.getWritableDatabase();
        }

        // Načítaj obľúbené poviedky z databázy
        favorites = favoriteDb.getAllFavorites();

        assignArrowIcons();

        setupAdapter();

        // Registruj BroadcastReceiver
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filterSong = new IntentFilter();
        filterSong.addAction("broadcast_song");

        // Registered only after setupAdapter, because both receivers call the adapter.
        broadcastManager.registerReceiver(songReceiver, filterSong);

        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_list_fav");

        broadcastManager.registerReceiver(favoritesReceiver, filter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the two registrations in onCreateView.
        broadcastManager.unregisterReceiver(songReceiver);
        broadcastManager.unregisterReceiver(favoritesReceiver);

        // Zatvor databázu, ak je otvorená
        if (!dbHolder.closed) {
            // The flag is set before closing, so whichever of onDestroyView or onDetach runs
            // second sees closed == true and skips the close.
            SQLiteDatabase database = dbHolder.database;
            if (database != null) {
                dbHolder.closed = true;
                database.close();
                dbHolder.helper.close();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDetach() {
        // Zatvor databázu, ak je otvorená
        if (!dbHolder.closed) {
            // Same guarded close as onDestroyView, for a fragment that detaches without its view
            // being destroyed first.
            SQLiteDatabase database = dbHolder.database;
            if (database != null) {
                dbHolder.closed = true;
                database.close();
                dbHolder.helper.close();
            }
        }

        super.onDetach();
    }

    // Aktualizuj adapter
    public final void setupAdapter() {
        // Builds a fresh adapter over the current favorites list and passes no ad manager or ad
        // config.
        adapter = new ItemAdapter(getActivity(), favorites, 2, null, null);
        adapter.listener = new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ContentItem item, int position) {
                MainActivity mainActivity = (MainActivity)getActivity();
                // The click work runs only in onFinished, after the interstitial step hands
                // control back.
                mainActivity.showInterstitial(new AdCallback() {
                    @Override
                    public void onFinished() {
                        // The item is looked up in favorites by position rather than taken from
                        // the item argument.
                        currentSong = (ContentItem) favorites.get(position);

                        // Only "mp3" items are marked as playing before the content screen opens.
                        if (currentSong.type.equals("mp3")) {
                            highlightSong(FavoriteFragment.this, currentSong);
                            adapter.notifyDataSetChanged();
                        }

                        Intent i = new Intent(getActivity(), ViewContentActivity.class);
                        i.putExtra("content_title", currentSong);

                        // Predaj zoznam Obľúbených poviedok do ViewContentActivity
                        // Vytvor tmp zoznam ContentItem z favorites (ContentItem typy)
                        java.util.ArrayList<ContentItem> tmpList = new java.util.ArrayList<>();
                        // Keeps only the ContentItem entries, so the extra holds a typed
                        // parcelable list.
                        for (Object obj : favorites) {

                            if (obj instanceof ContentItem) {
                                tmpList.add((ContentItem) obj);
                            }
                        }
                        i.putParcelableArrayListExtra("list_allcontent", tmpList);

                        // Started for a result with request code 11.
                        startActivityForResult(i, 11);
                    }
                });
            }
        };

        // With no favorites, the empty text shows and the list layout is hidden but keeps its
        // space.
        if (favorites.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        } else {
            emptyText.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Cycles through the four arrow icons in list order; for example, six favorites get arrow1,
     * arrow2, arrow3, arrow4, arrow1 and arrow2.
     */
    public final void assignArrowIcons() {
        int colorIndex = 0;

        // Prirad každej obľúbenej poviedke jednu ikonu
        for (Object obj : favorites) {
            if (obj instanceof ContentItem) {
                ContentItem item = (ContentItem) obj;

                // Wraps the index before it is used, so it stays within 0..3.
                if (colorIndex > 3) {
                    colorIndex = 0;
                }

                item.imageRes = arrowIcons[colorIndex];
                colorIndex++;
            }
        }
    }

    /**
     * Marks a row as playing by matching ids rather than object identity, so a parcelled copy from
     * a broadcast still matches its row.
     */
    public static void highlightSong(FavoriteFragment favoritesFragment, ContentItem currentSong) {
        // Vyber aktuálnu poviedku v zozname
        for (Object obj : favoritesFragment.favorites) {
            if (obj instanceof ContentItem) {
                ContentItem s = (ContentItem) obj;
                if (s.id == currentSong.id) {
                    s.isPlaying = true;
                } else {
                    s.isPlaying = false;
                }
            }
        }
    }

}
