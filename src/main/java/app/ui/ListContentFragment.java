/*
 * Loads the content list from a bundled JSON asset and fills a RecyclerView with either the parsed
 * items or, when more than one category is found, one row per category, with native ad views
 * possibly mixed into the rows. onCreateView wires pull-to-refresh, builds a first adapter, starts
 * and binds MusicPlayBackService, starts the load and registers for "broadcast_song" playback
 * updates. LoadContentTask reads the asset off the main thread. Its onPostExecute parses the
 * entries, refills ContentCache, recovers the playing item from the bound service and rebuilds the
 * adapter. Tapping a row first runs MainActivity's interstitial, then opens ViewContentActivity
 * for a single category or SubListContentActivity for a category row.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Renbenia.offline.R;
import com.Renbenia.offline.activity.MainActivity;
import com.Renbenia.offline.activity.SubListContentActivity;
import com.Renbenia.offline.activity.ViewContentActivity;
import com.Renbenia.offline.service.MusicPlayBackService;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.adapter.ItemAdapter;
import app.ads.AdConfig;
import app.ads.AdsLoadRunnable;
import app.ads.AdsManager;
import app.callback.AdCallback;
import app.config.AppConfig;
import app.data.ContentCache;
import app.data.DialogHelper;
import app.data.EmptyDialogListener;
import app.model.CategoryItem;
import app.model.ContentItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListContentFragment extends Fragment {
    public static final int defaultIndex = 0;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    /**
     * Rows handed to the adapter: parsed items, category rows, or inflated NativeAdView objects
     * inserted between them.
     */
    public ArrayList<Object> songs;
    /**
     * Only the parsed items of the last load, without category rows or ads; this is the list
     * passed to ViewContentActivity.
     */
    public ArrayList<Object> allSongs;
    public int[] arrowIcons = {R.drawable.arrow1, R.drawable.arrow2, R.drawable.arrow3, R.drawable.arrow4};
    /**
     * Icons for category rows, used in rotation like arrowIcons.
     */
    public int[] menuIcons = {R.drawable.menu1, R.drawable.menu2, R.drawable.menu3, R.drawable.menu4};
    /**
     * Rotation counter shared by the parse loop and the category loop; the category loop resets it
     * to 0, but the parse loop continues from whatever value it already holds.
     */
    public int colorIndex;
    public SwipeRefreshLayout swipeRefresh;
    public MainActivity mainActivity;
    public ContentItem currentSong;
    public LocalBroadcastManager broadcastManager;
    public AdsManager adManager;
    public AdConfig adConfig;
    public DialogHelper dialogHelper = new DialogHelper();

    /**
     * Stays null until the service connects, so onPostExecute checks it before asking for the
     * current item.
     */
    public MusicPlayBackService.PlaybackBinder playbackBinder = null;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            playbackBinder = (MusicPlayBackService.PlaybackBinder)iBinder;
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            playbackBinder = null;
        }
    };

    /**
     * Same reset-then-highlight handling as the favorites list, applied to the rows in songs.
     */
    public BroadcastReceiver songReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (Object song : songs) {
                if (song instanceof ContentItem) {
                    ((ContentItem) song).isPlaying = false;
                }
            }

            // A missing "nextPosition" extra reads as -1 and clears currentSong.
            int id = intent.getIntExtra("nextPosition", -1);

            if (id != -1) {
                currentSong = intent.getParcelableExtra("song");
            } else {
                currentSong = null;
            }

            if (currentSong != null) {
                highlightSong(currentSong);
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
        View view = inflater.inflate(R.layout.fragment_listcontent, container, false);
        setHasOptionsMenu(true);

        mainActivity = (MainActivity) getActivity();

        // Taken from the hosting MainActivity, which must already have set both fields before this
        // view is created.
        adConfig = mainActivity.adConfig;
        adManager = mainActivity.adHelper;

        // Init Pull Refresh
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A pull-to-refresh runs the same clear-and-reload path as the first load.
                        loadSongs();
                    }
                });
        // Configure the refreshing colors
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        // Setup recyclerView
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_content);

        songs = new ArrayList<>();
        // Gives the RecyclerView an adapter right away; every finished load calls setupRecycler
        // again with the list that was filled.
        setupRecycler();

        songs = new ArrayList<>();
        Intent intentservice = new Intent(mainActivity, MusicPlayBackService.class);
        mainActivity.startService(intentservice);
        // Bind flags of 0 do not create the service, so startService on the line above is what
        // brings it up before the bind.
        mainActivity.bindService(intentservice, serviceConnection, 0);

        // Load song list from the bundled asset
        loadSongs();

        // Registruj BroadcastReceiver
        IntentFilter filterSong = new IntentFilter();
        filterSong.addAction("broadcast_song");

        broadcastManager = LocalBroadcastManager.getInstance(mainActivity);
        broadcastManager.registerReceiver(songReceiver, filterSong);

        return view;

    }

    /**
     * Clears the rows, then starts the asynchronous load.
     */
    public final void loadSongs() {
        songs.clear();

        LoadContentTask loadcontent = new LoadContentTask();
        loadcontent.execute(AppConfig.dataUrl);

        // execute returns at once, so the refresh spinner stops as soon as the task starts, while
        // the progress dialog covers the actual load.
        swipeRefresh.setRefreshing(false);
    }

    public final void setupRecycler() {
        adapter = new ItemAdapter(getActivity(), songs, 1, mainActivity.adHelper, mainActivity.adConfig);
        adapter.listener = new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ContentItem item, int position) {
                mainActivity.showInterstitial(new AdCallback() {
                    @Override
                    public void onFinished() {
                        // With exactly one category the rows are items and open directly;
                        // otherwise the rows are categories, so the tapped row's name is a
                        // category title handed to the sub-list screen.
                        if (ContentCache.getInstance().categories.size() == 1) {
                            openSong(ListContentFragment.this, position);
                        } else {
                            String selected = ((ContentItem) songs.get(position)).name;

                            Intent detailIntent = new Intent(getActivity(), SubListContentActivity.class);
                            detailIntent.putExtra("title_category", selected);

                            startActivityForResult(detailIntent, 11);
                        }
                    }
                });
            }
        };

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the tapped item; "mp3" items are marked as playing and the list is repainted first.
     */
    public static void openSong(ListContentFragment fragment, int position) {
        ContentItem item = (ContentItem) fragment.songs.get(position);
        if (item.type.equals("mp3")) {
            fragment.currentSong = item;
            fragment.highlightSong(item);
            fragment.adapter.notifyDataSetChanged();
        }

        Intent i = new Intent(fragment.getActivity(), ViewContentActivity.class);
        // Sends allSongs, every parsed item, rather than the shown rows, which can contain ad
        // views.
        i.putExtra("list_allcontent", fragment.allSongs);
        i.putExtra("content_title", item);

        fragment.startActivityForResult(i, 11);
    }

    /**
     * Matches on id, so a parcelled copy of an item from a broadcast or the service still
     * highlights its row.
     */
    public final void highlightSong(ContentItem currentSong) {
        for (Object obj : songs) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Odhlás receiver
        broadcastManager.unregisterReceiver(songReceiver);
        // Pairs with the bindService call in onCreateView.
        mainActivity.unbindService(serviceConnection);
    }

    /*
     * Loads the content list from the bundled asset and fills the list.
     */
    public class LoadContentTask extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;

        @Override
        public void  onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override
        public String  doInBackground(String... params) {
            String responseArray = null;
            try {
                AssetManager assetManager = getActivity().getAssets();

                InputStream is = assetManager.open("db_aespa.json");
                // Sizes the buffer from available() and fills it with a single read.
                byte[] bytes = new byte[is.available()];
                is.read(bytes);
                is.close();

                responseArray = new String(bytes, "UTF-8");

            } catch (IOException e ) {
                // On an IOException the result stays null, and onPostExecute shows the connection
                // error dialog for it.
                e.printStackTrace();
            }

            return responseArray;
        }
        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);

            // Dismissed before the activity check, so the dialog is closed even when the result is
            // then dropped.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A fragment that left its activity meanwhile has nothing to fill.
            if (getActivity() == null) return;

            ArrayList<Object> rebiuld = new ArrayList<Object>();
            // A null or empty result shows a toast and an alert, and the rows stay empty because
            // loadSongs already cleared them.
            if (response == null || response.length() == 0) {
                Toast.makeText(getActivity(), "Server Connection Error", Toast.LENGTH_LONG).show();

                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setTitle("Server Connection Error");
                dialog.setMessage("May Server Under Maintaines Or Low Network");
                dialog.setIcon(R.drawable.fail);
                dialog.setButton("OK", new EmptyDialogListener());
                dialog.show();
            } else {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // Expects a top-level object whose "alllistcontent" array holds one entry per
                    // item.
                    JSONArray tmpDataArray = jObj.getJSONArray("alllistcontent");

                    for (int a = 0; a < tmpDataArray.length(); a++) {
                        if ( colorIndex > 3 ) {
                            colorIndex = 0;
                        }
                        Map listRandomizer = new HashMap();

                        // Ids are set to a + 1, so the first entry gets id 1, and highlightSong
                        // depends on these ids staying stable across loads.
                        ContentItem allList = new ContentItem();
                        JSONObject obj = tmpDataArray.getJSONObject(a);

                        String title = obj.getString("content_title");
                        // "content_url" and "content_template" become null when the key is absent,
                        // while a missing "content_title" or "content_category" throws
                        // JSONException.
                        String url = obj.has("content_url") ? obj.getString("content_url") : null;
                        String sub_category = obj.getString("content_category");
                        String template = obj.has("content_template") ? obj.getString("content_template") : null;
                        String cat_imgurl = obj.isNull("content_cat_img") ? null : obj.getString("content_cat_img");
                        // 🔹 Oprav cestu na local asset ak je relatívna
                        if (cat_imgurl != null && !cat_imgurl.startsWith("http")) {
                            cat_imgurl = "file:///android_asset/" + cat_imgurl;
                        }
                        String type = "";
                        String mp3path = "";
                        // An absent or JSON-null "content_type" makes the entry an "article" with
                        // an empty mp3 path; otherwise "content_pathmp3" must be present.
                        if (obj.isNull("content_type")) {
                            type = "article";
                        } else {
                            type = obj.getString("content_type");
                            mp3path = obj.getString("content_pathmp3");
                        }
                        String img_url = obj.isNull("content_image") ? null : obj.getString("content_image");
                        // 🔹 Oprav cestu na local asset ak je relatívna
                        if (img_url != null && !img_url.startsWith("http")) {
                            img_url = "file:///android_asset/" + img_url;
                        }
                        // add item to list
                        allList.id = a + 1;
                        allList.name = title;
                        allList.path = url;
                        allList.category = sub_category;
                        allList.imageRes = arrowIcons[colorIndex];
                        allList.type = type;
                        allList.mp3Path = mp3path;
                        allList.imageUrl = img_url;
                        allList.catImageUrl = cat_imgurl;
                        allList.template = template;

                        colorIndex++;
                        ContentCache cache = ContentCache.getInstance();

                        // Each item reports its category to ContentCache; the size of
                        // ContentCache.categories later decides between item rows and category
                        // rows.
                        cache.addCategory(allList.category, allList.catImageUrl);

                        rebiuld.add(allList);
                    }

                } catch (final JSONException e) {
                    // Parsing stops at the first bad entry, but the items already in rebiuld are
                    // still stored and shown.
                    e.printStackTrace();
                }

                allSongs = new ArrayList<>();
                ContentCache cache = ContentCache.getInstance();
                // The cache contents are replaced with this load's items, so screens reading
                // ContentCache see the same list as allSongs.
                cache.contents.clear();
                cache.contents.addAll((List) rebiuld);

                songs.clear();
                songs.addAll(rebiuld);
                allSongs.addAll(songs);

                // Recovers the playing item from the service only when no item is known yet and
                // the service reports the "PLAY" state.
                if (currentSong == null && playbackBinder != null && playbackBinder.service.playbackState == "PLAY") {
                    currentSong = playbackBinder.getCurrentItem();
                }

                if (currentSong != null) {
                    highlightSong(currentSong);
                }

                // Read after the parse loop, so it reflects every category reported during this
                // load.
                List<CategoryItem> categoryList = ContentCache.getInstance().categories;
                ArrayList<Object> stores = new ArrayList<>();

                // --- Ak máme viac kategórií – prepneme na mriežku kategórii ---
                    if (categoryList.size() > 1) {
                        // Prekonvertuj všetky kategórie na ContentItem
                        colorIndex = 0;
                        // Builds one row per category, with a menu icon, the category image when
                        // present, the app name as its category and an empty path.
                        for (int li = 0; li < categoryList.size(); li++) {
                            if (colorIndex > 3) {
                                colorIndex = 0;
                            }

                            CategoryItem cat = categoryList.get(li);
                            ContentItem item = new ContentItem();
                            item.name = cat.title;
                            item.path = "";
                            // Needs the fragment to be attached, which the getActivity check above
                            // ensures.
                            item.category = getResources().getString(R.string.app_name);
                            item.imageRes = menuIcons[colorIndex];
                            if (cat.image != null) {
                                item.imageUrl = cat.image;
                            }
                            colorIndex++;
                            stores.add(item);
                        }
                        // Prepíš pôvodný zoznam poviedok na kategórie
                        songs.clear();
                        songs.addAll(stores);
                    }

                    // Native ad rows are inserted only during an AdMob session.
                    boolean isSessionOk = adManager.isAdmobSession();
                    if (isSessionOk) {
                        int minSize = adConfig.adLoadLimit;
                        int stride = adConfig.adRetryLimit;

                        // Ads are inserted only when the list is longer than adLoadLimit. They go
                        // in at every adRetryLimit-th index, and the bound is re-read as the list
                        // grows: for example, with 10 rows and a stride of 3, ads land at 3, 6, 9
                        // and 12 and the loop ends at i = 15 with 14 rows. The banner is then
                        // hidden, and the native ads are loaded after layout through
                        // recyclerView.post.
                        if (songs.size() > minSize) {
                            for (int i = 0; i <= songs.size(); i += stride) {
                                if (i > 0) {
                                    LayoutInflater inflater = getLayoutInflater();
                                    // Inflated without a parent; the view itself is stored in
                                    // songs as a row object.
                                    NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.listcontent_item_adnative, null);

                                    // Vlož adView do zoznamu na danú pozíciu
                                    songs.add(i, adView);
                                }
                            }

                            // Hide the banner ad container
                            mainActivity.adContainer.setVisibility(View.GONE);

                            // Load native ads
                            recyclerView.post(new AdsLoadRunnable(adManager, getActivity(), songs));
                        }
                    }

                    // Nastav adapter
                    setupRecycler();

                }
            }
    }
}
