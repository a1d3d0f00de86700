/*
 * Adapter that shows notification rows as a title plus a dot that is visible only for unread
 * items. Rows are recycled: each inflated view carries a Holder in its tag, so reuse skips the
 * view lookups. setItems swaps in a new list and refreshes the attached list view.
 */
package com.galrevia.main.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrevia.main.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationsListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<RowInfo> items;

	public NotificationsListAdapter(
		Context context) {

		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.items = new ArrayList<RowInfo>();
	}

	public void setItems(List<RowInfo> items) {
		// The given list is kept by reference, not copied; later changes to it show only after the
		// next notifyDataSetChanged.
		this.items = items;
		notifyDataSetChanged();
	}

	public List<RowInfo> getItems() {
		return items;
	}

	public int getCount() {
		return items.size();
	}

	public RowInfo getItem(int index) {
		return items.get(index);
	}

	public long getItemId(int index) {
		// Uses the row's own id, which the list view passes on to item-click listeners.
		return items.get(index).id;
	}

	public View getView(int position, View v, ViewGroup p) {
		View v1 = v;

		Holder holder;

		// A view is inflated only when there is none to recycle; the tag stores its Holder for
		// later reuse.
		if (v1 == null) {

			v1 = mInflater.inflate(R.layout.notification_list_item, null);

			holder = new Holder();
			holder.title = (TextView) v1.findViewById(R.id.tvItemTitle);
			holder.dot = (ImageView) v1.findViewById(R.id.imgDot);
			
			v1.setTag(holder);
		}
		else
			holder = (Holder) v1.getTag();

		// The null checks let a layout without a title or a dot view still render.
		if (holder.title != null) {
			holder.title.setText(getItem(position).title);
		}

		if (holder.dot != null) {
			// INVISIBLE keeps the dot's space for read items, so titles stay aligned between read
			// and unread rows.
			holder.dot.setVisibility(getItem(position).read ? View.INVISIBLE : View.VISIBLE);
		}

		return v1;

	}

	static class Holder {
		public TextView title;
		public ImageView dot;
	}
}
