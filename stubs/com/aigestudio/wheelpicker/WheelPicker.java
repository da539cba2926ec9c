// Stand-in for AigeStudio's WheelPicker (com.aigestudio.wheelpicker; not served here): a small
// working picker written for this app. It holds a list of items and the selected one, draws the
// selected item in the middle with its neighbours above and below, lets a vertical drag move the
// selection one item per item height, and tells the OnItemSelectedListener when a drag ends on a
// new item. Setting the data or the position from code selects without calling the listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WheelPicker extends View {
    /** Items shown at once: the selected one and two on each side. */
    private static final int VISIBLE_ITEMS = 5;

    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private int selectedItemPosition;
    private OnItemSelectedListener onItemSelectedListener;
    private float lastTouchY;
    private float dragOffset;
    private int positionAtTouchDown;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute set goes only to View: text size is fixed at 18sp and item height at twice
        // that, whereas the library reads its own XML attributes such as text size and visible
        // item count.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = Math.round(textSize * 2);
    }

    /** The items, shown with their toString(). The selection is kept, within the new list. */
    public void setData(List<?> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        selectedItemPosition = clamp(selectedItemPosition);
        requestLayout();
        invalidate();
    }

    public List<Object> getData() {
        return Collections.unmodifiableList(data);
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /** Selects the item at position (kept within the list); the listener is not called. */
    public void setSelectedItemPosition(int position) {
        selectedItemPosition = clamp(position);
        dragOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int clamp(int position) {
        if (data.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int width = Math.round(widest) + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f + dragOffset;
        float baseline = (paint.descent() + paint.ascent()) / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = selectedItemPosition + i;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(position)), centerX, centerY + i * itemHeight - baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                positionAtTouchDown = selectedItemPosition;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                // Dragging down shows earlier items, dragging up later ones.
                while (dragOffset >= itemHeight && selectedItemPosition > 0) {
                    selectedItemPosition--;
                    dragOffset -= itemHeight;
                }
                while (dragOffset <= -itemHeight && selectedItemPosition < data.size() - 1) {
                    selectedItemPosition++;
                    dragOffset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The selection stays on the last whole item the finger passed and jumps back into
                // place without animation; the library flings with velocity and scrolls smoothly
                // to an item.
                dragOffset = 0;
                invalidate();
                if (selectedItemPosition != positionAtTouchDown && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, data.get(selectedItemPosition), selectedItemPosition);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Listener on the selected position (a) and on the end of a scroll (b). This stand-in does not
     * call it itself: DateTimePicker hands the position on from its OnItemSelectedListener.
     */
    public interface b_2 {
        void a(int data);

        void b();
    }
}
