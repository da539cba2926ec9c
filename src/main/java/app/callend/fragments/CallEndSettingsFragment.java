/*
 * Inflates the call-end settings layout, checks that eleven child views are present, and keeps ten
 * of them with the root in a CallEndSettingsBinding. When the view is created, it passes the five
 * image buttons to AdsUtilsKt.hideViews. It then gives each of the four radio buttons its own
 * checked-change listener, gives the search field a click listener and a text watcher, and gives
 * each of the five buttons a click listener. onAttach stores the context in two fields before
 * onCreateView runs. onCreateView builds binding, and onViewCreated reads it. Every listener and
 * the watcher is handed this fragment, so they share state through its fields.
 */
package app.callend.fragments;

import com.selmevo.contacts.dialer.R;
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
import androidx.fragment.app.Fragment;

import com.google.android.material.radiobutton.MaterialRadioButton;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_call_end_settings in binding. onCreateView creates binding and
 * onViewCreated reads it, so onViewCreated must run after onCreateView has returned.
 */
public final class CallEndSettingsFragment extends Fragment {

    /**
     * Set only in onAttach, so it stays null until onAttach has run.
     */
    public Context mContext;

    /**
     * The same context as mContext, under the name the option and search listeners read.
     */
    public Context context;

    /**
     * Null until onCreateView completes. Every read in onViewCreated throws if it is still null.
     */
    public CallEndSettingsBinding binding;

    /**
     * Runs before onCreateView, so both context fields are filled before any listener is created
     * in onViewCreated.
     */
    @Override // Fragment
    public final void onAttach(Context context) {
        // A null context fails here by name, before the superclass or either field sees it.
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.mContext = context;
        // Both fields hold the same object. Code reading either one sees the value from the last
        // attach.
        this.context = context;
    }

    /**
     * Each lookup runs only after the previous view was found. The first missing view ends the
     * chain and reaches the throw below.
     */
    @Override // Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself; viewGroup only supplies layout parameters.
        View inflate = inflater.inflate(R.layout.fragment_call_end_settings, viewGroup, false);
        // i is updated before each lookup so that, on failure, it names the view that was not
        // found.
        int i = R.id.btnDeleteHistory;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, R.id.btnDeleteHistory);
        if (appCompatImageButton != null) {
            i = R.id.btnDeleteReminders;
            AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, R.id.btnDeleteReminders);
            if (appCompatImageButton2 != null) {
                i = R.id.btnRateUs;
                AppCompatImageButton appCompatImageButton3 = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, R.id.btnRateUs);
                if (appCompatImageButton3 != null) {
                    i = R.id.btnSetDefault;
                    AppCompatImageButton appCompatImageButton4 = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, R.id.btnSetDefault);
                    if (appCompatImageButton4 != null) {
                        i = R.id.btnShare;
                        AppCompatImageButton appCompatImageButton5 = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, R.id.btnShare);
                        if (appCompatImageButton5 != null) {
                            i = R.id.etSearch;
                            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.etSearch);
                            if (appCompatEditText != null) {
                                i = R.id.lytColumns;
                                // lytColumns is only checked for presence; it is not passed to the
                                // binding.
                                if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.lytColumns)) != null) {
                                    i = R.id.rb1;
                                    MaterialRadioButton materialRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(inflate, R.id.rb1);
                                    if (materialRadioButton != null) {
                                        i = R.id.rb2;
                                        MaterialRadioButton materialRadioButton2 = (MaterialRadioButton) ViewBindings.findChildViewById(inflate, R.id.rb2);
                                        if (materialRadioButton2 != null) {
                                            i = R.id.rb3;
                                            MaterialRadioButton materialRadioButton3 = (MaterialRadioButton) ViewBindings.findChildViewById(inflate, R.id.rb3);
                                            if (materialRadioButton3 != null) {
                                                i = R.id.rb4;
                                                MaterialRadioButton materialRadioButton4 = (MaterialRadioButton) ViewBindings.findChildViewById(inflate, R.id.rb4);
                                                if (materialRadioButton4 != null) {
                                                    // The layout root must be a ConstraintLayout; any
                                                    // other root type fails here with a
                                                    // ClassCastException.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                    // binding is assigned only after all eleven views
                                                    // are found: the root plus five buttons, the search
                                                    // field and four radio buttons.
                                                    this.binding = new CallEndSettingsBinding(constraintLayout, appCompatImageButton, appCompatImageButton2, appCompatImageButton3, appCompatImageButton4, appCompatImageButton5, appCompatEditText, materialRadioButton, materialRadioButton2, materialRadioButton3, materialRadioButton4);
                                                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                                    // This root is the view that onViewCreated receives.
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
        // Reached on the first null lookup. For example, if rb3 is missing, rb1 and rb2 pass and i
        // equals R.id.rb3, so the message gives that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Wires every interactive view in a fixed order: hideViews first, then the radio buttons rb1
     * to rb4, then the search field, then the five buttons.
     */
    @Override // Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A null view fails here by name, before binding is read.
        Intrinsics.checkNotNullParameter(view, "view");
        // Every read of binding repeats this null check. A null here means onCreateView did not
        // complete before onViewCreated.
        CallEndSettingsBinding callEndSettingsBinding = this.binding;
        if (callEndSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            // This helper throws UninitializedPropertyAccessException naming "binding", so the
            // throw null after it is never reached.
            throw null;
        }
        // All five buttons go to hideViews in a single call, before any listener is attached. The
        // same five buttons still receive click listeners further down.
        AdsUtilsKt.hideViews(callEndSettingsBinding.btnDeleteHistory, callEndSettingsBinding.btnDeleteReminders, callEndSettingsBinding.btnRateUs, callEndSettingsBinding.btnSetDefault, callEndSettingsBinding.btnShare);
        CallEndSettingsBinding callEndSettingsBinding2 = this.binding;
        if (callEndSettingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each radio button gets its own listener class, and each instance holds this fragment.
        callEndSettingsBinding2.rb1.setOnCheckedChangeListener(new MissedCallsToggleListener(this));
        CallEndSettingsBinding callEndSettingsBinding3 = this.binding;
        if (callEndSettingsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callEndSettingsBinding3.rb2.setOnCheckedChangeListener(new IncomingCallsToggleListener(this));
        CallEndSettingsBinding callEndSettingsBinding4 = this.binding;
        if (callEndSettingsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // rb3 and rb4 follow the same pattern with OutgoingCallsToggleListener and
        // RejectedCallsToggleListener.
        callEndSettingsBinding4.rb3.setOnCheckedChangeListener(new OutgoingCallsToggleListener(this));
        CallEndSettingsBinding callEndSettingsBinding5 = this.binding;
        if (callEndSettingsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callEndSettingsBinding5.rb4.setOnCheckedChangeListener(new RejectedCallsToggleListener(this));
        CallEndSettingsBinding callEndSettingsBinding6 = this.binding;
        if (callEndSettingsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // etSearch gets a click listener here and a text watcher next. A tap and a text edit reach
        // different objects.
        callEndSettingsBinding6.etSearch.setOnClickListener(new ActionButtonClickListener(2, this));
        CallEndSettingsBinding callEndSettingsBinding7 = this.binding;
        if (callEndSettingsBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // SearchTextWatcher is added rather than set, so it runs alongside any watchers already on
        // the field.
        callEndSettingsBinding7.etSearch.addTextChangedListener(new SearchTextWatcher(this));
        CallEndSettingsBinding callEndSettingsBinding8 = this.binding;
        if (callEndSettingsBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The five buttons each get a different listener class built with a number and this
        // fragment: btnDeleteHistory, btnDeleteReminders, btnRateUs, btnSetDefault, then btnShare.
        callEndSettingsBinding8.btnDeleteHistory.setOnClickListener(new DialogActionClickListener(3, this));
        CallEndSettingsBinding callEndSettingsBinding9 = this.binding;
        if (callEndSettingsBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callEndSettingsBinding9.btnDeleteReminders.setOnClickListener(new ActivityActionClickListener2(5, this));
        CallEndSettingsBinding callEndSettingsBinding10 = this.binding;
        if (callEndSettingsBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callEndSettingsBinding10.btnRateUs.setOnClickListener(new ActionClickListener2(3, this));
        CallEndSettingsBinding callEndSettingsBinding11 = this.binding;
        if (callEndSettingsBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callEndSettingsBinding11.btnSetDefault.setOnClickListener(new ContactActionListener(2, this));
        CallEndSettingsBinding callEndSettingsBinding12 = this.binding;
        // The last read reverses the test, setting btnShare's listener in the true branch and
        // throwing in else. The effect matches the earlier blocks.
        if (callEndSettingsBinding12 != null) {
            callEndSettingsBinding12.btnShare.setOnClickListener(new ContactToolbarClickListener(1, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
