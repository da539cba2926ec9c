/*
 * Shows the device contacts in a list with letter section headers, a search box and a letter
 * sidebar, once the contacts and call permissions are granted. onAttach stores the context,
 * onCreateView builds ContactBinding, and onViewCreated runs checkContactPermission before wiring
 * the buttons and sidebar, so binding must exist before the check runs. Every load shown here goes
 * through loadContacts, which starts ContactInitCoroutine on an IO scope; the permission check,
 * the back handler, ContactSearchListener and the contacts ContentObserver all call it. The
 * contacts list and searchQuery are shared state read by ContactSectionHelper and the back
 * handler, and the observer is registered in the permission check and removed in onDestroy.
 */
package app.dialer.fragments;

import interstitial.AdHelper;
import app.contacts.list.AlphabetIndexedContactAdapter;
import app.contacts.model.Contact;
import app.listeners.ContactSideBarListener;
import app.listeners.SettingsClickListener;
import app.listeners.ShortcutClickListener;
import app.ui.binding.ContactBinding;
import app.decoration.ContactItemDecoration;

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
import android.widget.TextView;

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
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.extras.ContactSearchView;
import com.selmevo.contacts.dialer.views.SideBarView;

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
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedCallback;
import app.ads2.AdsUtilsKt;

public final class ContactFragment extends Fragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Set in onAttach. Most reads check it and throw UninitializedPropertyAccessException when it
     * is unset, so use before attach fails at once rather than later.
     */
    public Context mContext;
    /**
     * Assigned in onCreateView. onViewCreated, checkContactPermission and the back handler use it
     * without a null check, so they must run after the view has been created.
     */
    public ContactBinding binding;
    public ContactItemDecoration contactsAdapter;
    public AlphabetIndexedContactAdapter itemAdapter;
    public boolean isLoaded;
    /**
     * Bound to the main looper, so the observer's onChange and the loadContacts call it makes both
     * run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ContactFragmentObserver contactsObserver = new ContactFragmentObserver();
    /**
     * Read by position in ContactSectionHelper. Headers come from comparing neighbours, so entries
     * sharing a firstChar must be adjacent: firstChars A, B, A would give three headers instead of
     * two.
     */
    public ArrayList<Contact> contacts = new ArrayList<>();
    /**
     * Last text reported by ContactSearchListener. A non-empty value makes back clear the search
     * instead of closing the activity.
     */
    public String searchQuery = "";

    /**
     * hasPermissions needs all three, so granting contacts access without CALL_PHONE still leaves
     * the empty state showing.
     */
    public final String[] permissions = {
            permission.READ_CONTACTS,
            permission.WRITE_CONTACTS,
            permission.CALL_PHONE
    };

    /**
     * Section callback for the list decoration. It reads the fragment's contacts field on every
     * call, so a list assigned later is picked up without re-creating the helper.
     */
    public final ContactSectionHelper sectionHelper = new ContactSectionHelper(this);

    public final class ContactSectionHelper implements ContactItemDecoration.SectionCallback {

        public final ContactFragment fragment;

        public ContactSectionHelper(ContactFragment contactFragment) {
            fragment = contactFragment;
        }

        /**
         * A position starts a section when it is the first item or its firstChar differs from the
         * previous item's. With firstChars A, A, B, position 0 gives true, 1 false and 2 true; -1
         * and 3 are out of range and give false.
         */
        @Override
        public final boolean isSectionStart(int position) {
            if (position > -1 && position < fragment.contacts.size()) {
                // Intrinsics.areEqual is null-safe, so two neighbouring null firstChar values
                // count as equal and do not start a new section.
                if (position == 0 || (!Intrinsics.areEqual(fragment.contacts.get(position).firstChar, fragment.contacts.get(position - 1).firstChar))) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the item's firstChar, or an empty string for any index outside the list,
         * matching the range check in isSectionStart.
         */
        @Override
        public final String getSectionTitle(int position) {
            if (position > -1 && position < fragment.contacts.size()) {
                return fragment.contacts.get(position).firstChar;
            }
            return "";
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
        // getActivity is null only when the fragment has no host activity; in that case no back
        // handling is installed.
        ComponentActivity componentActivity = getActivity();
        if (componentActivity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = componentActivity.getOnBackPressedDispatcher();

            // Registered with this fragment as lifecycle owner, so the callback is active only
            // while the fragment is started and is removed when it is destroyed.
            onBackPressedDispatcher.addCallback(this,
                    new OnBackPressedCallback(true) {
                        @Override
                        public final void handleOnBackPressed() {
                            // With a search active, back clears the input and reloads instead of
                            // leaving. searchQuery is not assigned in this handler.
                            if (searchQuery.length() > 0) {
                                TextView searchInput = binding.searchView.searchInput;
                                if (searchInput != null) {
                                    searchInput.setText("");
                                }
                                loadContacts();
                            } else {
                                // With no query, back finishes the host activity directly rather
                                // than popping a back-stack entry.
                                Activity activity = ContactFragment.this.getActivity();
                                if (activity != null) {
                                    activity.finish();
                                }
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
        // The status bar takes the surface colour only when the fragment has an activity with a
        // window.
        if (window != null) {
            Context context = this.mContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            window.setStatusBarColor(ContextCompat.getColor(context, R.color.color_surface_bg_layer2));
        }
        // Inflated with attachToRoot false: the container only supplies layout params, and the
        // fragment manager adds the returned view.
        View inflate = inflater.inflate(R.layout.contact_layout, container, false);
        // i always holds the ID currently being looked up, so when a lookup returns null the
        // exception below names that view; if only the sidebar were absent, the message would name
        // R.id.sidebar.
        int i = R.id.plus;
        AppCompatImageButton plus = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, R.id.plus);
        if (plus != null) {
            i = R.id.setting_button;
            MaterialButton settingButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.setting_button);
            if (settingButton != null) {
                // The root is cast to ConstraintLayout before its children are checked; a layout
                // with another root type fails here with ClassCastException.
                ConstraintLayout parent = (ConstraintLayout) inflate;
                i = R.id.empty_contact;
                Group emptyContact = (Group) ViewBindings.findChildViewById(inflate, R.id.empty_contact);
                if (emptyContact != null) {
                    i = R.id.searchView;
                    ContactSearchView searchView = (ContactSearchView) ViewBindings.findChildViewById(inflate, R.id.searchView);
                    if (searchView != null) {
                        i = R.id.sync_progress_contacts;
                        CircularProgressIndicator syncProgressContacts = (CircularProgressIndicator) ViewBindings.findChildViewById(inflate, R.id.sync_progress_contacts);
                        if (syncProgressContacts != null) {
                            i = R.id.recycler_view_contacts;
                            RecyclerView recyclerViewContacts = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view_contacts);
                            if (recyclerViewContacts != null) {
                                i = R.id.sidebar;
                                SideBarView siderbar = (SideBarView) ViewBindings.findChildViewById(inflate, R.id.sidebar);
                                if (siderbar != null) {
                                    // textView20 and textView6 must be present for the binding to
                                    // be built, but neither is kept in ContactBinding.
                                    i = R.id.textView20;
                                    MaterialTextView croakerText = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.textView20);
                                    if (croakerText != null) {
                                        i = R.id.textView3;
                                        AppCompatTextView emptyContactText = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.textView3);
                                        if (emptyContactText != null) {
                                            i = R.id.textView6;
                                            if ((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.textView6) != null) {
                                                // The binding is stored only after every required
                                                // view is found, so a partly filled binding is never
                                                // published.
                                                ContactBinding contactBinding = new ContactBinding(parent, plus, settingButton, emptyContact, searchView, syncProgressContacts, recyclerViewContacts, siderbar, emptyContactText);
                                                binding = contactBinding;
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
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID held in i into a
        // readable name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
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
        bundle.putString("screen_name", "ContactFragment");
        bundle.putString("screen_class", "ContactFragment");
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
        // Runs after onCreateView has set binding, since the check hides and shows views through
        // it; the click and sidebar listeners are attached after it.
        checkContactPermission();
        binding.plus.setOnClickListener(new ShortcutClickListener(2, this));
        binding.settingButton.setOnClickListener(new SettingsClickListener(6, this));
        binding.sidebar.setOnTouchLetterChangeListener(new ContactSideBarListener(2, this));
    }

    /**
     * 123 is the same request code that onPermissionsDenied() reacts to.
     */
    @AfterPermissionGranted(123)
    private final void checkContactPermission() {
        // Search, list and sidebar are hidden at the start of every check, including re-checks
        // from onActivityResult().
        AdsUtilsKt.setGone(binding.searchView, true);

        // The list and sidebar stay hidden in both branches below; this method does not make them
        // visible again.
        AdsUtilsKt.setGone(binding.recyclerViewContacts, true);
        AdsUtilsKt.setGone(binding.sidebar, true);

        // The granted branch runs only when all three permissions are held.
        if (EasyPermissions.hasPermissions(mContext, Arrays.copyOf(permissions, permissions.length))) {
            // The progress indicator is shown before loading starts, and the empty-state group is
            // hidden because contacts can now be read.
            binding.syncProgressContacts.show();
            AdsUtilsKt.setGone(binding.emptyContact, true);
            loadContacts();
            Context mContext = this.mContext;
            if (mContext != null) {
                // Unregistering first keeps the observer registered only once when this check runs
                // again after returning from settings. With notifyForDescendants true, changes to
                // URIs below CONTENT_URI also trigger onChange.
                mContext.getContentResolver().unregisterContentObserver(contactsObserver);
                mContext.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }

            // Ads are initialised only on the granted path, once for each successful check.
            AdHelper.initAds(mContext);
        } else {
            // Without the permissions, the progress indicator is hidden and the empty-state group
            // is shown in place of the list.
            binding.syncProgressContacts.hide();
            AdsUtilsKt.setVisible(binding.emptyContact, true);
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> arrayList) {
        // nothing to do
    }

    // RationaleCallbacks needs both methods; the decompiled class had no bodies for them.
    @Override
    public final void onRationaleAccepted(int requestCode) {
    }

    @Override
    public final void onRationaleDenied(int requestCode) {
    }

    /**
     * Only request 123 with at least one permission marked as never ask again leads to the
     * settings dialog; ordinary denials do nothing here.
     */
    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");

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
        // built with, so returning from app settings re-runs the permission check and refreshes
        // the views.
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
     * Reloads the list whenever the contacts provider reports a change. It is built with the
     * main-looper handler, so onChange runs on the main thread.
     */
    public final class ContactFragmentObserver extends ContentObserver {

        public ContactFragmentObserver() {
            super(handler);
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            loadContacts();
        }
    }

    /**
     * Each call builds a fresh IO scope and launches ContactInitCoroutine in it. That scope is not
     * the fragment's lifecycle scope, and calls made in quick succession, such as one per search
     * query change, each start their own coroutine.
     */
    public final void loadContacts() {
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new ContactInitCoroutine(this, null));
    }

    /**
     * Starts ContactInfoActivity with the contact under the app_contact extra using plain
     * startActivity, so no result comes back to this fragment, and then logs a contact_info
     * analytics event.
     */
    public final void openContactInfo(Contact contact) {
        Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }

        Intent intent = new Intent(context, ContactInfoActivity.class);
        intent.putExtra("app_contact", contact);

        context.startActivity(intent);

        // Log analytics
        Context context1 = mContext;
        if (context1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "contact_info");
        FirebaseAnalytics.getInstance(context1).logEvent("contact_info", bundle);
    }

    /**
     * Removes the observer before calling super. mContext is set in onAttach, so the throw path is
     * reached only if the fragment was never attached, and in that case super.onDestroy is
     * skipped.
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
