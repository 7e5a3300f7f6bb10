/*
 * Binds a mixed list to a RecyclerView in which each entry is either a ContentItem or an ad View.
 * A ContentItem gets an inflated row with a title, a category, a round icon and a playing
 * indicator. An ad View is placed in a bare frame. getItemViewType marks ad rows using the
 * AdsManager session, the AdConfig limits and ContentCache sizes, and onBindViewHolder casts the
 * data entry to match, so the data list must hold a View at exactly the positions marked type 1.
 * Item rows get an entrance animation once, tracked by lastAnimatedPosition, and
 * ScrollResetListener switches off the staggered delays after the first scroll-state change.
 */
package app.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renbenia.offline.R;
import com.bumptech.glide.Glide;

import app.ads.AdConfig;
import app.ads.AdsManager;
import app.data.ContentCache;
import app.model.ContentItem;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Highest position animated so far. Rows at or below it bind without animation, so scrolling
     * back up shows them still.
     */
    public int lastAnimatedPosition = -1;
    /**
     * Cleared by ScrollResetListener and never set back to true here. While true, the start delay
     * grows with the position.
     */
    public boolean animateEnabled = true;
    /**
     * Picks a case in animateItem, 1 to 4. Any other value skips the animation but still advances
     * lastAnimatedPosition.
     */
    public int animationType = 2;

    public List<Object> data;
    public Context context;

    /**
     * 1 makes getItemViewType size the list from ContentCache. Any other value reads items, which
     * the constructor does not set.
     */
    public int mode;
    public List<ContentItem> items;
    public AdConfig adConfig;
    public AdsManager adController;
    /**
     * Null means clicks are dropped, because ItemClickListener checks it at click time.
     */
    public OnItemClickListener listener;

    public ItemAdapter(Context context, List<Object> list,int mode, AdsManager adController,AdConfig adConfig){
        // The list is held by reference, so changes to it show after the adapter is notified.
        this.data = list;
        this.context = context;
        this.mode = mode;
        this.adController = adController;
        this.adConfig = adConfig;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An ad row is a frame, as wide as the list, that takes the NativeAdView standing in the data list.
        if (viewType == 1) {
            FrameLayout row = new FrameLayout(context);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new PlaceholderViewHolder(row);
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.listcontent_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlaceholderViewHolder) {
            // A type 1 position must hold a View here, or this cast throws.
            View adView = (View) data.get(position);
            // A View can have only one parent, so it is detached first; otherwise addView throws
            // IllegalStateException when the ad moves to a recycled frame.
            if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
            ((ViewGroup) holder.itemView).removeAllViews();
            ((ViewGroup) holder.itemView).addView(adView);
            return;
        }
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Every non-ad position must hold a ContentItem.
        ContentItem item = (ContentItem) data.get(position);
        itemHolder.titleView.setText(item.name);
        itemHolder.categoryView.setText(item.category);
        // Remote images go through Glide into RoundedBitmapTarget, which makes them circular. With
        // no URL, the local imageRes drawable is shown as it is.
        if (item.imageUrl != null) {
            Glide.with(context).load(item.imageUrl).asBitmap().into(new RoundedBitmapTarget(itemHolder, itemHolder.iconView));
        } else {
            itemHolder.iconView.setImageResource(item.imageRes);
        }
        itemHolder.animView.setVisibility(item.isPlaying ? View.VISIBLE : View.GONE);
        // A new listener is made on each bind and captures this item and position, so a recycled
        // holder never reports its previous item.
        itemHolder.parentView.setOnClickListener(new ItemClickListener(itemHolder, item, position));
        animateItem(itemHolder.itemView, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each attach adds one more ScrollResetListener, and each one only clears animateEnabled.
        recyclerView.addOnScrollListener(new ScrollResetListener(this));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is an item row unless both ad objects exist and adController reports
        // isAdmobSession true.
        if(adController == null || adConfig == null || !adController.isAdmobSession())return 0;
        int size = ContentCache.getInstance().contents.size();
        // Mode 1 counts categories only when there is more than one, else all contents; other modes
        // count items, which must then be non-null.
        if(mode == 1){
            if(ContentCache.getInstance().categories.size() > 1) size = ContentCache.getInstance().categories.size();
        }else
            size = items.size();
        // Ads appear only when the counted size exceeds adLoadLimit. Position 0 is never an ad,
        // and after it every position divisible by adRetryLimit is one: a limit of 5 marks 5, 10
        // and 15. An adRetryLimit of 0 makes the modulo throw ArithmeticException.
        if (size > adConfig.adLoadLimit) {
            if (position == 0){
                return 0;
            }
            if (position % adConfig.adRetryLimit == 0){
                return 1;
            }
        }
        return 0;
    }

    /**
     * fallTo is the position while staggering is on, and -1 after scrolling, which picks the fixed
     * timings. For example, case 1 at position 3 with staggering starts 500 px down and waits
     * 150*4 = 600 ms before a 150 ms slide. After scrolling it starts 800 px down, with no wait
     * and a 450 ms slide.
     */
    public final void animateItem(View view, int target) {
        if (target <= lastAnimatedPosition) return;
        int fallTo = animateEnabled ? target : -1;
        switch (animationType) {
            case 1: {
                boolean skipFirst = fallTo == -1;
                int targetPos = fallTo + 1;
                view.setTranslationY(skipFirst ? 800 : 500);
                view.setAlpha(0.0f);
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "translationY", new float[]{skipFirst ? 800 : 500, 0.0f});
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F});
                anim1.setStartDelay(skipFirst ? 0 : 150 * targetPos);
                anim1.setDuration(150 * (skipFirst ? 3 : 1));
                set.playTogether(anim1, anim2);
                set.start();
                break;
            }
            case 2: {
                boolean skipFirst = fallTo == -1;
                view.setAlpha(0.0f);
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "alpha", new float[]{0, 0.5f, 1.0f});
                // alpha2 runs outside the set and starts at once, holding alpha toward 0 while
                // anim1 waits out its delay.
                ObjectAnimator alpha2 = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f});
                alpha2.start();
                // Integer division: position 2 with staggering waits (500*3)/3 = 500 ms, and after
                // scrolling every row waits 250 ms before the 500 ms fade.
                anim1.setStartDelay(skipFirst ? 250 : (500 * (fallTo + 1)) / 3);
                anim1.setDuration(500);
                set.play(anim1);
                set.start();
                break;
            }
            case 3: {
                boolean skipFirst = fallTo == -1;
                int targetPos = fallTo + 1;
                // Case 3 slides in from 400 px to the left, waiting 150*(position+1) ms while
                // staggering, otherwise 150 ms with a 300 ms run.
                view.setTranslationX(-400);
                view.setAlpha(0.0f);
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "translationX", new float[]{-400, 0.0f});
                ObjectAnimator alpha1 = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f});
                ObjectAnimator alpha2 = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f});
                alpha2.start();
                anim1.setStartDelay(skipFirst ? 150 : 150 * targetPos);
                anim1.setDuration(150 * (skipFirst ? 2 : 1));
                set.playTogether(anim1, alpha1);
                set.start();
                break;
            }
            case 4: {
                boolean skipFirst = fallTo == -1;
                int targetPos = fallTo + 1;
                // The start offset adds the view's current x to 400 px, so a row further right
                // starts further out. Timing matches case 3.
                view.setTranslationX(view.getX() + 400);
                view.setAlpha(0.0f);
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "translationX", new float[]{view.getX() + 400, 0.0f});
                ObjectAnimator alpha1 = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f});
                ObjectAnimator alpha2 = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f});
                alpha2.start();
                anim1.setStartDelay(skipFirst ? 150 : 150 * targetPos);
                anim1.setDuration(150 * (skipFirst ? 2 : 1));
                set.playTogether(anim1, alpha1);
                set.start();
                break;
            }
        }
        // Recorded for every animationType, unknown ones included, so each position is handled
        // only once.
        lastAnimatedPosition = target;
    }

    /**
     * Looks up the row's views once, from listcontent_item.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        // Owning adapter, reachable from listeners and targets bound to this holder
        public final ItemAdapter adapter = ItemAdapter.this;
        public TextView titleView, categoryView;
        public ImageView iconView, animView;
        public View parentView;


        public ItemViewHolder(View itemview){
            super(itemview);
            // The click listener is set on parentView, so view_parent must exist in the layout, or
            // binding throws NullPointerException.
            parentView = itemview.findViewById(R.id.view_parent);

            iconView        = itemview.findViewById(R.id.ivIconContent);
            animView        = itemview.findViewById(R.id.iv_anim);
            titleView       = itemview.findViewById(R.id.tvContenName);
            categoryView    = itemview.findViewById(R.id.tvContenName_category);
        }
    }

    /**
     * Holds only the frame. onBindViewHolder swaps in the ad view on every bind.
     */
    public class PlaceholderViewHolder extends RecyclerView.ViewHolder{
        public PlaceholderViewHolder(View itemview){
            super(itemview);
        }
    }

    /**
     * Receives the item and the position captured when the row was bound, not the row's current
     * adapter position.
     */
    public interface OnItemClickListener{
        void onItemClick(ContentItem item, int position);
    }
}
