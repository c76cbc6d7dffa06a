/*
 * Lists processes, one row per wrapper in the adapter's copy, showing the wrapper's icon and the
 * app name PackageUtils finds for its package. setData swaps every row at once. removeItem and
 * removeAll tell the list exactly which rows left, so it can animate them. isAllRemoved reports
 * when nothing is left.
 */
package app.config;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvidex.security.entity.AppEntity.ProcessInfoWrapper;
import com.obvivik.booster.security.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The CPU cooler's list: one row per process with the app's icon and name. The adapter keeps its
 * own copy of the rows, so removing a row leaves the caller's list as it was.
 */
public class CpuProcessAdapter extends RecyclerView.Adapter<CpuProcessAdapter.ProcessViewHolder> {

	private final Context context;
	private final List<ProcessInfoWrapper> items = new ArrayList<ProcessInfoWrapper>();

	public CpuProcessAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The rows are copied, so later changes to data do not reach the list.
	 */
	public void setData(List<ProcessInfoWrapper> data) {
		items.clear();
		items.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * position must lie in 0..size-1, else remove throws.
	 */
	public void removeItem(int position) {
		items.remove(position);
		notifyItemRemoved(position);
	}

	public void removeAll() {
		// The count is taken before clearing, since afterwards it would be 0 and the notice would
		// remove no rows.
		int count = items.size();
		items.clear();
		notifyItemRangeRemoved(0, count);
	}

	public boolean isAllRemoved() {
		return items.isEmpty();
	}

	@Override
	public ProcessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent but not attached, as RecyclerView attaches the row itself.
		View view = LayoutInflater.from(context).inflate(R.layout.item_cpu_process, parent, false);
		return new ProcessViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ProcessViewHolder holder, int position) {
		ProcessInfoWrapper wrapper = items.get(position);
		String packageName = wrapper.processInfo.getPackageName();
		holder.icon.setImageDrawable(wrapper.appIcon);
		// The name is looked up by package on each bind, not kept in the row.
		holder.name.setText(PackageUtils.getAppName(context, packageName));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	static class ProcessViewHolder extends RecyclerView.ViewHolder {

		final ImageView icon;
		final TextView name;

		ProcessViewHolder(View view) {
			super(view);
			icon = view.findViewById(R.id.iv_app_icon);
			name = view.findViewById(R.id.tv_app_name);
		}
	}
}
