// Stand-in for GreenDroid's greendroid.widget.PagedView (library served by no registry here):
// shows one page view of its PagedAdapter at a time; a horizontal swipe (a drag past a third of
// the width, or a fling) moves one page, and the listener hears of tracking and of each page change.
package greendroid.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PagedView extends FrameLayout {

    public interface OnPagedViewChangeListener {
        void onPageChanged(PagedView pagedView, int previousPage, int newPage);

        void onStartTracking(PagedView pagedView);

        void onStopTracking(PagedView pagedView);
    }

    private final DataSetObserver observer = new DataSetObserver() {
        public void onChanged() {
            render();
        }

        public void onInvalidated() {
            render();
        }
    };
    private PagedAdapter adapter;
    private OnPagedViewChangeListener listener;
    private int current, slop, minFling;
    private float downX, downY;
    private long downTime;
    private boolean tracking;

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(context);
        slop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(PagedAdapter newAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = newAdapter;
        current = 0;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        render();
    }

    public PagedAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPagedViewChangeListener l) {
        listener = l;
    }

    public int getPageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * This swaps the page at once, unlike GreenDroid's view, which animates the scroll to the next
     * page.
     */
    public void smoothScrollToNext() {
        scrollToPage(current + 1);
    }

    /** Shows the page and tells the listener; a page out of range or the current one does nothing. */
    public void scrollToPage(int page) {
        if (page < 0 || page >= getPageCount() || page == current) return;
        int old = current;
        current = page;
        render();
        if (listener != null) listener.onPageChanged(this, old, page);
    }

    /**
     * Only the current page is ever a child, so a drag shows empty space beside it; GreenDroid's
     * view lays out the neighbouring pages as well.
     */
    private void render() {
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        int n = getPageCount();
        if (n == 0) return;
        current = Math.min(current, n - 1);
        View page = adapter.getView(current, old, this);
        page.setTranslationX(0);
        addView(page);
    }

    private boolean track(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!tracking && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            tracking = true;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            if (listener != null) listener.onStartTracking(this);
        }
        if (tracking && getChildCount() > 0) getChildAt(0).setTranslationX(dx);
        return tracking;
    }

    private void release(MotionEvent ev, boolean cancel) {
        if (!tracking) return;
        tracking = false;
        if (getChildCount() > 0) getChildAt(0).setTranslationX(0);
        if (listener != null) listener.onStopTracking(this);
        float dx = ev.getX() - downX;
        float velocity = dx * 1000f / Math.max(1, ev.getEventTime() - downTime);
        if (!cancel && (Math.abs(dx) > getWidth() / 3f || Math.abs(velocity) > minFling)) {
            scrollToPage(dx < 0 ? current + 1 : current - 1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTime = ev.getEventTime();
                tracking = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return track(ev);
            default:
                return tracking;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                track(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev, ev.getActionMasked() == MotionEvent.ACTION_CANCEL);
                break;
        }
        return true;
    }
}
