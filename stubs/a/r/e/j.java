// Stand-in for AndroidX ItemTouchHelper (minified a.r.e.j), drag only (no swipe, no drop animation):
// a long press on an item (gesture detector z) or c(holder, 2) starts a drag; touch moves shift the
// item (drawn as an item decoration); its centre over another item calls the callback's move;
// release or cancel ends the drag (callback a(holder, 0), then clearView).
package a.r.e;

import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class j extends RecyclerView.m implements RecyclerView.p {

    /** Callback (ItemTouchHelper.Callback). */
    public abstract static class d_2 {
        /** Movement flags: drag directions (up 1, down 2, left 4, right 8) in bits 16-23, swipe in 8-15. */
        public abstract int c(RecyclerView recyclerView, RecyclerView.b0 holder);

        /** Move source over target; true when moved. */
        public abstract boolean a(RecyclerView recyclerView, RecyclerView.b0 source, RecyclerView.b0 target);

        /** Swiped (never called: no swipe here). */
        public abstract void b(RecyclerView.b0 holder, int direction);

        /** Selection changed (action state 2 = drag, 0 = idle). */
        public void a(RecyclerView.b0 holder, int actionState) {
        }

        /** Interaction over: undoes the offset. */
        public void a(RecyclerView recyclerView, RecyclerView.b0 holder) {
            holder.a_5.setTranslationX(0f);
            holder.a_5.setTranslationY(0f);
        }

        /** Long press starts a drag. */
        public boolean e() {
            return true;
        }

        /** Item swipe enabled (not acted on here). */
        public boolean f() {
            return true;
        }

        /** Draws the selected item at its offset. */
        public void a(Canvas c, RecyclerView recyclerView, RecyclerView.b0 holder, float dX, float dY, int actionState, boolean active) {
            holder.a_5.setTranslationX(dX);
            holder.a_5.setTranslationY(dY);
        }

        /** Whether the holder has any drag flag. */
        public boolean d(RecyclerView recyclerView, RecyclerView.b0 holder) {
            return (c(recyclerView, holder) & 0xFF0000) != 0;
        }
    }

    /** Gesture listener: a long press on an item starts its drag while b is true. */
    public class e_2 extends GestureDetector.SimpleOnGestureListener {
        public boolean b = true;

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View child = b && r_2 != null ? r_2.findChildViewUnder(e.getX(), e.getY()) : null;
            RecyclerView.b0 holder = child == null ? null : r_2.findChildViewHolder(child);
            if (holder != null && m.d(r_2, holder) && m.e()) {
                downX = e.getX();
                downY = e.getY();
                i = h = 0f;
                c(holder, 2);
            }
        }
    }

    /** Recover animation (kept for the detach code; none are made here, so p stays empty). */
    public static class f_2 {
        public final RecyclerView.b0 f;

        public f_2(RecyclerView.b0 holder) {
            f = holder;
        }
    }

    public RecyclerView r_2;
    public final d_2 m;
    public final List<f_2> p = new ArrayList<>();
    /** Overdraw child and its position (unused here). */
    public View x;
    public int y = -1;
    public VelocityTracker t;
    public e_2 A;
    public a.i.l.c_2 z;
    /** Swipe escape velocity and its maximum (unused: no swipe). */
    public float f, g;
    /** Touch slop. */
    public int q;
    /** Drag offset from the touch start. */
    public float i, h;

    private RecyclerView.b0 selected;
    private int actionState, dragFlags;
    private float downX, downY;
    private int startLeft, startTop;

    public final RecyclerView.OnItemTouchListener B = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (z != null) z.onTouchEvent(e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                c(null, 0);
            }
            return selected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (z != null) z.onTouchEvent(e);
            if (selected == null) return;
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                i = e.getX() - downX;
                h = e.getY() - downY;
                if ((dragFlags & 4) == 0) i = Math.max(0f, i);
                if ((dragFlags & 8) == 0) i = Math.min(0f, i);
                if ((dragFlags & 1) == 0) h = Math.max(0f, h);
                if ((dragFlags & 2) == 0) h = Math.min(0f, h);
                View v = selected.a_5;
                View under = r_2.findChildViewUnder(startLeft + i + v.getWidth() / 2f - r_2.getScrollX(),
                        startTop + h + v.getHeight() / 2f - r_2.getScrollY());
                RecyclerView.b0 target = under == null || under == v ? null : r_2.findChildViewHolder(under);
                if (target != null) m.a(r_2, selected, target);
                r_2.invalidate();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                c(null, 0);
            }
        }
    };

    public j(d_2 callback) {
        m = callback;
    }

    /** Starts a fresh velocity tracker. */
    public void a() {
        if (t != null) t.recycle();
        t = VelocityTracker.obtain();
    }

    /** Selects holder for actionState (2 = drag); null / 0 ends the current drag. */
    public void c(RecyclerView.b0 holder, int state) {
        if (holder == selected && state == actionState) return;
        RecyclerView.b0 previous = selected;
        selected = null;
        actionState = 0;
        if (previous != null) {
            m.a(previous, 0);
            m.a(r_2, previous);
        }
        if (holder != null) {
            selected = holder;
            actionState = state;
            dragFlags = m.c(r_2, holder) >> 16 & 0xFF;
            startLeft = holder.a_5.getLeft();
            startTop = holder.a_5.getTop();
            holder.a_5.bringToFront();
            if (r_2.getParent() != null) r_2.getParent().requestDisallowInterceptTouchEvent(true);
            m.a(holder, state);
        }
        if (r_2 != null) r_2.invalidate();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (selected != null) {
            View v = selected.a_5;
            m.a(c, parent, selected, i + startLeft - v.getLeft(), h + startTop - v.getTop(), actionState, true);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (selected != null && selected.a_5 == view) c(null, 0);
    }
}
