/*
 * Shared click handler in which id picks one of several actions on target, and argument supplies
 * the value that action needs. Id 0 closes a dialog and opens the contact picker through the flash
 * activity's launcher. Ids 1 and any id above 2 hand the bound contact or list item to the
 * adapter's listener callback. Id 2 looks up the clicked row's item from the holder's current
 * position.
 */
package app.listeners;

import androidx.activity.result.ActivityResultLauncher;

import android.content.Intent;
import android.view.View;

import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;
import com.selmevo.contacts.dialer.activities.SelectContactActivity;

import app.adapters.ClickableListAdapter;
import app.contacts.list.ContactsAdapter2;
import app.contacts.model.Contact;
import app.contacts.model.ListItem;
import app.dialogs.ThemeDialog;
import app.lists.ListItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    /**
     * Per-action value that matches id: the flash activity, the bound Contact, the ViewHolder, or
     * the ListItem.
     */
    public final Object argument;

    public ChoiceClickListener(Object obj, int i, Object obj2) {
        this.id = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ThemeDialog dialog = (ThemeDialog) obj2;
                FlashOnCallActivity flashOnCallActivity = (FlashOnCallActivity) obj;
                // The dialog is dismissed before the launcher is checked, so it closes even when
                // the launcher is unset and an error follows.
                dialog.dismiss();
                ActivityResultLauncher activityResultLauncher = flashOnCallActivity.permissionLauncher;
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(new Intent(flashOnCallActivity, SelectContactActivity.class));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityResultLauncher");
                    throw null;
                }
            case 1:
                ContactsAdapter2 contactsAdapter2 = (ContactsAdapter2) obj2;
                Contact contact = (Contact) obj;
                contactsAdapter2.listener.invoke(contact);
                return;
            case 2:
                ClickableListAdapter adapter = (ClickableListAdapter) obj2;
                ClickableListAdapter.ViewHolder holder = (ClickableListAdapter.ViewHolder) obj;
                // The position is read at click time rather than at bind time. The item looked up
                // therefore matches the row's current place in the list, even after earlier rows
                // moved.
                adapter.listener.invoke(adapter.items.get(holder.getBindingAdapterPosition()));
                return;
            default:
                ListItemAdapter listItemAdapter = (ListItemAdapter) obj2;
                ListItem item = (ListItem) obj;
                listItemAdapter.listener.invoke(item);
                return;
        }
    }
}
