package app.dialer.fragments;

import app.contacts.list.ContactsAdapter2;
import app.listeners.OptionClickListener;
import app.listeners.ShareClickListener;
import app.ui.binding.FavoriteBinding;
import callbacks.FavoriteResultCallback;
import extensions.ViewExtensions;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Favorites screen. It uses the same permission set as the contacts list, but has no search, no
 * sidebar and no ad setup.
 */
public final class FavoriteFragment extends m0.l_2 implements q8.c_2.a_2, q8.c_2.b_2 {
    public Context mContext;
    public FavoriteBinding binding;
    public m0.k_2 activityResultLauncher;
    public ContactsAdapter2 favoriteAdapter;
    /**
     * The observer below reads this during its construction, so it must stay declared first.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FavoriteFragmentObserver contactsObserver = new FavoriteFragmentObserver();

    public final String[] permissions = {
            permission.READ_CONTACTS,
            permission.WRITE_CONTACTS,
            permission.CALL_PHONE
    };

    /**
     * Provider changes run FavoriteUpdateCoroutine, not the initial FavoriteInitCoroutine.
     */
    public final class FavoriteFragmentObserver extends ContentObserver {

        public FavoriteFragmentObserver() {
            super(handler);
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            L7.b_2.g(
                    X7.C_2.a(X7.P_2.b),
                    null,
                    null,
                    new FavoriteUpdateCoroutine(FavoriteFragment.this, null),
                    3
            );
        }
    }


    @Override
    public final void w(Context context) {
        super.w(context);
        mContext = context;
    }

    @Override
    public final void x(Bundle savedInstanceState) {
        super.x(savedInstanceState);
        f.d_2 contract = new f.d_2();
        // Created here so ContactInfoOpener can launch with it later. It stays null until this
        // runs.
        activityResultLauncher = (m0.k_2) J(new FavoriteResultCallback(this), contract);

        c.j_2 componentActivity = g();
        if (componentActivity != null) {
            c.H_2 onBackPressedDispatcher = componentActivity.b();

            // There is no search to clear, so back always finishes the activity.
            onBackPressedDispatcher.a(
                    new c.A_2(true) {
                        @Override
                        public final void a() {
                            Activity activity = FavoriteFragment.this.g();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    });
        }
    }

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        O7.j_2.e(inflater, "inflater");
        Window window = null;
        Activity activity = g();
        if (activity != null) {
            window = activity.getWindow();
        }
        if (window != null) {
            window.setStatusBarColor(G.a_2.b_2.a(mContext, R.color.color_surface_bg_layer2));
        }
        View view = inflater.inflate(R.layout.favorite_contact_layout, container, false);
        // viewId always holds the id being looked up, so the failure message names the first
        // missing view.
        int viewId = R.id.plus_favorite;
        AppCompatImageButton plus = (AppCompatImageButton) A3.a_2.g(view, R.id.plus_favorite);
        if (plus != null) {
            viewId = R.id.setting_button;
            MaterialButton settingButton = (MaterialButton) A3.a_2.g(view, R.id.setting_button);
            if (settingButton != null) {
                viewId = R.id.empty_contact;
                Group emptyContact = (Group) A3.a_2.g(view, R.id.empty_contact);
                if (emptyContact != null) {
                    viewId = R.id.sync_progress_contacts;
                    CircularProgressIndicator syncProgressFavorite = (CircularProgressIndicator) A3.a_2.g(view, R.id.sync_progress_contacts);
                    if (syncProgressFavorite != null) {
                        viewId = R.id.recycler_view_fav;
                        RecyclerView recyclerViewFavorite = (RecyclerView) A3.a_2.g(view, R.id.recycler_view_fav);
                        if (recyclerViewFavorite != null) {
                            viewId = R.id.textView20;
                            // textView20 and textView6 must exist in the layout even though the
                            // binding does not keep them.
                            MaterialTextView croakerText = (MaterialTextView) A3.a_2.g(view, R.id.textView20);
                            if (croakerText != null) {
                                viewId = R.id.textView3;
                                AppCompatTextView emptyMessage = (AppCompatTextView) A3.a_2.g(view, R.id.textView3);
                                if (emptyMessage != null) {
                                    viewId = R.id.textView6;
                                    if ((MaterialTextView) A3.a_2.g(view, R.id.textView6) != null) {
                                        ConstraintLayout parent = (ConstraintLayout) view;
                                        binding = new FavoriteBinding(parent, plus, settingButton, emptyContact, syncProgressFavorite, recyclerViewFavorite, emptyMessage);
                                        O7.j_2.d(parent, "getRoot(...)");
                                        return parent;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some required view was not found.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void G(View view) {
        O7.j_2.e(view, "view");
        Context context = mContext;
        if (context == null) {
            O7.j_2.g("mContext");
            throw null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "FavoriteFragment");
        bundle.putString("screen_class", "FavoriteFragment");
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
        // Listeners are attached after the check, on every view creation.
        checkContactPermission();
        binding.plus.setOnClickListener(new OptionClickListener(4, this));
        binding.settingButton.setOnClickListener(new ShareClickListener(2, this));
    }

    /**
     * 123 is the same request code that e() reacts to.
     */
    @q8.a_2(123)
    private final void checkContactPermission() {
        // The plus button is hidden at the start of every check and shown again only when access
        // is granted.
        ViewExtensions.setGone(binding.recyclerViewFavorite, true);
        ViewExtensions.setGone(binding.plus, true);

        if (q8.c_2.a(mContext, Arrays.copyOf(permissions, permissions.length))) {
            binding.syncProgressFavorite.d();
            ViewExtensions.setVisible(binding.plus, true);
            ViewExtensions.setGone(binding.emptyContact, true);

            // The initial load starts before the observer is registered.
            L7.b_2.g(
                    X7.C_2.a(X7.P_2.b),
                    null,
                    null,
                    new FavoriteInitCoroutine(this, null),
                    3
            );

            // Register for change
            Context mContext = this.mContext;
            if (mContext != null) {
                // true also reports changes on descendant URIs of the contacts table.
                mContext.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
            } else {
                O7.j_2.g("mContext");
                throw null;
            }
        } else {
            binding.syncProgressFavorite.b();
            ViewExtensions.setVisible(binding.emptyContact, true);
        }
    }

    @Override
    public final void j(int requestCode, ArrayList arrayList) {
        // noop
    }

    @Override
    public final void e(int requestCode, List<String> perms) {
        O7.j_2.e(perms, "perms");

        // Only the request code used by checkContactPermission gets the rationale dialog.
        if (requestCode == 123 && q8.c_2.f(this, perms)) {
            Context context_ = i();

            String title = context_.getString(R.string.non_critical_permission_info);

            if (TextUtils.isEmpty(title)) {
                title = context_.getString(R.string.call_log_permission_rationale_title);
            }


            // Starts null, so the resource string is always used. The same holds for both button
            // texts.
            String rationale = null;
            if (TextUtils.isEmpty(rationale)) {
                rationale = context_.getString(R.string.call_log_shortcut_permission_rationale_content);
            }


            String positiveButtonText = null;
            if (TextUtils.isEmpty(positiveButtonText)) {
                positiveButtonText = context_.getString(android.R.string.ok);
            }


            String negativeButtonText = null;
            if (TextUtils.isEmpty(negativeButtonText)) {
                negativeButtonText = context_.getString(android.R.string.cancel);
            }


            new q8.b_2(
                    this,
                    R.style.CustomAlertDialog,
                    title,
                    rationale,
                    positiveButtonText,
                    negativeButtonText,
                    123
            ).b();
        }
    }

    @Override
    public final void v(int requestCode, int resultCode, Intent data) {
        super.v(requestCode, resultCode, data);

        // Coming back with 16061 reruns the whole check, including loading and observer
        // registration.
        if (requestCode == 16061) {
            checkContactPermission();
        }
    }

    @Override
    public final void C(int requestCode, String[] permissions, int[] grantResults) {
        O7.j_2.e(permissions, "permissions");
        O7.j_2.e(grantResults, "grantResults");

        q8.c_2.b(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void z() {
        Context context = mContext;
        if (context == null) {
            O7.j_2.g("mContext");
            throw null;
        } else {
            // Pairs with the registration in checkContactPermission. If mContext was never set,
            // this throws before unregistering.
            context.getContentResolver().unregisterContentObserver(contactsObserver);
            // marks the lifecycle call as completed
            Y = true;
        }
    }
}
