/*
 * Builds every adapter item at once inside onLayout and places them left to right as squares as
 * tall as the list. Scrolling changes the scroll offset instead of moving the children. A
 * GestureDetector turns touches into scrolls and taps, and a tap maps its x plus the scroll offset
 * to an item index. Any adapter change drops all children so that the next layout rebuilds them.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's items out in one row, each a square as high as the list, scrolls them
 * sideways with a finger and reports a tap on an item to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final GestureDetector gestures;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            removeAllViewsInLayout();
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down keeps the gesture's later events coming to this view.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The furthest scroll puts the last item at the right edge: 25 items of 100 px in
                // a 600 px list give 1900. Items narrower in total than the view give 0.
                int end = Math.max(0, getChildCount() * getHeight() - getWidth());
                scrollTo(Math.max(0, Math.min(end, getScrollX() + (int) distanceX)), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // With items 100 px wide, a tap at x 50 while scrolled by 400 hits item 4. Taps
                // past the last item do nothing.
                int position = (int) (e.getX() + getScrollX()) / getHeight();
                if (position < getChildCount()) {
                    performItemClick(getChildAt(position), position, adapter.getItemId(position));
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The new adapter must not be null; onChanged then rebuilds the children from it.
        adapter.registerDataSetObserver(observer);
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int size = bottom - top;
        // Starts at the current child count, so once the children exist a layout adds nothing and
        // only places them again.
        for (int i = getChildCount(); adapter != null && i < adapter.getCount(); i++) {
            addViewInLayout(adapter.getView(i, null, this), i, new LayoutParams(size, size), true);
        }
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
            getChildAt(i).layout(i * size, 0, (i + 1) * size, size);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
