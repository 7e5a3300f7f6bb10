/*
 * Forwards a row click to the owning adapter's listener with the item and position captured at
 * bind time. The listener is read when the click happens, so one assigned after binding still gets
 * clicks.
 */
package app.adapter;

import android.view.View;

import app.adapter.ItemAdapter.ItemViewHolder;
import app.adapter.ItemAdapter.OnItemClickListener;
import app.model.ContentItem;

public class ItemClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final ContentItem item;
    public final int position;

    public ItemClickListener(ItemViewHolder holder, ContentItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        OnItemClickListener listener = holder.adapter.listener;
        if(listener == null)return;
        listener.onItemClick(item, position);
    }
}
