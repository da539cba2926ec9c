/*
 * Shrinks a text view's font so its text fits inside the padded width and a line limit. It finds
 * the size with a recursive binary search that measures a scratch TextPaint and a StaticLayout. An
 * inner text watcher and an inner layout listener both call autofit. setEnabled registers or
 * removes them, and restores the original size when fitting is turned off. The owning view fills
 * the fields before use. isUpdating is raised during autofit so the view can tell the helper's own
 * size changes apart from outside ones.
 */
package com.selmevo.contacts.dialer.autofit;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class AutofitHelper {
    /**
     * Bisects the range [low, high] for the largest size at which the text stays within
     * targetWidth and maxLines. It narrows the range until it is smaller than precision. For
     * example, from 0 to 40 with precision 0.5, the range halves 40, 20, 10, 5, 2.5, 1.25, 0.625,
     * 0.3125 before it stops.
     */
    public static float findMaxTextSize(CharSequence text, TextPaint textPaint, float targetWidth, int maxLines, float low, float high, float precision, DisplayMetrics displayMetrics) {
        // Typical binary search
        float mid = (low + high) / 2f;
        // COMPLEX_UNIT_PX applies no scaling, so mid is used directly as a pixel size.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));

        Layout layout = null;

        int lineCount = 1;
        // For one line, no layout is built; the width is measured directly further down.
        if (maxLines != 1) {
            layout = new StaticLayout(text, textPaint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            lineCount = layout.getLineCount();
        }

        // Too many lines means the size is too large, so the search continues in the lower half.
        // Once the range is narrower than precision, it returns low as the safe bound.
        if (lineCount > maxLines) {
            // Too big.
            return high - low < precision ? low : findMaxTextSize(text, textPaint, targetWidth, maxLines, low, mid, precision, displayMetrics);
        }
        // Fewer lines than allowed means there is room to grow, so the search continues in the
        // upper half.
        if (lineCount < maxLines) {
            // Too small.
            return findMaxTextSize(text, textPaint, targetWidth, maxLines, mid, high, precision, displayMetrics);
        }

        // May or may not be perfect size; measure widest line, if it matches, we're done.
        float maxLineWidth = 0;
        if (maxLines == 1) {
            maxLineWidth = textPaint.measureText(text, 0, text.length());
        } else {
            // Walks the line indices from last to first to find the widest wrapped line.
            lineCount -= 1;
            maxLineWidth = 0f;
            while (lineCount > -1) {
                if (layout.getLineWidth(lineCount) > maxLineWidth) {
                    maxLineWidth = layout.getLineWidth(lineCount);
                }
                lineCount -= 1;
            }
        }
        if (high - low < precision) {
            return low; // Can do no better. Precision too small.
        }
        // Even with the right line count, a line wider than the target still means the size is too
        // big.
        if (maxLineWidth > targetWidth) {
            return findMaxTextSize(text, textPaint, targetWidth, maxLines, low, mid, precision, displayMetrics);
        }
        if (maxLineWidth < targetWidth) {
            return findMaxTextSize(text, textPaint, targetWidth, maxLines, mid, high, precision, displayMetrics);
        }
        // Returns only when the widest line matches the target width exactly.
        return mid;
    }

    /**
     * Refits on every text edit, because a new string can need a different size.
     */
    public final class AutofitTextWatcher implements TextWatcher {
        @Override
        public final void afterTextChanged(Editable s) {
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            AutofitHelper.this.autofit();
        }
    }

    public ArrayList<OnAutofitListener> listeners;
    /**
     * Scratch paint used for measuring, so trial sizes never touch the view's own paint.
     */
    public TextPaint textPaint;
    public boolean enabled;
    /**
     * True while autofit is running. AutofitTextView.setTextSize reads it to skip recording the
     * fitted size as the original.
     */
    public boolean isUpdating;
    public int maxLines;
    public float minTextSize;
    public float maxTextSize;
    /**
     * The size to restore when fitting is disabled, in pixels.
     */
    public float originalTextSize;
    /**
     * Stop width of the search range, in pixels.
     */
    public float precision;
    public AutofitTextView textView;
    public AutofitTextWatcher textWatcher;
    public AutofitLayoutListener layoutListener;

    public interface OnAutofitListener {
    }

    /**
     * Refits after layout changes, because the available width depends on the view's bounds.
     */
    public final class AutofitLayoutListener implements View.OnLayoutChangeListener {
        @Override
        public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            AutofitHelper.this.autofit();
        }
    }

    /**
     * Converts the value to pixels with the context's display metrics, or the system ones if there
     * is no context. For example, 8 dp at density 2 gives 16 px. It refits only when the pixel
     * value actually changes.
     */
    public final void setMinTextSize(int unit, float minTextSize) {
        DisplayMetrics metrics;
        Context context = this.textView.getContext();
        Resources resources = Resources.getSystem();
        if (context != null) {
            resources = context.getResources();
        }

        metrics = resources.getDisplayMetrics();
        float size = TypedValue.applyDimension(unit, minTextSize, metrics);
        if (size != this.minTextSize) {
            this.minTextSize = size;
            this.autofit();
        }
    }

    /**
     * Re-sizes the textView to make it fit
     *
     */
    public final void autofit() {
        final AutofitTextView textView = this.textView;
        // Kept so listeners are notified only when this pass really changed the size.
        final float oldTextSize = textView.getTextSize();
        isUpdating = true;
        final TextPaint textPaint = this.textPaint;
        final float minTextSize = this.minTextSize;
        final float maxTextSize = this.maxTextSize;
        final int maxLines = this.maxLines;
        final float precision = this.precision;
        // Does nothing when the limit is zero or less, or Integer.MAX_VALUE (TextView's no-limit
        // default). Only isUpdating is toggled in that case.
        if (maxLines > 0 && maxLines != Integer.MAX_VALUE) {
            // Before the first layout the width is 0, so no size is computed until a layout pass
            // gives a positive width.
            int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (targetWidth > 0) {
                CharSequence text = textView.getText();
                // Measures the transformed text, such as masked characters, so it matches what is
                // drawn.
                final TransformationMethod method = textView.getTransformationMethod();
                if (method != null) {
                    text = method.getTransformation(text, textView);
                }
                DisplayMetrics metrics;
                Context context = textView.getContext();
                Resources resources = Resources.getSystem();
                if (context != null) {
                    resources = context.getResources();
                }

                metrics = resources.getDisplayMetrics();
                // Copies the view's paint so typeface and style match, then tries the maximum size
                // first.
                textPaint.set(textView.getPaint());
                textPaint.setTextSize(maxTextSize);
                float size;
                // One line that is too wide at the maximum size searches down from that maximum to
                // 0.
                if (maxLines == 1 && textPaint.measureText(text, 0, text.length()) > targetWidth) {
                    size = findMaxTextSize(text, textPaint, targetWidth, maxLines, 0f, maxTextSize, precision, metrics);
                } else {
                    textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, maxTextSize, metrics));
                    // Multi-line text is wrapped at the maximum size, and the search runs only if
                    // it needs more lines than allowed.
                    if (new StaticLayout(text, textPaint, targetWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true).getLineCount() > maxLines) {
                        size = findMaxTextSize(text, textPaint, targetWidth, maxLines, 0f, maxTextSize, precision, metrics);
                    } else {
                        size = maxTextSize;
                    }
                }
                // Clamps to the minimum, so very long text may overflow rather than shrink below
                // minTextSize.
                if (size < minTextSize) {
                    size = minTextSize;
                }
                // Runs while isUpdating is true, so the view keeps originalTextSize unchanged.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

        }

        isUpdating = false;
        if (textView.getTextSize() != oldTextSize) {
            ArrayList<OnAutofitListener> listeners = this.listeners;
            if (listeners != null) {
                // The listener interface declares no callback; each entry is only touched.
                Iterator<AutofitHelper.OnAutofitListener> it = listeners.iterator();
                while (it.hasNext()) {
                    it.next().getClass();
                }
            }
        }
    }

    /**
     * @param enabled whether to enable Autofit
     */
    public final void setEnabled(boolean enabled) {
        // Acts only when the state changes, so repeated calls never register the same watcher or
        // listener twice. Enabling fits at once. Disabling puts back originalTextSize.
        AutofitLayoutListener layoutListener = this.layoutListener;
        AutofitTextWatcher textWatcher = this.textWatcher;
        AutofitTextView autofitTextView = this.textView;
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                autofitTextView.addTextChangedListener(textWatcher);
                autofitTextView.addOnLayoutChangeListener(layoutListener);

                autofit();
                return;
            }
            autofitTextView.removeTextChangedListener(textWatcher);
            autofitTextView.removeOnLayoutChangeListener(layoutListener);

            autofitTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
        }
    }

}
