/*
 * Draws a vertical letter index at the right edge of the view and turns finger drags over it into
 * letter selections. dispatchTouchEvent maps the touch y to a letter row, stores the touch
 * position and selection, and calls the listener when the letter changes. It also starts
 * animateProgress toward 1 on press and toward 0 on release. onDraw reads this shared state to
 * draw the letters, plus a bulge and a round bubble whose slide-out scales with animationProgress,
 * with the selected letter shown inside the bubble. onMeasure sets the row height and letter
 * column that touches and drawing rely on, so it must run first.
 */
package com.selmevo.contacts.dialer.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selmevo.contacts.dialer.R;

import java.util.Arrays;
import java.util.List;

import listeners.SideBarAnimatorListener;
import styleable.SideBarStyleable;

public class SideBarView extends View {
    public static final int DEFAULT_INDEX = 0;
    public OnTouchLetterChangeListener onTouchLetterChangeListener;
    public ValueAnimator animator;
    public int viewWidth;
    public int viewHeight;
    public float animationProgress;
    public float selectedLetterY;
    public float letterX;
    public float bubbleX;
    /**
     * A value of -1 means no letter is selected: onDraw then draws every letter in letterColor and
     * puts no letter in the bubble.
     */
    public int selectedIndex = -1;
    public int previousIndex;
    public int touchIndex;
    /**
     * bubbleRadius and bubbleSpacing are assigned only from layout attributes, so a view built
     * with null attrs keeps both at 0.
     */
    public int bubbleRadius;
    public int bubbleSpacing;
    public int touchY;
    public int itemHeight;
    public float bubbleTextSize;
    public final Paint backgroundPaint = new Paint();
    public float letterSize;
    public List<String> letters;
    public int letterColor;
    public int selectedLetterColor;
    public int bubbleColor;
    public final int topOffset;
    public Paint bubblePaint;
    public final Paint bubbleTextPaint;
    public final Path bubblePath;
    public final Path circlePath;
    public interface OnTouchLetterChangeListener {
        void onLetterChanged(String letter);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.letters = Arrays.asList(
                "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
        );
        this.letterColor = Color.parseColor("#969696");
        this.bubbleColor = Color.parseColor("#be69be91");
        this.bubblePath = new Path();
        this.circlePath = new Path();
        this.selectedLetterColor = context.getResources().getColor(android.R.color.white);
        this.letterSize = (float) context.getResources().getDimensionPixelSize(R.dimen.d22);
        this.bubbleTextSize = (float) context.getResources().getDimensionPixelSize(R.dimen.dp14);
        this.topOffset = context.getResources().getDimensionPixelSize(R.dimen.d24);
        Paint paint = new Paint();
        this.bubbleTextPaint = paint;
        // Each attribute overrides the default assigned above it, read at fixed indexes of
        // SideBarStyleable.attrs.
        if (attrs != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, SideBarStyleable.attrs);
            this.letterColor = obtainStyledAttributes.getColor(5, this.letterColor);
            this.selectedLetterColor = obtainStyledAttributes.getColor(2, this.selectedLetterColor);
            this.letterSize = obtainStyledAttributes.getFloat(6, this.letterSize);
            this.bubbleTextSize = obtainStyledAttributes.getFloat(3, this.bubbleTextSize);
            this.bubbleColor = obtainStyledAttributes.getColor(0, this.bubbleColor);
            this.bubbleSpacing = obtainStyledAttributes.getInt(4, context.getResources().getDimensionPixelSize(R.dimen.d2));
            this.bubbleRadius = obtainStyledAttributes.getInt(1, context.getResources().getDimensionPixelSize(R.dimen.d38));
            obtainStyledAttributes.recycle();
        }
        // The bubble text paint is configured after the attributes are read, so it picks up an
        // overridden bubbleTextSize.
        Paint paint2 = new Paint();
        this.bubblePaint = paint2;
        paint2.setAntiAlias(true);
        this.bubblePaint.setStyle(Paint.Style.FILL);
        this.bubblePaint.setColor(this.bubbleColor);
        paint.setAntiAlias(true);
        paint.setColor(this.selectedLetterColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(this.bubbleTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * One animator and its listener are created lazily and then reused. Cancelling before
     * setFloatValues lets each new run start from the current animationProgress the callers pass
     * in, so a release at 0.6 animates from 0.6 to 0 instead of jumping.
     */
    public final void animateProgress(float... values) {
        if (this.animator == null) {
            this.animator = new ValueAnimator();
            this.animator.addUpdateListener(new SideBarAnimatorListener(this));
        }
        this.animator.cancel();
        this.animator.setFloatValues(values);
        this.animator.start();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();
        float x = event.getX();
        // Keeping the selection from before this event lets a move notify the listener only when
        // the finger reaches a different letter.
        this.previousIndex = this.selectedIndex;
        // The letter index is the row whose letter onDraw centres nearest to y: letter i sits at
        // topOffset + i * itemHeight. A finger dragged above or below the letters gives an index
        // outside the list, which the bounds check below rejects.
        this.touchIndex = Math.round((y - this.topOffset) / this.itemHeight);
        int action = event.getAction();
        // MotionEvent actions 0 to 3 are down, up, move and cancel; any other action is consumed
        // without changing state.
        if (action != 0) {
            if (!(action == 1 || action == 2)) {
                if (action != 3) {
                    return true;
                }
            }
            // A move always updates the bubble position, but it changes the selection and calls
            // the listener only for a new in-range row; dragging from row 3 to row 4 fires once,
            // with "D".
            if (action == 2) {
                this.touchY = (int) y;
                int i = this.previousIndex;
                int i2 = this.touchIndex;
                if (!(i == i2 || i2 < 0 || i2 >= this.letters.size())) {
                    int i3 = this.touchIndex;
                    this.selectedIndex = i3;
                    OnTouchLetterChangeListener listener = this.onTouchLetterChangeListener;
                    if (listener != null) {
                        listener.onLetterChanged(this.letters.get(i3));
                    }
                }
                invalidate();
                return true;
            }
            // Up and cancel retract the bubble from its current progress and clear the selection.
            animateProgress(this.animationProgress, 0.0f);
            this.selectedIndex = -1;
        } else if (x < ((float) (this.viewWidth - (this.bubbleSpacing * 2)))) {
            // Touches away from the right edge are not handled
            return false;
        } else {
            // A press near the edge places the bubble at the touch and starts sliding it out; no
            // letter is selected until the first move.
            this.touchY = (int) y;
            animateProgress(this.animationProgress, 1.0f);
        }
        return true;
    }

    public List<String> getLetters() {
        return this.letters;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background pill extends letterSize to each side of the letter column and runs from
        // half a letter size below the top to the same distance above the bottom, with corner
        // radius letterSize. It is filled and then stroked in the same color.
        RectF rectF = new RectF();
        float f = this.letterX;
        float f2 = this.letterSize;
        rectF.left = f - f2;
        rectF.right = f + f2;
        float f3 = f2 / 2.0f;
        rectF.top = f3;
        rectF.bottom = ((float) this.viewHeight) - f3;
        Paint paint = this.backgroundPaint;
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.textColor4));
        paint.setAntiAlias(true);
        float f4 = this.letterSize;
        canvas.drawRoundRect(rectF, f4, f4, paint);
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.textColor4));
        paint.setAntiAlias(true);
        float f5 = this.letterSize;
        canvas.drawRoundRect(rectF, f5, f5, paint);
        for (int i = 0; i < this.letters.size(); i++) {
            paint.reset();
            paint.setColor(this.letterColor);
            paint.setAntiAlias(true);
            paint.setTextSize(this.letterSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Each baseline is the row position topOffset + itemHeight * i plus half of |top +
            // bottom| from the font metrics; with topOffset 60 and itemHeight 30, row 2 sits at
            // 120 plus that offset.
            float abs = (Math.abs((-fontMetrics.bottom) - fontMetrics.top) / 2.0f) + (this.itemHeight * i) + this.topOffset;
            if (i == this.selectedIndex) {
                // The selected letter is drawn last, on top of the bubble
                this.selectedLetterY = abs;
            } else {
                canvas.drawText(this.letters.get(i), this.letterX, abs, paint);
            }
        }
        // Wave-shaped bulge at the right edge, centered on the touch position
        this.bubblePath.reset();
        // The bulge runs from three spacings above touchY out to curveX and peakX, then back to
        // the edge three spacings below touchY. Its horizontal reach scales with
        // animationProgress, so at 0 every point lies on the right edge and nothing shows.
        this.bubblePath.moveTo((float) this.viewWidth, (float) (this.touchY - (this.bubbleSpacing * 3)));
        int upperStart = this.touchY - (this.bubbleSpacing * 2);
        int curveX = (int) (((double) this.viewWidth) - (Math.cos(0.7853981633974483d) * ((double) this.bubbleSpacing) * ((double) this.animationProgress)));
        int upperEnd = (int) ((Math.sin(0.7853981633974483d) * ((double) this.bubbleSpacing)) + ((double) upperStart));
        this.bubblePath.quadTo((float) this.viewWidth, (float) upperStart, (float) curveX, (float) upperEnd);
        int peakX = (int) (((double) this.viewWidth) - (Math.sin(1.5707963267948966d) * ((double) (((float) this.bubbleSpacing) * 1.8f)) * ((double) this.animationProgress)));
        int lowerStart = (this.bubbleSpacing * 2) + this.touchY;
        this.bubblePath.quadTo((float) peakX, (float) this.touchY, (float) curveX, (float) ((int) (((double) lowerStart) - (Math.cos(0.7853981633974483d) * ((double) this.bubbleSpacing)))));
        float f15 = (float) this.viewWidth;
        this.bubblePath.quadTo(f15, (float) lowerStart, f15, (float) (lowerStart + this.bubbleSpacing));
        this.bubblePath.close();
        canvas.drawPath(this.bubblePath, this.bubblePaint);
        // At progress 0 the circle's centre is one radius past the right edge, outside the view;
        // at 1 it is one radius plus two spacings inside it. With width 200, radius 40 and spacing
        // 10, bubbleX goes from 240 to 140.
        float f16 = (float) (this.viewWidth + this.bubbleRadius);
        float f17 = this.animationProgress;
        float f18 = ((float) this.bubbleRadius) * 2.0f;
        this.bubbleX = f16 - ((((float) (this.bubbleSpacing * 2)) + f18) * f17);
        this.circlePath.reset();
        this.circlePath.addCircle(this.bubbleX, (float) this.touchY, (float) this.bubbleRadius, Path.Direction.CW);
        // Subtracting the bulge from the circle stops the overlap of the two shapes, both drawn
        // with bubblePaint, from being painted twice.
        this.circlePath.op(this.bubblePath, Path.Op.DIFFERENCE);
        this.circlePath.close();
        canvas.drawPath(this.circlePath, this.bubblePaint);
        // The selected letter is drawn in selectedLetterColor at the y saved in the loop; its copy
        // in the bubble appears only once progress reaches 0.9, when the bubble is nearly out.
        if (this.selectedIndex != -1) {
            paint.reset();
            paint.setColor(this.selectedLetterColor);
            paint.setTextSize(this.letterSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(this.letters.get(this.selectedIndex), this.letterX, this.selectedLetterY, paint);
            if (this.animationProgress >= 0.9f) {
                String letter = this.letters.get(this.selectedIndex);
                Paint paint2 = this.bubbleTextPaint;
                Paint.FontMetrics fontMetrics2 = paint2.getFontMetrics();
                canvas.drawText(letter, this.bubbleX, (Math.abs((-fontMetrics2.bottom) - fontMetrics2.top) / 2.0f) + this.touchY, paint2);
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        this.viewHeight = MeasureSpec.getSize(i2);
        this.viewWidth = getMeasuredWidth();
        // Rows split the height below topOffset by integer division, so the letter list must not
        // be empty; a height of 870 with topOffset 60 and 27 letters gives rows of 30 pixels.
        this.itemHeight = (this.viewHeight - this.topOffset) / this.letters.size();
        this.letterX = ((float) this.viewWidth) - (this.letterSize * 1.6f);
    }

    public void setLetters(List<String> list) {
        this.letters = list;
        // The row height is measured for the list's size, so a new size needs a new measure.
        requestLayout();
        invalidate();
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.onTouchLetterChangeListener = listener;
    }
}
