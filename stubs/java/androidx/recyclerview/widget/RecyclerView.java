// Stand-in for androidx.recyclerview (served only as an AAR): a scrolling list that creates and
// binds a view per item and lays them out in rows as its layout manager says.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final LinearLayout content;
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Adapter<?> getAdapter() { return adapter; }
    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.recyclerView = null;
        this.adapter = adapter;
        if (adapter != null) adapter.recyclerView = this;
        rebuild();
    }

    public LayoutManager getLayoutManager() { return layoutManager; }
    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    /**
     * Null until set and never read; the library starts with a DefaultItemAnimator and animates
     * changes with it.
     */
    public ItemAnimator getItemAnimator() { return itemAnimator; }
    public void setItemAnimator(ItemAnimator itemAnimator) { this.itemAnimator = itemAnimator; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void rebuild() {
        content.removeAllViews();
        if (adapter == null || layoutManager == null) return;
        int span = layoutManager.spanCount();
        LinearLayout row = null;
        int used = 0;
        // Every item gets a fresh holder on each rebuild, with no recycling or lazy creation as in
        // the library.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = ((Adapter) adapter).onCreateViewHolder(this, adapter.getItemViewType(position));
            ((Adapter) adapter).onBindViewHolder(holder, position);
            // Oversized span sizes are clamped here, while the library's GridLayoutManager throws
            // for them.
            int size = Math.min(span, layoutManager.spanSize(position));
            if (row == null || used + size > span) {
                row = new LinearLayout(getContext());
                row.setWeightSum(span);
                content.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, size));
            used += size;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }

        public final void notifyDataSetChanged() { if (recyclerView != null) recyclerView.rebuild(); }
        /**
         * Rebuilds every row, with no partial update or animation.
         */
        public final void notifyItemRangeInserted(int positionStart, int itemCount) { notifyDataSetChanged(); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public ViewHolder(View itemView) { this.itemView = itemView; }
    }

    public abstract static class LayoutManager {
        int spanCount() { return 1; }
        int spanSize(int position) { return 1; }
    }

    public abstract static class ItemAnimator {
    }
}
