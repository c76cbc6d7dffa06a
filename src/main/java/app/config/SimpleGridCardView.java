/*
 * Card that shows a description and the icons from data.apps in a two-column grid. initView binds
 * the RecyclerView and the description from the inflated grid_simple_card layout. It then attaches
 * GridAdapter, a two-column GridLayoutManager and GridSpacingDecoration. The adapter and the
 * decoration both read data.apps, so its size sets the item count and which positions get spacing.
 */
package app.config;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvidex.security.view.card.model.SimpleGridCardData;
import com.obvivik.booster.security.R;

/**
 * 简单用来显示图片和文字的
 */
public class SimpleGridCardView extends BaseCardView<SimpleGridCardData> {

    public SimpleGridCardView(Context context, SimpleGridCardData data) {
        super(context, data);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onAction() {

    }

    RecyclerView recyclerView;

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.result_icon);
        TextView tv = rootView.findViewById(R.id.result_desc);
        if (tv != null && data.desc != null) {
            tv.setText(data.desc);
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        // Two spans, so positions 0 and 1 form the first row and positions 2 and 3 the second.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setAdapter(new GridAdapter());
        this.recyclerView.setLayoutManager(manager);
        // The outer gap comes from gridview_item_gap and the inner gap from gridview_item_gap_top,
        // matching the order of the constructor's parameters.
        this.recyclerView.addItemDecoration(new GridSpacingDecoration((int) context.getResources().getDimension(R.dimen.gridview_item_gap),
                (int) context.getResources().getDimension(R.dimen.gridview_item_gap_top)));
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (data.getActionType()) {
                }
            }
        });
    }

    @Override
    protected void createView(ViewGroup parent) {
        rootView = inflater.inflate(R.layout.grid_simple_card, parent, false);
    }

    class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * 靠外侧一边的间距
         */
        private int outerGap;
        /**
         * item之间的间距
         */
        private int innerGap;

        private GridSpacingDecoration(int outerGap, int innerGap) {
            this.outerGap = outerGap;
            this.innerGap = innerGap;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Positions at or beyond data.apps.size() are left unchanged. Within range only left
            // and top are set: position 0 gets the outer gap on both sides, 1 gets an inner left
            // and outer top, 2 gets an outer left and inner top, and 3 onward get the inner gap on
            // both. For example, with an outer gap of 16 and an inner gap of 8, position 2 gets
            // left 16 and top 8.
            if (parent.getChildLayoutPosition(view) < data.apps.size()) {
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = outerGap;
                    outRect.top = outerGap;
                } else if (parent.getChildLayoutPosition(view) == 1) {
                    outRect.left = innerGap;
                    outRect.top = outerGap;

                } else if (parent.getChildLayoutPosition(view) == 2) {
                    outRect.left = outerGap;
                    outRect.top = innerGap;

                } else {
                    outRect.left = innerGap;
                    outRect.top = innerGap;
                }
            }
        }

    }

    /**
     * Binds one item view for each entry of data.apps, reading the list again at each bind.
     */
    class GridAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = inflater.inflate(R.layout.item_gridview, parent, false);
            return new GridItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GridItemViewHolder) {
                // Falls back to default_trojan_icon when getAppIcon returns null.
                if (data.apps.get(position).getAppIcon(context) != null) {
                    ((GridItemViewHolder) holder).imageView.setImageDrawable(data.apps.get(position).getAppIcon(context));
                } else {
                    ((GridItemViewHolder) holder).imageView.setImageResource(
                            R.drawable.default_trojan_icon);
                }
            }

        }

        @Override
        public int getItemCount() {
            // The item count follows data.apps, so an empty list shows an empty grid.
            return data.apps.size();
        }

        class GridItemViewHolder extends RecyclerView.ViewHolder {


            private final ImageView imageView;

            public GridItemViewHolder(View itemView) {
                super(itemView);
                // iv_image must exist in item_gridview; otherwise findViewById returns null and
                // binding fails on imageView.
                imageView = itemView.findViewById(R.id.iv_image);
            }
        }

    }

}
