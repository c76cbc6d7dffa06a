// Stand-in for the support library's android.support.v7.widget.GridLayoutManager (served only as an
// AAR): has the RecyclerView stand-in lay its rows out in spanCount equal columns, row by row.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    @Override
    int spanCount() {
        return spanCount;
    }
}
