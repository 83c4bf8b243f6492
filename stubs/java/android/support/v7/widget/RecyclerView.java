// Stand-in for the support library's RecyclerView: every item gets its own holder (no recycling).
// Items stand in a scrolling column, in the rows of a grid, or in one scrolling row, as the layout
// manager says.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    public static abstract class Adapter<VH extends ViewHolder> {
        private RecyclerView recycler;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recycler != null) {
                recycler.fill();
            }
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static abstract class LayoutManager {
        RecyclerView recycler;

        abstract int getOrientation();

        abstract int getSpanCount();
    }

    public static abstract class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }

    public static abstract class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    private FrameLayout scroller;
    private LinearLayout content;
    private final List<View> itemViews = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layout) {
        // A null layout throws NullPointerException here; the library's setLayoutManager accepts
        // null.
        layout.recycler = this;
        layoutManager = layout;
        removeAllViews();
        boolean vertical = layout.getOrientation() == LinearLayoutManager.VERTICAL;
        scroller = vertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
        content = new LinearLayout(getContext());
        content.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        scroller.addView(content);
        scroller.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
                    l.onScrolled(RecyclerView.this, x - oldX, y - oldY);
                }
            }
        });
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fill();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        // A null adapter throws NullPointerException here; the library's setAdapter(null) empties
        // the list.
        adapter.recycler = this;
        this.adapter = adapter;
        fill();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        fill();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void scrollToPosition(final int position) {
        // 等布局完成，项的位置才可用
        post(new Runnable() {
            @Override
            public void run() {
                if (position >= 0 && position < itemViews.size()) {
                    View item = itemViews.get(position);
                    scroller.scrollTo(start(item, false), start(item, true));
                }
            }
        });
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scroller != null && scroller.canScrollVertically(direction);
    }

    int findFirstVisible() {
        int offset = scrollOffset();
        for (int i = 0; i < itemViews.size(); i++) {
            if (end(itemViews.get(i)) > offset) {
                return i;
            }
        }
        return itemViews.isEmpty() ? -1 : 0;
    }

    int findLastVisible() {
        boolean vertical = layoutManager.getOrientation() == LinearLayoutManager.VERTICAL;
        int limit = scrollOffset() + (vertical ? scroller.getHeight() : scroller.getWidth());
        int last = -1;
        for (int i = 0; i < itemViews.size(); i++) {
            if (start(itemViews.get(i), vertical) < limit) {
                last = i;
            }
        }
        return last;
    }

    private int scrollOffset() {
        return layoutManager.getOrientation() == LinearLayoutManager.VERTICAL ? scroller.getScrollY() : scroller.getScrollX();
    }

    // An item's start and end inside the scrolled content; a grid item stands inside its row.
    private int start(View item, boolean vertical) {
        View line = item.getParent() == content ? item : (View) item.getParent();
        return vertical ? line.getTop() : line.getLeft();
    }

    private int end(View item) {
        View line = item.getParent() == content ? item : (View) item.getParent();
        return layoutManager.getOrientation() == LinearLayoutManager.VERTICAL ? line.getBottom() : line.getRight();
    }

    private void fill() {
        if (content == null) {
            return;
        }
        content.removeAllViews();
        itemViews.clear();
        if (adapter == null) {
            return;
        }
        boolean vertical = layoutManager.getOrientation() == LinearLayoutManager.VERTICAL;
        int span = layoutManager.getSpanCount();
        LinearLayout row = null;
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            if (span > 1 && position % span == 0) {
                row = new LinearLayout(getContext());
                content.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewGroup parent = span > 1 ? row : content;
            // Every position is created and bound up front, in order, each time fill runs, rather
            // than as it scrolls into view as in the library.
            ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            View item = holder.itemView;
            itemViews.add(item);
            LinearLayout.LayoutParams params = span > 1
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : vertical ? new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            Rect offsets = new Rect();
            // Every decoration writes into the same Rect, so a later one's values replace an
            // earlier one's; the library sums each decoration's offsets, starting each from zero.
            for (ItemDecoration decoration : decorations) {
                decoration.getItemOffsets(offsets, item, this);
            }
            params.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
            parent.addView(item, params);
        }
        // 网格最后一行不满时补空位，让每格宽度一致
        if (span > 1 && count % span != 0) {
            for (int i = count % span; i < span; i++) {
                row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1f));
            }
        }
    }
}
