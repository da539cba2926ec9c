/*
 * A Material text view that owns an AutofitHelper and keeps it in step with itself. The
 * constructor wires the helper's watcher, layout listener and scratch paint. It seeds the size
 * limits from the view and from XML attributes, enables fitting, and adds the view as a listener.
 * The line-count and text-size overrides pass changes into the helper. The public setters convert
 * units and refit only on a real change.
 */
package com.selmevo.contacts.dialer.autofit;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.android.material.textview.MaterialTextView;

import com.selmevo.contacts.dialer.R;

import java.util.ArrayList;

public class AutofitTextView extends MaterialTextView implements AutofitHelper.OnAutofitListener {
    public final AutofitHelper helper;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        helper = new AutofitHelper();
        // The inner watcher and listener need an existing helper instance, so they are created
        // right after it.
        helper.textWatcher = helper.new AutofitTextWatcher();
        helper.layoutListener = helper.new AutofitLayoutListener();
        float density = getContext().getResources().getDisplayMetrics().scaledDensity;
        helper.textView = this;
        helper.textPaint = new TextPaint();
        float size = getTextSize();
        if (helper.originalTextSize != size) {
            helper.originalTextSize = size;
        }
        int maxLines;
        final TransformationMethod method = getTransformationMethod();
        // A single-line transformation counts as one line, whatever getMaxLines returns.
        if (method != null && method instanceof SingleLineTransformationMethod) {
            maxLines = 1;
        } else {
            maxLines = getMaxLines();
        }
        helper.maxLines = maxLines;
        // The default minimum is 8 scaled pixels. For example, a scaledDensity of 2 gives 16 px.
        helper.minTextSize = density * 8f;
        // The maximum starts at the view's initial size, so fitting only ever shrinks text below
        // that size.
        helper.maxTextSize = helper.originalTextSize;
        helper.precision = 0.5f;

        boolean sizeToFit = true;
        if (attrs != null) {
            final Context context1 = getContext();
            // Truncated to an int for getDimensionPixelSize, so a default of 16.8 px becomes 16.
            int minTextSize = (int) helper.minTextSize;
            float precision = helper.precision;

            final TypedArray array = context1.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, 0, 0);
            sizeToFit = array.getBoolean(R.styleable.AutofitTextView_sizeToFit, true);
            minTextSize = array.getDimensionPixelSize(R.styleable.AutofitTextView_minTextSize, minTextSize);
            precision = array.getFloat(R.styleable.AutofitTextView_precision, precision);
            array.recycle();

            // Passes the attribute in pixels; the helper refits only if the minimum differs.
            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
            if (helper.precision != precision) {
                helper.precision = precision;
                helper.autofit();
            }
        }
        // Runs after the attributes are read, so the first fit uses them. With sizeToFit false,
        // the helper stays disabled and nothing is registered.
        helper.setEnabled(sizeToFit);
        if (helper.listeners == null) {
            helper.listeners = new ArrayList<>();
        }
        helper.listeners.add(this);
    }

    public AutofitHelper getAutofitHelper() {
        return helper;
    }

    public float getMaxTextSize() {
        return helper.maxTextSize;
    }

    public float getMinTextSize() {
        return helper.minTextSize;
    }

    public float getPrecision() {
        return helper.precision;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        final AutofitHelper helper = this.helper;
        // The helper is still null if the superclass constructor calls this override, because the
        // field is assigned only after super() returns.
        if (helper != null && helper.maxLines != lines) {
            helper.maxLines = lines;
            helper.autofit();
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        final AutofitHelper helper = this.helper;
        if (helper != null && helper.maxLines != maxLines) {
            helper.maxLines = maxLines;
            helper.autofit();
        }
    }

    public void setMaxTextSize(float maxTextSize) {
        final AutofitHelper helper = this.helper;
        Context context = helper.textView.getContext();
        Resources system = Resources.getSystem();
        // Takes the value in sp and stores it in pixels. Both this and setMinTextSize use sp,
        // while the constructor's attributes are in pixels.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxTextSize,
                (context != null ? context.getResources() : system).getDisplayMetrics());
        if (size != helper.maxTextSize) {
            helper.maxTextSize = size;
            helper.autofit();
        }
    }

    public void setMinTextSize(int minTextSize) {
        helper.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize);
    }

    public void setPrecision(float precision) {
        final AutofitHelper helper = this.helper;
        if (helper.precision != precision) {
            helper.precision = precision;
            helper.autofit();
        }
    }

    public void setSizeToFit(boolean sizeToFit) {
        helper.setEnabled(sizeToFit);
    }

    /**
     * A size set from outside becomes the original size that is restored when fitting is disabled.
     * Sizes set by autofit are skipped through isUpdating. The helper null check covers calls from
     * the superclass constructor.
     */
    @Override
    public final void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        final AutofitHelper helper = this.helper;
        if (helper != null && !helper.isUpdating) {
            Context context = helper.textView.getContext();
            Resources system = Resources.getSystem();
            float rawSize = TypedValue.applyDimension(unit, size,
                    (context != null ? context.getResources() : system).getDisplayMetrics());
            if (helper.originalTextSize != rawSize) {
                helper.originalTextSize = rawSize;
            }
        }
    }

}
