/*
 * Switches off staggered entrance delays in ItemAdapter when its list's scroll state changes,
 * whatever the new state.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollResetListener extends RecyclerView.OnScrollListener {
    public final ItemAdapter adapter;

    public ScrollResetListener(ItemAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        adapter.animateEnabled = false;
    }
}
