// Stand-in for the support library's android.support.v7.widget.LinearLayoutManager (served only as
// an AAR): has the RecyclerView stand-in lay its rows out in one vertical column.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
