/*
 * Serves both as an activity-result callback and as a side-bar letter listener for three screens.
 * The constructor fixes kind and target. onActivityResult switches on kind for the dialer-role and
 * gallery results, while onLetterChanged always treats target as the contact fragment. The two
 * final fields are all the state these calls share.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.contacts.DialerUtils;
import app.contacts.model.Contact;
import app.dialer.fragments.ContactFragment;

import com.selmevo.contacts.dialer.activities.DialerActivity;
import com.selmevo.contacts.dialer.activities.WallpaperActivity;
import com.selmevo.contacts.dialer.views.SideBarView;

import java.util.List;

/**
 * Three callbacks merged into one class; kind picks the one, and target is cast to match it:
 * 0 DialerActivity's default-dialer request result, 1 WallpaperActivity's gallery pick (a Uri),
 * 2 ContactFragment's side bar letter.
 */
public final class ContactSideBarListener implements SideBarView.OnTouchLetterChangeListener, ActivityResultCallback {
    /**
     * Read only by onActivityResult, where any value other than 0 or 1 does nothing;
     * onLetterChanged never looks at it.
     */
    public final int kind;
    /**
     * Cast on each callback, so a target that does not match kind throws ClassCastException then,
     * not at construction.
     */
    public final Object target;

    public ContactSideBarListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0: {
                // The result itself is not read: once the app is the default dialer, the
                // permission check runs and places the call.
                DialerActivity activity = (DialerActivity) target;
                if (DialerUtils.isDefaultDialer(activity)) {
                    activity.checkPermissions();
                }
                break;
            }
            case 1: {
                // The image picked from the gallery opens its preview; a cancelled pick (null)
                // does nothing.
                WallpaperActivity activity = (WallpaperActivity) target;
                if (result != null) {
                    // A Uri's toString() gives its full string form, which launchSetWallpaper
                    // receives.
                    activity.launchSetWallpaper(result.toString());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onLetterChanged(String letter) {
        // Scrolls the list so the first contact filed under the letter is at the top
        ContactFragment fragment = (ContactFragment) target;
        List<Contact> contacts = fragment.contacts;
        for (int i = 0; i < contacts.size(); i++) {
            // Case is ignored, so touching "a" matches a contact whose firstChar is "A". Only the
            // first match in list order counts; with no match the list stays where it is.
            if (contacts.get(i).firstChar.equalsIgnoreCase(letter)) {
                // The recycler must use a LinearLayoutManager, or this cast throws.
                LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.binding.recyclerViewContacts.getLayoutManager();
                // An offset of 0 puts row i flush with the top, where scrollToPosition would only
                // bring it into view.
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
