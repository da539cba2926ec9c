/*
 * Shows a favourites list once the contacts and call permissions are granted. onAttach keeps the
 * context, onCreate registers activityResultLauncher and the back handler, onCreateView builds
 * FavoriteBinding, and onViewCreated runs checkContactPermission before wiring the two buttons, so
 * binding must exist before the check runs. The first load runs FavoriteInitCoroutine on an IO
 * scope, and later changes reported to the ContentObserver run FavoriteUpdateCoroutine instead.
 * The observer is registered in the permission check and removed in onDestroy, and results from
 * screens opened through the launcher go to FavoriteResultCallback.
 */
package app.dialer.fragments;

import app.contacts.list.ContactsAdapter2;
import app.listeners.OptionClickListener;
import app.listeners.ShareClickListener;
import app.ui.binding.FavoriteBinding;
import callbacks.FavoriteResultCallback;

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
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.core.content.ContextCompat;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedCallback;
import app.ads2.AdsUtilsKt;

public final class FavoriteFragment extends Fragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Set in onAttach. onCreateView passes it on without a check, while the other reads throw
     * UninitializedPropertyAccessException when it is unset.
     */
    public Context mContext;
    public FavoriteBinding binding;
    /**
     * Registered in onCreate. ContactInfoOpener launches through it and throws if it is still
     * unset.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;
    public ContactsAdapter2 favoriteAdapter;
    /**
     * Bound to the main looper, so the observer's onChange runs on the main thread before it hands
     * work to an IO coroutine.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FavoriteFragmentObserver contactsObserver = new FavoriteFragmentObserver();

    /**
     * hasPermissions needs all three, so a partial grant still leaves the empty state showing.
     */
    public final String[] permissions = {
            permission.READ_CONTACTS,
            permission.WRITE_CONTACTS,
            permission.CALL_PHONE
    };

    /**
     * Reacts to contacts provider changes with FavoriteUpdateCoroutine rather than the
     * initial-load coroutine. Each notification builds its own IO scope, so a burst of changes
     * starts one coroutine per change.
     */
    public final class FavoriteFragmentObserver extends ContentObserver {

        public FavoriteFragmentObserver() {
            super(handler);
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            BuildersKt.launch(
                    CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new FavoriteUpdateCoroutine(FavoriteFragment.this, null));
        }
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // registerForActivityResult must be called while the fragment is at most CREATED; calling
        // it in onCreate meets that, and the same launcher is reused for every launch.
        activityResultLauncher = registerForActivityResult(contract, new FavoriteResultCallback(this));

        ComponentActivity componentActivity = getActivity();
        if (componentActivity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = componentActivity.getOnBackPressedDispatcher();

            // Back always finishes the host activity. The callback is tied to this fragment's
            // lifecycle, so it is active only while the fragment is started.
            onBackPressedDispatcher.addCallback(this,
                    new OnBackPressedCallback(true) {
                        @Override
                        public final void handleOnBackPressed() {
                            Activity activity = FavoriteFragment.this.getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    });
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Window window = null;
        Activity activity = getActivity();
        if (activity != null) {
            window = activity.getWindow();
        }
        // The status bar takes the surface colour only when there is an activity window; mContext
        // is already set because onAttach runs before onCreateView.
        if (window != null) {
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.color_surface_bg_layer2));
        }
        // Inflated with attachToRoot false: the container only supplies layout params, and the
        // fragment manager adds the returned view.
        View view = inflater.inflate(R.layout.favorite_contact_layout, container, false);
        // viewId always holds the ID being looked up, so a missing view is named in the exception
        // below; if only R.id.recycler_view_fav were absent, the message would name it.
        int viewId = R.id.plus_favorite;
        AppCompatImageButton plus = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.plus_favorite);
        if (plus != null) {
            viewId = R.id.setting_button;
            MaterialButton settingButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.setting_button);
            if (settingButton != null) {
                viewId = R.id.empty_contact;
                Group emptyContact = (Group) ViewBindings.findChildViewById(view, R.id.empty_contact);
                if (emptyContact != null) {
                    viewId = R.id.sync_progress_contacts;
                    CircularProgressIndicator syncProgressFavorite = (CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.sync_progress_contacts);
                    if (syncProgressFavorite != null) {
                        viewId = R.id.recycler_view_fav;
                        RecyclerView recyclerViewFavorite = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_fav);
                        if (recyclerViewFavorite != null) {
                            // textView20 and textView6 must be present for the binding to be
                            // built, but neither is kept in FavoriteBinding.
                            viewId = R.id.textView20;
                            MaterialTextView croakerText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView20);
                            if (croakerText != null) {
                                viewId = R.id.textView3;
                                AppCompatTextView emptyMessage = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textView3);
                                if (emptyMessage != null) {
                                    viewId = R.id.textView6;
                                    if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView6) != null) {
                                        // The root is cast to ConstraintLayout, and the binding is
                                        // stored only after every required view has been found.
                                        ConstraintLayout parent = (ConstraintLayout) view;
                                        binding = new FavoriteBinding(parent, plus, settingButton, emptyContact, syncProgressFavorite, recyclerViewFavorite, emptyMessage);
                                        Intrinsics.checkNotNullExpressionValue(parent, "getRoot(...)");
                                        return parent;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns viewId into a readable
        // name for the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }

        // Logs a screen_view analytics event, with this fragment as both screen name and class,
        // each time the view is created.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "FavoriteFragment");
        bundle.putString("screen_class", "FavoriteFragment");
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
        // Runs after onCreateView has set binding, since the check hides and shows views through
        // it; the button listeners are attached after it.
        checkContactPermission();
        binding.plus.setOnClickListener(new OptionClickListener(4, this));
        binding.settingButton.setOnClickListener(new ShareClickListener(2, this));
    }

    /**
     * 123 is the same request code that onPermissionsDenied() reacts to.
     */
    @AfterPermissionGranted(123)
    private final void checkContactPermission() {
        // The list stays hidden in both branches below. plus is hidden first and made visible
        // again only when the permissions are held.
        AdsUtilsKt.setGone(binding.recyclerViewFavorite, true);
        AdsUtilsKt.setGone(binding.plus, true);

        // The granted branch runs only when all three permissions are held.
        if (EasyPermissions.hasPermissions(mContext, Arrays.copyOf(permissions, permissions.length))) {
            // The progress indicator is shown before the load starts, and the empty-state group is
            // hidden because contacts can now be read.
            binding.syncProgressFavorite.show();
            AdsUtilsKt.setVisible(binding.plus, true);
            AdsUtilsKt.setGone(binding.emptyContact, true);

            // The initial load runs FavoriteInitCoroutine on a fresh IO scope that is not the
            // fragment's lifecycle scope.
            BuildersKt.launch(
                    CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new FavoriteInitCoroutine(this, null));

            // Register for change
            Context mContext = this.mContext;
            if (mContext != null) {
                // Unregistering first keeps the observer registered only once when the check runs
                // again after returning from settings. With notifyForDescendants true, changes to
                // URIs below CONTENT_URI also trigger onChange.
                mContext.getContentResolver().unregisterContentObserver(contactsObserver);
                mContext.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        } else {
            // Without the permissions, the progress indicator is hidden and the empty-state group
            // is shown in place of the list.
            binding.syncProgressFavorite.hide();
            AdsUtilsKt.setVisible(binding.emptyContact, true);
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> arrayList) {
        // noop
    }

    // RationaleCallbacks needs both methods; the decompiled class had no bodies for them.
    @Override
    public final void onRationaleAccepted(int requestCode) {
    }

    @Override
    public final void onRationaleDenied(int requestCode) {
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");

        // Only request 123 with at least one permission marked as never ask again opens the
        // settings dialog; ordinary denials do nothing here.
        if (requestCode == 123 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Context context_ = getContext();

            // The title falls back to the call-log rationale title only when the first string
            // resource is empty.
            String title = context_.getString(R.string.non_critical_permission_info);

            if (TextUtils.isEmpty(title)) {
                title = context_.getString(R.string.call_log_permission_rationale_title);
            }


            // Starts as null, so TextUtils.isEmpty is true and the resource text is always used;
            // the same holds for both button labels below.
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


            // The real AppSettingsDialog constructor is private and takes (host, theme, rationale,
            // title, ...), so the third and fourth values go to setRationale and setTitle.
            new AppSettingsDialog.Builder(this)
                    .setThemeResId(R.style.CustomAlertDialog)
                    .setRationale(title)
                    .setTitle(rationale)
                    .setPositiveButton(positiveButtonText)
                    .setNegativeButton(negativeButtonText)
                    .setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE)
                    .build().show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 16061 is EasyPermissions' DEFAULT_SETTINGS_REQ_CODE, the code the settings dialog is
        // built with, so returning from app settings re-runs the permission check.
        if (requestCode == 16061) {
            checkContactPermission();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");

        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, when all are granted, the @AfterPermissionGranted(123) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Removes the observer before calling super. The throw path is reached only if onAttach never
     * set mContext, and in that case super.onDestroy is skipped.
     */
    @Override
    public final void onDestroy() {
        Context context = mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        } else {
            context.getContentResolver().unregisterContentObserver(contactsObserver);
            // marks the lifecycle call as completed
            super.onDestroy();
        }
    }
}
