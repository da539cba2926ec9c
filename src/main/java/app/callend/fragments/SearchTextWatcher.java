/*
 * Keeps the search action button of the call-end settings screen in step with the search field,
 * using the binding and context of CallEndSettingsFragment. The toggle listeners hide this button
 * when an option is switched on; the next edit brings it back through afterTextChanged.
 */
package app.callend.fragments;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatImageButton;

import app.ads2.AdsUtilsKt;

import app.ui.binding.CallEndSettingsBinding;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

/**
 * Shows the action button after each edit and switches its icon depending on whether the text
 * field is empty.
 */
public final class SearchTextWatcher implements TextWatcher {
    /**
     * Read on each edit; binding and context must be set on it by then, or the read throws
     * UninitializedPropertyAccessException.
     */
    public final CallEndSettingsFragment fragment;

    public SearchTextWatcher(CallEndSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        CallEndSettingsFragment fragment = this.fragment;
        CallEndSettingsBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The button is shown on every edit, including one that clears the field.
        AdsUtilsKt.setVisible(binding.searchActionButton, true);
        CallEndSettingsBinding binding2 = fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The choice rests on isEmptyText applied to the string form of the current text: an empty
        // field picks one drawable, and any other text picks the other.
        if (AdsUtilsKt.isEmptyText(String.valueOf(binding2.searchEditText.getText()))) {
            CallEndSettingsBinding binding3 = fragment.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppCompatImageButton actionButton = binding3.searchActionButton;
            Context context = fragment.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            actionButton.setImageDrawable(ContextCompat.getDrawable(context, 2131231013));
            return;
        }
        CallEndSettingsBinding binding3 = fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatImageButton actionButton = binding3.searchActionButton;
        Context context = fragment.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        actionButton.setImageDrawable(ContextCompat.getDrawable(context, 2131231012));
    }

    /**
     * Only the final text matters for the icon, so the before and during callbacks are left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
