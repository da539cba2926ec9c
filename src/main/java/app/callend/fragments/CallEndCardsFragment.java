/*
 * Inflates the call-end cards layout, checks that fifteen child views are present, and keeps the
 * root and five cards in a CallEndCardsBinding. It then gives each of those five cards a click
 * listener. The Fragment lifecycle sets the order: onAttach stores the context, onCreateView
 * builds binding and returns its root, and onViewCreated reads binding to attach the listeners.
 * Each listener is built with a number and this fragment, so the fragment instance is the state
 * they all share.
 */
package app.callend.fragments;

import com.selmevo.contacts.dialer.R;
import app.ads.CallEndCardsBinding;
import app.listeners.CardClickListener;
import app.listeners.ContactPickerClickListener;
import app.listeners.ExtraClickListener;
import app.listeners.SettingsClickListener;
import app.listeners.ShortcutClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the cards of fragment_call_end_cards in binding. onCreateView creates binding and
 * onViewCreated reads it, so onViewCreated must run after onCreateView.
 */
public final class CallEndCardsFragment extends Fragment {

    /**
     * Set only in onAttach, so it stays null until onAttach has run.
     */
    public Context mContext;

    /**
     * Null until onCreateView completes. onViewCreated throws on any read while it is still null.
     */
    public CallEndCardsBinding binding;

    /**
     * The Fragment lifecycle calls this before onCreateView, so mContext is already set by the
     * time any view or listener exists.
     */
    @Override // Fragment
    public final void onAttach(Context context) {
        // A null context fails here with the parameter name "context", before the superclass sees
        // it.
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Each lookup below runs only if the one before it found its view, so the first missing view
     * ends the chain. All fifteen must exist for a binding to be made.
     */
    @Override // Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false: viewGroup only supplies layout parameters, and the fragment
        // manager adds the returned view itself. Attaching it here as well would give the view a
        // parent twice.
        View inflate = inflater.inflate(R.layout.fragment_call_end_cards, viewGroup, false);
        // i is set just before each lookup, so when a lookup returns null, i still holds that
        // view's id and the throw at the end can name it.
        int i = R.id.cvBusyGallery;
        // A null result means the inflated tree has no child with this id; it does not mean the
        // view is hidden.
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cvBusyGallery);
        if (materialCardView != null) {
            i = R.id.cvBusyShortcut;
            MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cvBusyShortcut);
            if (materialCardView2 != null) {
                i = R.id.cvBusyWallpaper;
                MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cvBusyWallpaper);
                if (materialCardView3 != null) {
                    i = R.id.cvExtra;
                    MaterialCardView materialCardView4 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cvExtra);
                    if (materialCardView4 != null) {
                        i = R.id.cvReminder;
                        MaterialCardView materialCardView5 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cvReminder);
                        if (materialCardView5 != null) {
                            // The two image views, the other three image views and the five text
                            // views are only checked for presence here. None of them is stored in
                            // the binding.
                            i = R.id.imageView8;
                            if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imageView8)) != null) {
                                i = R.id.imageView9;
                                if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imageView9)) != null) {
                                    i = R.id.imgBusyGallery;
                                    if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imgBusyGallery)) != null) {
                                        i = R.id.imgBusyShortcut;
                                        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imgBusyShortcut)) != null) {
                                            i = R.id.ivExtra;
                                            if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivExtra)) != null) {
                                                i = R.id.tvBusyGallery;
                                                if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tvBusyGallery)) != null) {
                                                    i = R.id.tvBusyShortcut;
                                                    if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tvBusyShortcut)) != null) {
                                                        i = R.id.tvBusyWallpaper;
                                                        if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tvBusyWallpaper)) != null) {
                                                            i = R.id.tvExtra;
                                                            if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tvExtra)) != null) {
                                                                i = R.id.tvReminder;
                                                                if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tvReminder)) != null) {
                                                                    // The cast assumes the layout root is a
                                                                    // ConstraintLayout; any other root type fails here
                                                                    // with a ClassCastException rather than the
                                                                    // missing-view error.
                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                    // binding is assigned only on this path, which is
                                                                    // reached once every lookup has succeeded, so
                                                                    // binding never holds a partly filled object.
                                                                    this.binding = new CallEndCardsBinding(constraintLayout, materialCardView, materialCardView2, materialCardView3, materialCardView4, materialCardView5);
                                                                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                                                    // The returned root is the view that onViewCreated
                                                                    // later receives.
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if tvExtra is missing, every
        // check through tvBusyWallpaper passes and i is R.id.tvExtra, so the message ends with
        // that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Attaches one click listener to each of the five cards: cvBusyShortcut, cvExtra,
     * cvBusyWallpaper, cvBusyGallery and cvReminder, in that order. Each listener class takes a
     * number and this fragment.
     */
    @Override // Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A null view fails here by name, before binding is read.
        Intrinsics.checkNotNullParameter(view, "view");
        // Every binding read repeats this check. A null means onCreateView did not finish first.
        CallEndCardsBinding callEndCardsBinding = this.binding;
        if (callEndCardsBinding == null) {
            // This helper throws UninitializedPropertyAccessException naming "binding", so the
            // throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialCardView) callEndCardsBinding.cvBusyShortcut).setOnClickListener(new ContactPickerClickListener(1, this));
        // cvExtra gets a ShortcutClickListener built with 1 and this fragment.
        CallEndCardsBinding callEndCardsBinding2 = this.binding;
        if (callEndCardsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialCardView) callEndCardsBinding2.cvExtra).setOnClickListener(new ShortcutClickListener(1, this));
        CallEndCardsBinding callEndCardsBinding3 = this.binding;
        if (callEndCardsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialCardView) callEndCardsBinding3.cvBusyWallpaper).setOnClickListener(new SettingsClickListener(5, this));
        // cvBusyGallery gets an ExtraClickListener built with 2.
        CallEndCardsBinding callEndCardsBinding4 = this.binding;
        if (callEndCardsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialCardView) callEndCardsBinding4.cvBusyGallery).setOnClickListener(new ExtraClickListener(2, this));
        // The last read reverses the test: the listener is set in the true branch and the throw
        // moves to else. It behaves the same as the earlier blocks.
        CallEndCardsBinding callEndCardsBinding5 = this.binding;
        if (callEndCardsBinding5 != null) {
            ((MaterialCardView) callEndCardsBinding5.cvReminder).setOnClickListener(new CardClickListener(1, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
