/*
 * Drives the knob with a ViewDragHelper. The touch methods feed it events, and its callback allows
 * only horizontal moves between the start padding and getEndLeft(). computeScroll steps the
 * animation that carries the knob back. A release always sends the knob home; only a release at
 * the end also clicks.
 */
package com.selmevo.contacts.dialer.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.customview.widget.ViewDragHelper;

import com.selmevo.contacts.dialer.R;

/**
 * Slide-to-answer track: a call knob at the start that can be dragged along the track. A knob let
 * go at the far end counts as a completed slide and is reported as a click of this view
 * (setOnClickListener); a knob let go earlier slides back to the start.
 */
public class SlideToActionView extends FrameLayout {
    public final AppCompatImageView thumb;
    public final ViewDragHelper dragHelper;

    public SlideToActionView(Context context) {
        this(context, null);
    }

    public SlideToActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new AppCompatImageView(context);
        thumb.setImageResource(R.drawable.ic_call_vector);
        thumb.setBackgroundResource(R.drawable.bg_call_accept);
        addView(thumb, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the knob can be grabbed; a touch elsewhere on the track starts no drag.
                return child == thumb;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Example: width 600, both paddings 16, knob 120 gives getEndLeft() 464, so a left
                // of 500 becomes 464 and a left of -20 becomes 16.
                return Math.max(getPaddingLeft(), Math.min(left, getEndLeft()));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return child.getTop();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A range above 0 lets the helper treat a horizontal move past the touch slop as a
                // drag.
                return getEndLeft() - getPaddingLeft();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // The clamp keeps left at most getEndLeft(), so only a knob dragged fully to the
                // end counts; a release at 463 of 464 returns without a click.
                if (releasedChild.getLeft() >= getEndLeft()) {
                    performClick();
                }
                dragHelper.settleCapturedViewAt(getPaddingLeft(), releasedChild.getTop());
                postInvalidateOnAnimation();
            }
        });
    }

    /** The knob's left edge when it touches the end of the track. */
    public int getEndLeft() {
        // Before layout every width is 0 and the result is negative, so the clamp pins the knob at
        // the start.
        return getWidth() - getPaddingRight() - thumb.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture, its moves and its release, coming to this
        // view.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the knob one step; another frame is requested until settling ends.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
