// Stand-in for androidx.recyclerview's GridLayoutManager (served only as an AAR): rows of
// spanCount cells, each item taking the cells its SpanSizeLookup gives.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;
    private SpanSizeLookup spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) { this.spanSizeLookup = spanSizeLookup; }
    /**
     * Gives null until set, where the library returns its default lookup of one span per item.
     */
    public SpanSizeLookup getSpanSizeLookup() { return spanSizeLookup; }

    @Override int spanCount() { return spanCount; }
    @Override int spanSize(int position) { return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position); }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
