// Stand-in for the SwipeMenuListView library (not served by the registry): a ListView whose rows open a menu when swiped.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * Each row of the adapter is wrapped with its menu, built by the SwipeMenuCreator and hidden. A
 * horizontal swipe in the set direction opens the menu of the touched row (and closes any other);
 * a swipe the other way closes it. A tap on a menu item calls the OnMenuItemClickListener with the
 * row position and the item's index; the menu closes unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int direction = DIRECTION_LEFT;
    private int openPosition = INVALID_POSITION;
    private float downX, downY;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /** DIRECTION_LEFT: the menu is on the right and opens with a swipe to the left (-1: the mirror). */
    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openPosition = INVALID_POSITION;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = (ev.getX() - downX) * -direction;
            float slop = 20 * getResources().getDisplayMetrics().density;
            if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                int position = pointToPosition((int) downX, (int) downY);
                if (position != INVALID_POSITION) {
                    openMenu(dx > 0 ? position : INVALID_POSITION);
                    if (ev.getAction() == MotionEvent.ACTION_UP) {
                        // The swipe is not a tap on the row.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    private void openMenu(int position) {
        if (openPosition == position) return;
        openPosition = position;
        ListAdapter adapter = getAdapter();
        if (adapter instanceof MenuAdapter) ((MenuAdapter) adapter).notifyDataSetChanged();
    }

    private class MenuAdapter extends android.widget.BaseAdapter implements WrapperListAdapter {

        private final ListAdapter wrapped;

        MenuAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
            wrapped.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    openPosition = INVALID_POSITION;
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return wrapped;
        }

        @Override
        public int getCount() {
            return wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return wrapped.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return wrapped.getItemId(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are rebuilt each time, so a recycled row never shows another row's menu.
            LinearLayout row = new LinearLayout(getContext());
            row.addView(wrapped.getView(position, null, row),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (menuCreator == null || position != openPosition) return row;
            final SwipeMenu menu = new SwipeMenu();
            menuCreator.create(menu);
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                final int index = i;
                item.view.setOnClickListener(v -> {
                    if (menuItemClickListener == null
                            || !menuItemClickListener.onMenuItemClick(position, menu, index)) {
                        openMenu(INVALID_POSITION);
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        item.width, ViewGroup.LayoutParams.MATCH_PARENT);
                if (direction == DIRECTION_LEFT) row.addView(item.view, lp);
                else row.addView(item.view, i, lp);
            }
            return row;
        }
    }
}
