/*
 * Chooses between a live call history list and two fallback cards by whether the app is the
 * default dialer. onAttach must run first, since every later step reads the stored context.
 * onCreateView then builds binding, and onViewCreated registers the content observers, attaches
 * the card click handlers and, in the dialer case, launches the first RecentCallsLoader on
 * Dispatchers.IO. Both observers are notified on the main-thread handler and each launches a
 * further loader, the call-log one at most once per throttle window; onDestroy unregisters them.
 */
package app.callend.fragments;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.AdsUtilsKt;

import app.contacts.DialerUtils;

import app.contacts.list.RecentCallsAdapter;

import app.contacts.model.RecentCall;

import app.listeners.CallActivityClickListener;

import app.ui.binding.CardPairBinding;

import com.google.android.material.card.MaterialCardView;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * A fragment that displays the device's call history.
 * <p>
 * When the app is the default dialer, the list is loaded in the background and reloaded when the
 * call log or the contacts change; otherwise the two cards are shown instead of the list.
 *
 * @see RecentCallsAdapter
 * @see RecentCall
 * @see app.callend.fragments.CallActionListener for handling click events on the first card
 */
public final class CallLogFragment extends Fragment {

    /**
     * The ViewBinding for the CallLogFragment layout.
     */
    public CardPairBinding binding;

    /**
     * Throttle time in milliseconds to prevent multiple observer triggers.
     */
    public final long throttleMillis = 500;

    /**
     * Wall-clock time of the last reload that CallLogObserver let through. It starts at 0, so the
     * first call-log change always passes the throttle check.
     */
    public long lastChangeTime = 0;
    public boolean hasPendingUpdate = false;
    public java.util.List<RecentCall> lock = java.util.Collections.emptyList();
    /**
     * Set in onAttach. Every read below ends in throw null while it is still null, so onAttach must
     * run before onViewCreated, onDestroy or CallActionListener.
     */
    public Context context;
    // The same context under the name RecentCallsLoader and OpenActivityLoader read.
    public Context mContext;

    public RecentCallsAdapter settings;

    /**
     * Main-thread handler on which the content observers are notified.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Observer listening to CallLog changes */
    public final CallLogObserver callLogObserver = new CallLogObserver();

    /**
     * Observer listening to contacts changes.
     */
    public final ContactsObserver contactsObserver = new ContactsObserver();

    public RecentCall selectedCall;

    /**
     * checkNotNullParameter throws on a null context before either field is set; after that both
     * fields hold the same object.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    /**
     * Inflates the layout and checks seven child ids in a fixed order, returning the FrameLayout
     * root only when all of them exist. Only the two cards and the RecyclerView are kept in
     * binding; the other four ids are required but not stored. The root is cast to FrameLayout, so
     * a layout with another root class throws ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(2131558487, viewGroup, false);
        int id = 2131361968;
        MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131361968);
        if (firstCard != null) {
            id = 2131361977;
            MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131361977);
            if (secondCard != null) {
                id = 2131362511;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362511);
                if (recyclerView != null) {
                    id = 2131362683;
                    if (ViewBindings.findChildViewById(view, 2131362683) != null) {
                        id = 2131362685;
                        if (ViewBindings.findChildViewById(view, 2131362685) != null) {
                            id = 2131362686;
                            if (ViewBindings.findChildViewById(view, 2131362686) != null) {
                                id = 2131362687;
                                if (ViewBindings.findChildViewById(view, 2131362687) != null) {
                                    FrameLayout frameLayout = (FrameLayout) view;
                                    binding = new CardPairBinding(frameLayout, firstCard, secondCard, recyclerView);
                                    Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                                    return frameLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is reassigned just before each lookup, so here it holds the first missing view, and
        // the NullPointerException names that view's resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Performs the default-dialer check twice, once to decide on observer registration and once to
     * choose between list and cards. binding must already be set by onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }

        if (DialerUtils.isDefaultDialer(context)) {
            Context context2 = this.context;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }

            ContentResolver contentResolver = context2.getContentResolver();
            Context context3 = this.context;
            if (context3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            // The call-log observer is registered only with call-log permission; without it,
            // call-log changes trigger no reload.
            if (DialerUtils.hasCallLogPermissions(context3)) {
                // notifyForDescendants is true, so changes to any URI below CallLog.CONTENT_URI
                // also notify the observer.
                contentResolver.registerContentObserver(
                        CallLog.CONTENT_URI, true, callLogObserver);
            }

            Context context4 = this.context;
            if (context4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            // The contacts observer needs both READ_CONTACTS and WRITE_CONTACTS; if either is
            // missing, it is not registered.
            if (AdsUtilsKt.isPermissionGranted(context4, "android.permission.READ_CONTACTS") && AdsUtilsKt.isPermissionGranted(context4, "android.permission.WRITE_CONTACTS")) {
                contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
            }
        }

        CardPairBinding cardPairBinding = this.binding;
        if (cardPairBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Both click handlers are attached whether or not the cards end up visible below.
        cardPairBinding.firstCard.setOnClickListener(new CallActionListener(0, this));

        CardPairBinding cardPairBinding2 = this.binding;
        if (cardPairBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        cardPairBinding2.secondCard.setOnClickListener(new CallActivityClickListener(2, this));

        Context context5 = this.context;
        if (context5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }

        if (DialerUtils.isDefaultDialer(context5)) {
            // The first load runs in a fresh CoroutineScope on Dispatchers.IO, not in one owned by
            // the fragment. Its flag is false here, while CallLogObserver passes true.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecentCallsLoader(null, this, false));
            CardPairBinding cardPairBinding3 = this.binding;
            if (cardPairBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // As default dialer, the cards are hidden and the list is shown; otherwise the cards
            // are shown and the list is hidden through setGone.
            AdsUtilsKt.hideViews(cardPairBinding3.firstCard, cardPairBinding3.secondCard);
            CardPairBinding cardPairBinding4 = this.binding;
            if (cardPairBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AdsUtilsKt.setVisible(cardPairBinding4.recyclerView, true);
        } else {
            CardPairBinding cardPairBinding5 = this.binding;
            if (cardPairBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AdsUtilsKt.showViews(cardPairBinding5.firstCard, cardPairBinding5.secondCard);
            CardPairBinding cardPairBinding6 = this.binding;
            if (cardPairBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AdsUtilsKt.setGone(cardPairBinding6.recyclerView, true);
        }
    }

    /**
     * Reads context, so onAttach must have run; both observers are removed before super.onDestroy
     * runs.
     */
    @Override
    public void onDestroy() {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        // Both observers are unregistered here, even when onViewCreated skipped registering them.
        contentResolver.unregisterContentObserver(callLogObserver);
        contentResolver.unregisterContentObserver(contactsObserver);
        super.onDestroy();
    }

    /**
     * Inner class to observe changes in the call log.
     */
    public final class CallLogObserver extends ContentObserver {
        /**
         * Passing the main-looper handler makes onChange run on the main thread, so the throttle
         * check and the update of lastChangeTime both happen there.
         */
        public CallLogObserver() {
            super(handler);
        }

        /**
         * Throttles reloads. With throttleMillis 500, a change 300 ms after the last accepted one
         * is dropped, while one 600 ms after it launches a RecentCallsLoader with flag true and
         * resets the window. The comparison is strict, so a gap of exactly 500 ms is dropped too,
         * and dropped changes are not queued for later.
         */
        @Override
        public void onChange(boolean z) {
            super.onChange(z);
            long currentTimeMillis = System.currentTimeMillis();
            CallLogFragment callLogFragment = CallLogFragment.this;
            if (currentTimeMillis - callLogFragment.lastChangeTime > callLogFragment.throttleMillis) {
                callLogFragment.lastChangeTime = System.currentTimeMillis();
                BuildersKt.launch(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new RecentCallsLoader(null, callLogFragment, true)
                );
            }
        }
    }

    /**
     * Inner class to observe changes in contacts.
     */
    public final class ContactsObserver extends ContentObserver {
        public ContactsObserver() {
            super(handler);
        }

        /**
         * Unlike the call-log observer, this one has no throttle: each notification launches its
         * own RecentCallsLoader with flag false, so a burst of contact edits starts one loader per
         * notification.
         */
        @Override
        public void onChange(boolean z) {
            super.onChange(z);

            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecentCallsLoader(null, CallLogFragment.this, false));

        }
    }
}
