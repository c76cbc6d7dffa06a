// Stand-in for the support library's android.support.v7.widget.RecyclerView (served only as an AAR).
// A ViewGroup that creates and binds one holder per adapter position, lays the rows out in one column
// (LinearLayoutManager) or in the grid's columns (GridLayoutManager) with the item decorations'
// offsets, follows the adapter's notify calls (a removed row goes through the ItemAnimator), scrolls
// vertically by drag, and runs calls made from another thread on the view's own thread.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;

    private final Handler handler;
    /** Rows in layout order, rows still animating their removal included. */
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    /**
     * Always empty here. The library's State also tells decorations things such as the item count.
     */
    private final State state = new State();
    private final Rect tmpRect = new Rect();
    private final int touchSlop;
    private Adapter adapter;
    private LayoutManager layout;
    /**
     * Null until setItemAnimator is called, so removals drop the row at once. The library's
     * RecyclerView starts with a default animator instead.
     */
    private ItemAnimator itemAnimator;
    private int contentHeight;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Runs r now on the view's thread, else posts it there (calls keep their order). */
    void onViewThread(Runnable r) {
        // The library's RecyclerView runs these calls on whatever thread makes them. This stub
        // runs them at once only on its own looper; calls from other threads are posted there in
        // order and take effect later.
        if (Looper.myLooper() == handler.getLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    public void setAdapter(final Adapter adapter) {
        onViewThread(() -> {
            if (this.adapter != null) {
                this.adapter.observers.remove(this);
            }
            this.adapter = adapter;
            if (adapter != null) {
                adapter.observers.add(this);
            }
            rebuild();
        });
    }

    public void setLayoutManager(final LayoutManager layout) {
        onViewThread(() -> {
            this.layout = layout;
            rebuild();
        });
    }

    public void setItemAnimator(final ItemAnimator animator) {
        onViewThread(() -> this.itemAnimator = animator);
    }

    public void addItemDecoration(final ItemDecoration decoration) {
        onViewThread(() -> {
            decorations.add(decoration);
            for (ViewHolder h : holders) {
                h.insetsDirty = true;
            }
            requestLayout();
        });
    }

    /** The adapter position the row of this child was laid out for, NO_POSITION once removed. */
    public int getChildLayoutPosition(View child) {
        for (ViewHolder h : holders) {
            if (h.itemView == child) {
                return h.position;
            }
        }
        return NO_POSITION;
    }

    private ViewHolder createHolder(int position, int index) {
        ViewHolder h = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
        h.owner = this;
        h.position = position;
        adapter.onBindViewHolder(h, position);
        holders.add(index, h);
        addView(h.itemView, index);
        return h;
    }

    /** Index in holders of the live row for position, or -1. */
    private int indexOf(int position) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).position == position) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Creates and binds a holder for every adapter position at once and never recycles them. The
     * library binds only the rows it shows and reuses their views.
     */
    void rebuild() {
        holders.clear();
        removeAllViews();
        if (adapter != null && layout != null) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                createHolder(i, i);
            }
        }
        requestLayout();
    }

    void itemRemoved(int position) {
        int index = indexOf(position);
        if (index < 0) {
            return;
        }
        ViewHolder removed = holders.get(index);
        removed.position = NO_POSITION;
        for (ViewHolder h : holders) {
            if (h.position > position) {
                h.position--;
            }
        }
        // The row keeps its place until the animator is done with it.
        if (itemAnimator == null || !itemAnimator.animateRemove(removed)) {
            removeFinished(removed);
        }
        requestLayout();
    }

    void removeFinished(final ViewHolder holder) {
        onViewThread(() -> {
            if (holders.remove(holder)) {
                removeView(holder.itemView);
            }
        });
    }

    private void updateInsets(ViewHolder h) {
        Rect insets = h.insets;
        insets.set(0, 0, 0, 0);
        for (ItemDecoration d : decorations) {
            tmpRect.set(0, 0, 0, 0);
            d.getItemOffsets(tmpRect, h.itemView, this, state);
            insets.left += tmpRect.left;
            insets.top += tmpRect.top;
            insets.right += tmpRect.right;
            insets.bottom += tmpRect.bottom;
        }
        h.insetsDirty = false;
    }

    private int spans() {
        return layout == null ? 1 : layout.spanCount();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int spans = spans();
        int columnWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / spans);
        int columnSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
        int freeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder h = holders.get(i);
            if (h.insetsDirty) {
                updateInsets(h);
            }
            View child = h.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int extraW = h.insets.left + h.insets.right + lp.leftMargin + lp.rightMargin;
            int extraH = h.insets.top + h.insets.bottom + lp.topMargin + lp.bottomMargin;
            child.measure(getChildMeasureSpec(columnSpec, extraW, lp.width),
                    getChildMeasureSpec(freeSpec, extraH, lp.height));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + extraH);
            if (i % spans == spans - 1 || i == holders.size() - 1) {
                y += rowHeight;
                rowHeight = 0;
            }
        }
        contentHeight = y + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spans();
        int columnWidth = Math.max(0, (r - l - getPaddingLeft() - getPaddingRight()) / spans);
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder h = holders.get(i);
            View child = h.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + (i % spans) * columnWidth + h.insets.left + lp.leftMargin;
            int top = y + h.insets.top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + h.insets.top + h.insets.bottom
                    + lp.topMargin + lp.bottomMargin);
            if (i % spans == spans - 1) {
                y += rowHeight;
                rowHeight = 0;
            }
        }
        scrollTo(0, getScrollY());
    }

    /**
     * The library ignores absolute scrollTo calls. This stub does scroll, clamping y to between 0
     * and contentHeight minus the view height; for example, 500 of content in a 300-high view
     * allows 0 to 200.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && Math.abs(ev.getY() - lastY) > touchSlop && contentHeight > getHeight()) {
            dragging = true;
            lastY = ev.getY();
        }
        return dragging;
    }

    /**
     * Only vertical drags scroll here, with no fling or nested scrolling, both of which the
     * library supports.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (lastY - ev.getY()));
        } else if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            dragging = false;
        }
        lastY = ev.getY();
        return true;
    }

    /**
     * The library lets its LayoutManager supply RecyclerView.LayoutParams. This stub hands out
     * plain MarginLayoutParams, which onMeasure and onLayout cast to.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> observers = new CopyOnWriteArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : observers) {
                rv.onViewThread(rv::rebuild);
            }
        }

        public final void notifyItemRemoved(final int position) {
            for (RecyclerView rv : observers) {
                rv.onViewThread(() -> rv.itemRemoved(position));
            }
        }

        public final void notifyItemRangeRemoved(final int start, final int count) {
            for (int i = 0; i < count; i++) {
                notifyItemRemoved(start);
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = NO_POSITION;
        RecyclerView owner;
        final Rect insets = new Rect();
        boolean insetsDirty = true;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Arranges the rows; LinearLayoutManager gives one column, GridLayoutManager its span count. */
    public abstract static class LayoutManager {

        int spanCount() {
            return 1;
        }
    }

    public abstract static class ItemDecoration {

        /** Sets outRect (passed in as all zero) to the space to leave around the view. */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    /** Passed to the decorations; holds nothing the callers read. */
    public static class State {
    }

    /** Animates the rows the adapter removes. */
    public abstract static class ItemAnimator {

        /**
         * Starts animating holder.itemView out. Returns true if it will call
         * dispatchRemoveFinished(holder) once done; false has the row removed at once.
         */
        public abstract boolean animateRemove(ViewHolder holder);

        /** Ends the removal: the row leaves the RecyclerView. */
        public final void dispatchRemoveFinished(ViewHolder holder) {
            if (holder.owner != null) {
                holder.owner.removeFinished(holder);
            }
        }
    }
}
