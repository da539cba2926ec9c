/*
 * Moves the front view only horizontally, between 0 (closed) and minus the first child's width
 * (open). The moves come from touches, from open() and close(), and from computeScroll while the
 * view settles. mainLeft holds the front view's offset so onLayout can restore it, and opened
 * holds the side it is heading to. Every state change goes through setState to the listener; the
 * final OPEN or CLOSE of an animation is sent when the helper turns idle.
 */
package com.selmevo.contacts.dialer.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose front view (the last child) can be dragged to the left to reveal the view behind it
 * (the first child), and that settles either open or closed when released. SwipeStateManager keeps
 * the state of each row across recycling.
 */
public class SwipeRevealLayout extends FrameLayout {
    // States reported to the DragStateChangeListener. SwipeStateManager restores 0, 1 and 4 as
    // closed and 2 and 3 as open.
    public static final int STATE_CLOSE = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DRAGGING = 4;

    public interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    public final ViewDragHelper dragHelper;
    public DragStateChangeListener dragStateChangeListener;
    // Layout passes done so far; SwipeStateManager asks for one more while it is below 2.
    public int layoutCount;
    // Set when a running drag is stopped from outside; the stop then reports no state.
    public boolean aborted;
    /**
     * When true, touches get FrameLayout's default handling and no drag starts.
     */
    public boolean lockDrag;
    /**
     * The side the row is heading to; it is set before an animation ends, and onLayout reads it.
     */
    public boolean opened;
    /**
     * The front view's left offset: 0 when closed, minus the reveal width when open.
     */
    public int mainLeft;
    public int state = STATE_CLOSE;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public View getMainView() {
        // FrameLayout draws the last child on top, so it is the front view; with no children this
        // is null.
        return getChildAt(getChildCount() - 1);
    }

    public int getRevealWidth() {
        // With a single child there is nothing behind it, so the width is 0 and the front view
        // cannot move.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public void setDragStateChangeListener(DragStateChangeListener listener) {
        this.dragStateChangeListener = listener;
    }

    public void setLockDrag(boolean lock) {
        this.lockDrag = lock;
    }

    public void setState(int newState) {
        // Every call notifies the listener, so a repeated state is reported again.
        state = newState;
        if (dragStateChangeListener != null) {
            dragStateChangeListener.onDragStateChanged(newState);
        }
    }

    public void open(boolean animation) {
        opened = true;
        // Example: a first child 180 wide moves the front view to left -180.
        moveTo(-getRevealWidth(), animation, STATE_OPENING, STATE_OPEN);
    }

    public void close(boolean animation) {
        opened = false;
        moveTo(0, animation, STATE_CLOSING, STATE_CLOSE);
    }

    private void moveTo(int left, boolean animation, int movingState, int endState) {
        View main = getMainView();
        if (main == null) {
            setState(endState);
            return;
        }
        if (animation) {
            setState(movingState);
            // false means the view is already in place, so the end state is reported at once;
            // otherwise onViewDragStateChanged reports it when settling ends.
            if (dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
                postInvalidateOnAnimation();
            } else {
                setState(endState);
            }
        } else {
            // While aborted is set, the IDLE that abort() sends is skipped, so only endState is
            // reported.
            aborted = true;
            dragHelper.abort();
            aborted = false;
            mainLeft = left;
            main.offsetLeftAndRight(left - main.getLeft());
            setState(endState);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutCount++;
        View main = getMainView();
        if (main == null) {
            return;
        }
        // FrameLayout puts the front view back at 0; it keeps its place, and an open row set
        // before its first layout opens now that the revealed width is known.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            // Example: an opened row with a first child 180 wide gives -180. While a drag or
            // settle runs, mainLeft stays where the helper last put it.
            mainLeft = opened ? -getRevealWidth() : 0;
        }
        main.offsetLeftAndRight(mainLeft - main.getLeft());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag) {
            // A locked row lets FrameLayout decide, which leaves the touches to the children.
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A new drag clears any leftover abort flag, so its end is reported.
            aborted = false;
            return !lockDrag && child == getMainView();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Example with a reveal width of 200: a left of -260 becomes -200, and a left of 30
            // becomes 0.
            return Math.max(-getRevealWidth(), Math.min(left, 0));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getRevealWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Keeps mainLeft current, so a layout during the drag does not move the view back.
            mainLeft = left;
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fling decides by its direction; a slow release by whether more than half is shown.
            int revealWidth = getRevealWidth();
            boolean open;
            if (xvel != 0) {
                // Any nonzero velocity decides: a leftward fling opens and a rightward one closes.
                open = xvel < 0;
            } else {
                // Example with width 200: half is 100, so a left of -120 opens and a left of -100
                // closes.
                open = releasedChild.getLeft() < -revealWidth / 2;
            }
            opened = open;
            setState(open ? STATE_OPENING : STATE_CLOSING);
            dragHelper.settleCapturedViewAt(open ? -revealWidth : 0, releasedChild.getTop());
            postInvalidateOnAnimation();
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                // The helper's SETTLING is not passed on, because the release and moveTo already
                // report OPENING or CLOSING.
                setState(STATE_DRAGGING);
            } else if (dragState == ViewDragHelper.STATE_IDLE && !aborted) {
                View main = getMainView();
                // The end state is taken from where the view actually stopped, and opened is
                // corrected to match.
                opened = main != null && main.getLeft() < 0;
                setState(opened ? STATE_OPEN : STATE_CLOSE);
            }
        }
    }
}
