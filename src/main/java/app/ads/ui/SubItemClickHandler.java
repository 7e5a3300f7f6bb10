/*
 * Item click handler for SubListContentActivity that passes through the activity's interstitial
 * step first and opens ViewContentActivity only afterwards. An mp3 entry also becomes the current
 * song and is highlighted before the screen opens.
 */
package app.ads.ui;

import android.content.Intent;

import app.adapter.ItemAdapter;
import app.callback.AdCallback;
import app.model.ContentItem;
import com.Renbenia.offline.activity.SubListContentActivity;
import com.Renbenia.offline.activity.ViewContentActivity;

import java.util.ArrayList;

/**
 * Display interstitial ad. After the ad finishing,
 * handle adapter item onclick and open a activity.
 */
public class SubItemClickHandler implements ItemAdapter.OnItemClickListener {
	public final SubListContentActivity activity;
	
	public SubItemClickHandler(SubListContentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(final ContentItem item, final int position) {
		activity.showInterstitial(new AdCallback() {
			
			@Override
			public void onFinished() {
				// The entry is read by position from the items list when the callback runs, not
				// taken from the item parameter.
				activity.lastSong = (ContentItem) activity.items.get(position);
				if(activity.lastSong.type.equals("mp3")) {
					activity.currentSong = activity.lastSong;
					activity.highlightSong(activity.currentSong);
					activity.adapter.notifyDataSetChanged();
				}
				Intent intent = new Intent(activity, ViewContentActivity.class);
				intent.putExtra("content_title", activity.lastSong);
				// The songs are copied into a new ArrayList because putParcelableArrayListExtra
				// takes an ArrayList; the activity is started for result with request code 11.
				intent.putParcelableArrayListExtra("list_allcontent", new ArrayList<ContentItem>(activity.songs));
				activity.startActivityForResult(intent, 11);
			}
		});
	}
}
