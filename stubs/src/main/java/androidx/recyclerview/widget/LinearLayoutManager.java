package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx LinearLayoutManager: stacks the RecyclerView's rows one under another at
 * the list's width (vertical only).
 */
public class LinearLayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    /** Measures every row at the list's width and returns their total height. */
    int measure(RecyclerView list, int widthSpec) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ViewGroup.LayoutParams lp = row.getLayoutParams();
            row.measure(ViewGroup.getChildMeasureSpec(widthSpec, list.getPaddingLeft() + list.getPaddingRight(), lp.width),
                    ViewGroup.getChildMeasureSpec(unspecified, 0, lp.height));
            total += row.getMeasuredHeight();
        }
        return total;
    }

    /** Places the rows one under another, moved up by the scroll offset. */
    void layout(RecyclerView list, int offset) {
        int left = list.getPaddingLeft();
        int top = list.getPaddingTop() - offset;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            row.layout(left, top, left + row.getMeasuredWidth(), top + row.getMeasuredHeight());
            top += row.getMeasuredHeight();
        }
    }
}
