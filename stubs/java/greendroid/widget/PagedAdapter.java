// Stand-in for GreenDroid's greendroid.widget.PagedAdapter (library served by no registry here):
// the adapter a PagedView takes its pages from (getView per page; notifyDataSetChanged re-renders).
package greendroid.widget;

import android.widget.BaseAdapter;

public abstract class PagedAdapter extends BaseAdapter {
}
