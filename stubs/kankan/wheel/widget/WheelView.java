// Stand-in for android-wheel's WheelView: holds an adapter and the current item and shows that item's view.
// A tap on the upper half moves to the previous item, on the lower half to the next one. When the current
// item changes, the changing listeners (OnWheelChangedListener) are told; an animated change is also wrapped in the scrolling
// listeners' (OnWheelScrollListener) started/finished calls. A new adapter with fewer items moves the current item to its last.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {

    private ArrayWheelAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(ArrayWheelAdapter viewAdapter) {
        adapter = viewAdapter;
        currentItem = Math.min(currentItem, Math.max(adapter.getItemsCount() - 1, 0));
        invalidateWheel();
    }

    /** invalidateWheel, here without clearCaches: shows the current item again. */
    public void invalidateWheel() {
        removeAllViews();
        if (adapter != null && currentItem < adapter.getItemsCount()) {
            View view = adapter.getItem(currentItem, null, this);
            if (view != null) {
                addView(view);
            }
        }
    }

    /** setCurrentItem: an index outside the adapter's items is ignored. */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        if (animated) {
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingStarted();
            }
        }
        currentItem = index;
        invalidateWheel();
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(index);
        }
        if (animated) {
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished();
            }
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setCurrentItem(event.getY() < getHeight() / 2f ? currentItem - 1 : currentItem + 1, true);
        }
        return true;
    }
}
