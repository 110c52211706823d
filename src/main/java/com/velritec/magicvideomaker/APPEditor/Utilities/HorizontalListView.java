/*
 * Lays out one child view per adapter item in a horizontal strip and scrolls it with a
 * GestureDetector. The DataSetObserver and setAdapter both call fill, which discards and recreates
 * every child. onMeasure sums the children's natural widths, while onLayout and each scroll
 * gesture call placeChildren, which clamps scrollX and repositions the children without
 * remeasuring them. scrollX is the state shared by the gesture listener and placeChildren, and
 * child index i matches adapter position i because fill adds the items in order.
 */
package com.velritec.magicvideomaker.APPEditor.Utilities;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import app.helper.ListViewTouchListener;

/**
 * Shows every item of its adapter in one row, left to right, shifted by scrollX. Touches go to
 * gestureDetector (through ListViewTouchListener): a drag scrolls, a tap clicks the item under it.
 */
public class HorizontalListView extends AdapterView<ListAdapter>
{
    public GestureDetector gestureDetector;
    public ListAdapter adapter;
    public int scrollX;
    /**
     * Any data change or invalidation rebuilds all children from scratch rather than updating
     * single rows.
     */
    public final DataSetObserver observer = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            fill();
        }

        @Override
        public void onInvalidated()
        {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onDown(MotionEvent e)
            {
                // Returning true on down is what lets GestureDetector go on to report scrolls and
                // taps for this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
            {
                // distanceX is the previous x minus the current x. Dragging the finger left gives
                // a positive value, which raises scrollX and moves the content left; placeChildren
                // then clamps it.
                scrollX += (int) distanceX;
                placeChildren();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e)
            {
                for (int i = 0; i < getChildCount(); i++)
                {
                    View child = getChildAt(i);
                    // The child bounds and the event's x and y are both in this view's
                    // coordinates, so a plain box test finds the hit child; the right and bottom
                    // edges are exclusive.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight() && e.getY() >= child.getTop() && e.getY() < child.getBottom())
                    {
                        // The child index doubles as the adapter position, and getItemId supplies
                        // the id handed to the item click listener.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
        setOnTouchListener(new ListViewTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter()
    {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter)
    {
        if (adapter != null)
        {
            // Unregister before swapping, so that the previous adapter no longer triggers fill on
            // this view.
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = listAdapter;
        if (adapter != null)
        {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts at the left edge; placeChildren clamps the value again during
        // layout.
        scrollX = 0;
        fill();
    }

    /** Rebuilds the children from the adapter. */
    public void fill()
    {
        // The InLayout variants skip a layout request per child; the single requestLayout below
        // covers the whole rebuild.
        removeAllViewsInLayout();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
        {
            // No old view is ever offered for reuse, so every item gets a fresh view from the
            // adapter.
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Children without layout params get ViewGroup's defaults, which are WRAP_CONTENT in
            // both directions.
            addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = 0;
        int height = 0;
        // The width is unspecified, so each child takes its natural width; only the height is
        // bounded, by this view's spec minus the vertical padding.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            child.measure(getChildMeasureSpec(unspecified, 0, params.width), getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
            width += child.getMeasuredWidth();
            // Example: children 100, 150 and 120 wide and 80, 90 and 60 tall give 370 by 90 before
            // padding and resolveSize.
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        placeChildren();
    }

    /** Keeps scrollX within the row and places the children left to right from -scrollX. */
    public void placeChildren()
    {
        int total = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            total += getChildAt(i).getMeasuredWidth();
        }
        int inner = getWidth() - getPaddingLeft() - getPaddingRight();
        // Clamped to 0..total-inner. When the content is narrower than the view, total-inner is
        // negative and max pins scrollX at 0. Example: with total 370 and inner 300, a scrollX of
        // 100 becomes 70, so the first child starts at paddingLeft - 70.
        scrollX = Math.max(0, Math.min(scrollX, total - inner));
        int x = getPaddingLeft() - scrollX;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            // Uses the sizes from the last onMeasure, so a scroll only moves the children and does
            // not remeasure them.
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        invalidate();
    }

    @Override
    public View getSelectedView()
    {
        // No selection is kept, so there is never a selected view and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position)
    {
    }
}
