// Stand-in for the support library's LinearLayoutManager: a column or a row of items.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here; the library lays items out from the end when it is true.
        this.orientation = orientation;
    }

    @Override
    int getOrientation() {
        return orientation;
    }

    @Override
    int getSpanCount() {
        return 1;
    }

    public int findFirstVisibleItemPosition() {
        return recycler == null ? -1 : recycler.findFirstVisible();
    }

    public int findLastVisibleItemPosition() {
        return recycler == null ? -1 : recycler.findLastVisible();
    }
}
