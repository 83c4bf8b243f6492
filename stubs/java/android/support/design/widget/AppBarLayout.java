// Stand-in for the design library's AppBarLayout: a vertical bar above the content that tells its
// listeners its offset (0 when fully expanded, negative when collapsed) on layout and on setExpanded.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private boolean expanded = true;
    private Integer lastOffset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        dispatchOffset();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        dispatchOffset();
    }

    private void dispatchOffset() {
        // Collapsed here jumps straight to minus the full height; the design library collapses
        // only to minus the total scroll range and also reports the offsets in between.
        int offset = expanded ? 0 : -getHeight();
        if (lastOffset != null && lastOffset == offset) {
            return;
        }
        lastOffset = offset;
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(this, offset);
        }
    }
}
