package app.callend.fragments;

import app.R;
import app.ads2.AdsUtilsKt;
import app.listeners.ActionButtonClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.ActivityActionClickListener2;
import app.listeners.ContactActionListener;
import app.listeners.ContactToolbarClickListener;
import app.listeners.DialogActionClickListener;
import app.ui.binding.CallEndSettingsBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Holds the views of fragment_call_end_settings in binding. y creates binding and G reads it, so G
 * must run after y has returned.
 */
public final class CallEndSettingsFragment extends m0.l_2 {

    /**
     * Set only in w, so it stays null until w has run.
     */
    public Context mContext;

    /**
     * Null until y completes. Every read in G throws if it is still null.
     */
    public CallEndSettingsBinding binding;

    @Override // m0.l_2
    public final void w(Context context) {
        O7.j_2.e(context, "context");
        super.w(context);
        this.mContext = context;
    }

    @Override // m0.l_2
    public final View y(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        O7.j_2.e(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_call_end_settings, viewGroup, false);
        // i is reassigned before each lookup, so when a lookup returns null, i names that view in
        // the exception below. Keep each assignment paired with its lookup.
        int i = R.id.btnDeleteHistory;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) A3.a_2.g(inflate, R.id.btnDeleteHistory);
        if (appCompatImageButton != null) {
            i = R.id.btnDeleteReminders;
            AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) A3.a_2.g(inflate, R.id.btnDeleteReminders);
            if (appCompatImageButton2 != null) {
                i = R.id.btnRateUs;
                AppCompatImageButton appCompatImageButton3 = (AppCompatImageButton) A3.a_2.g(inflate, R.id.btnRateUs);
                if (appCompatImageButton3 != null) {
                    i = R.id.btnSetDefault;
                    AppCompatImageButton appCompatImageButton4 = (AppCompatImageButton) A3.a_2.g(inflate, R.id.btnSetDefault);
                    if (appCompatImageButton4 != null) {
                        i = R.id.btnShare;
                        AppCompatImageButton appCompatImageButton5 = (AppCompatImageButton) A3.a_2.g(inflate, R.id.btnShare);
                        if (appCompatImageButton5 != null) {
                            i = R.id.etSearch;
                            AppCompatEditText appCompatEditText = (AppCompatEditText) A3.a_2.g(inflate, R.id.etSearch);
                            if (appCompatEditText != null) {
                                i = R.id.lytColumns;
                                // lytColumns is required but not kept in the binding. A layout
                                // without it still fails here.
                                if (((AppCompatImageView) A3.a_2.g(inflate, R.id.lytColumns)) != null) {
                                    i = R.id.rb1;
                                    MaterialRadioButton materialRadioButton = (MaterialRadioButton) A3.a_2.g(inflate, R.id.rb1);
                                    if (materialRadioButton != null) {
                                        i = R.id.rb2;
                                        MaterialRadioButton materialRadioButton2 = (MaterialRadioButton) A3.a_2.g(inflate, R.id.rb2);
                                        if (materialRadioButton2 != null) {
                                            i = R.id.rb3;
                                            MaterialRadioButton materialRadioButton3 = (MaterialRadioButton) A3.a_2.g(inflate, R.id.rb3);
                                            if (materialRadioButton3 != null) {
                                                i = R.id.rb4;
                                                MaterialRadioButton materialRadioButton4 = (MaterialRadioButton) A3.a_2.g(inflate, R.id.rb4);
                                                if (materialRadioButton4 != null) {
                                                    // Assumes the layout root is a ConstraintLayout. Any
                                                    // other root type throws ClassCastException.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                    this.binding = new CallEndSettingsBinding(constraintLayout, appCompatImageButton, appCompatImageButton2, appCompatImageButton3, appCompatImageButton4, appCompatImageButton5, appCompatEditText, materialRadioButton, materialRadioButton2, materialRadioButton3, materialRadioButton4);
                                                    O7.j_2.d(constraintLayout, "getRoot(...)");
                                                    return constraintLayout;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name held in
        // i at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * The five buttons go through hideViews before their click listeners are attached. Those
     * listeners matter only if the buttons are shown again later.
     */
    @Override // m0.l_2
    public final void G(View view) {
        O7.j_2.e(view, "view");
        // Every read of binding repeats this null check. A null here means y did not complete
        // before G.
        CallEndSettingsBinding callEndSettingsBinding = this.binding;
        if (callEndSettingsBinding == null) {
            O7.j_2.g("binding");
            throw null;
        }
        AdsUtilsKt.hideViews(callEndSettingsBinding.btnDeleteHistory, callEndSettingsBinding.btnDeleteReminders, callEndSettingsBinding.btnRateUs, callEndSettingsBinding.btnSetDefault, callEndSettingsBinding.btnShare);
        CallEndSettingsBinding callEndSettingsBinding2 = this.binding;
        if (callEndSettingsBinding2 == null) {
            O7.j_2.g("binding");
            throw null;
        }
        // rb1 to rb4 each get their own listener class, each built with this fragment.
        callEndSettingsBinding2.rb1.setOnCheckedChangeListener(new MissedCallsToggleListener(this));
        CallEndSettingsBinding callEndSettingsBinding3 = this.binding;
        if (callEndSettingsBinding3 == null) {
            O7.j_2.g("binding");
            throw null;
        }
        callEndSettingsBinding3.rb2.setOnCheckedChangeListener(new IncomingCallsToggleListener(this));
        CallEndSettingsBinding callEndSettingsBinding4 = this.binding;
        if (callEndSettingsBinding4 == null) {
            O7.j_2.g("binding");
            throw null;
        }
        callEndSettingsBinding4.rb3.setOnCheckedChangeListener(new OutgoingCallsToggleListener(this));
        CallEndSettingsBinding callEndSettingsBinding5 = this.binding;
        if (callEndSettingsBinding5 == null) {
            O7.j_2.g("binding");
            throw null;
        }
        callEndSettingsBinding5.rb4.setOnCheckedChangeListener(new RejectedCallsToggleListener(this));
        CallEndSettingsBinding callEndSettingsBinding6 = this.binding;
        if (callEndSettingsBinding6 == null) {
            O7.j_2.g("binding");
            throw null;
        }
        // etSearch receives both a click listener and a text watcher, and both are bound to this
        // fragment.
        callEndSettingsBinding6.etSearch.setOnClickListener(new ActionButtonClickListener(2, this));
        CallEndSettingsBinding callEndSettingsBinding7 = this.binding;
        if (callEndSettingsBinding7 == null) {
            O7.j_2.g("binding");
            throw null;
        }
        callEndSettingsBinding7.etSearch.addTextChangedListener(new SearchTextWatcher(this));
        CallEndSettingsBinding callEndSettingsBinding8 = this.binding;
        if (callEndSettingsBinding8 == null) {
            O7.j_2.g("binding");
            throw null;
        }
        // Several listener classes take a number along with this fragment. Keep the number paired
        // with the class it is passed to.
        callEndSettingsBinding8.btnDeleteHistory.setOnClickListener(new DialogActionClickListener(3, this));
        CallEndSettingsBinding callEndSettingsBinding9 = this.binding;
        if (callEndSettingsBinding9 == null) {
            O7.j_2.g("binding");
            throw null;
        }
        callEndSettingsBinding9.btnDeleteReminders.setOnClickListener(new ActivityActionClickListener2(5, this));
        CallEndSettingsBinding callEndSettingsBinding10 = this.binding;
        if (callEndSettingsBinding10 == null) {
            O7.j_2.g("binding");
            throw null;
        }
        callEndSettingsBinding10.btnRateUs.setOnClickListener(new ActionClickListener2(3, this));
        CallEndSettingsBinding callEndSettingsBinding11 = this.binding;
        if (callEndSettingsBinding11 == null) {
            O7.j_2.g("binding");
            throw null;
        }
        callEndSettingsBinding11.btnSetDefault.setOnClickListener(new ContactActionListener(2, this));
        CallEndSettingsBinding callEndSettingsBinding12 = this.binding;
        if (callEndSettingsBinding12 != null) {
            callEndSettingsBinding12.btnShare.setOnClickListener(new ContactToolbarClickListener(1, this));
        } else {
            O7.j_2.g("binding");
            throw null;
        }
    }
}
