/*
 * Drives the outgoing-calls switch of the call-end settings screen through the binding and context
 * of CallEndSettingsFragment. When checked, it hides the keyboard if it can, shows the outgoing
 * container, clears the missed, incoming and rejected switches, hides their containers and hides
 * the search action button. When unchecked, it returns without touching any view.
 */
package app.callend.fragments;

import android.app.Activity;
import android.content.Context;
import android.widget.CompoundButton;

import app.ads2.AdsUtilsKt;

import app.callend.util.CallEndUtils;

import app.ui.binding.CallEndSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * When its switch is turned on, shows this option's section and turns the other options off.
 */
public final class OutgoingCallsToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Read on every change; binding and context must already be set on it, or the read throws
     * UninitializedPropertyAccessException.
     */
    public final CallEndSettingsFragment fragment;

    public OutgoingCallsToggleListener(CallEndSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            CallEndSettingsFragment fragment = this.fragment;
            Context context = fragment.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            Activity activity;
            // hideKeyboard is called only for an Activity context; for any other context the
            // keyboard is left alone, and the rest still runs.
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = null;
            }
            if (activity != null) {
                CallEndUtils.hideKeyboard(activity);
            }
            CallEndSettingsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AdsUtilsKt.setVisible(binding.outgoingContainer, true);
            CallEndSettingsBinding binding2 = fragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Clearing a switch that was on fires its change listener with false. A listener of
            // this shape does nothing on false, so the other switches are not re-toggled in a
            // chain.
            binding2.missedSwitch.setChecked(false);
            CallEndSettingsBinding binding3 = fragment.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.incomingSwitch.setChecked(false);
            CallEndSettingsBinding binding4 = fragment.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding4.rejectedSwitch.setChecked(false);
            CallEndSettingsBinding binding5 = fragment.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AdsUtilsKt.hideViews(binding5.missedContainer, binding5.incomingContainer, binding5.rejectedContainer);
            CallEndSettingsBinding binding6 = fragment.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The hidden search action button comes back when SearchTextWatcher handles the next
            // edit of the search field.
            AdsUtilsKt.hideView(binding6.searchActionButton);
            return;
        }
    }
}
