/*
 * Dispatches a click by the stored action code. The arms stop the call service, place a call from
 * contact info, dismiss the quick-response dialog, dial "4" on speed dial, or build a bottom sheet
 * listing all keypad contacts. The bottom-sheet arm inflates its layout, checks that each required
 * child exists, and wires an AlphabetIndexedContactAdapter over the fragment's items before
 * showing the sheet. A missing child ends in a NullPointerException that names it.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatDialog;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ContactRowProcessor;
import app.contacts.list.AlphabetIndexedContactAdapter;
import app.contacts.model.Contact;
import app.contacts.model.RecentCall;
import app.dialer.fragments.KeypadFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.QuickResponseActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;

import java.util.ArrayList;

/**
 * Multi-purpose click listener that dispatches on a stored {@code action} id:
 *   case 0 -> stopCallService() on the target CallActivity
 *   case 1 -> contact-info call button: call now (or pick number via dialog)
 *   case 2 -> dismiss the quick-response dialog
 *   case 3 -> speed-dial key "4"
 *   default -> keypad: show all contacts in a bottom sheet
 */
public final class MultiActionClickListener implements View.OnClickListener {
  /**
   * Values 0 to 3 select their arms; any other value is the keypad bottom-sheet arm.
   */
  public final int action;
  public final Object target;

  public MultiActionClickListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0:
        CallActivity.stopCallService((CallActivity) target);
        break;
      case 1: {
        ContactInfoActivity activity = (ContactInfoActivity) target;
        // With several phones the number comes from the "call" dialog; otherwise phoneNumber is
        // assigned first, so the number is in place when callNow runs.
        if (activity.isAppContact) {
          Contact contact = activity.myContact;
          if (contact == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myContact");
            throw null;
          }
          if (contact.myPhones.size() > 1) {
            activity.showActionDialog("call");
          } else {
            Contact contact2 = activity.myContact;
            if (contact2 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("myContact");
              throw null;
            }
            activity.phoneNumber = contact2.myPhones.get(0).number;
            activity.callNow();
          }
        } else {
          // For a number that is not a saved contact, the recent-call number is used; with no
          // recent call, no call is placed.
          RecentCall recentCall = activity.recentCall;
          if (recentCall != null) {
            activity.phoneNumber = recentCall.number;
            activity.callNow();
          }
        }
        break;
      }
      case 2:
        AppCompatDialog dialog = (AppCompatDialog) target;
        int i = QuickResponseActivity.noPosition;
        dialog.dismiss();
        break;
      case 3:
        SpeedDialActivity activity2 = (SpeedDialActivity) target;
        int i2 = SpeedDialActivity.DEFAULT_INDEX;
        activity2.dial("4");
        break;
      default:
        KeypadFragment fragment = (KeypadFragment) target;
        // getLayoutInflater() creates the inflater once and caches it on the fragment for later
        // clicks.
        LayoutInflater inflater = fragment.getLayoutInflater();
        // Inflated without a parent, so the layout root can become the dialog's content view.
        View inflate = inflater.inflate(R.layout.dialog_contacts_all, null, false);
        // missingId always holds the id currently being looked up, so the exception below names
        // the first required child that was absent. For example, if the list is found but the name
        // text is not, the message names allcontacts_name.
        int missingId = R.id.all_contacts_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.all_contacts_list);
        if (recyclerView != null) {
          missingId = R.id.allcontacts_name;
          MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.allcontacts_name);
          if (materialTextView != null) {
            missingId = R.id.divider;
            MaterialDivider materialDivider = (MaterialDivider) ViewBindings.findChildViewById(inflate, R.id.divider);
            if (materialDivider != null) {
              ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
              Context context = fragment.mContext;
              if (context != null) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
                bottomSheetDialog.setContentView(constraintLayout);
                bottomSheetDialog.setCancelable(true);
                ArrayList arrayList = fragment.items;
                // The row processor is given the fragment, the value 1 and this dialog. The
                // adapter groups the fragment's items through it.
                ContactRowProcessor contactRowProcessor = new ContactRowProcessor(fragment, 1, bottomSheetDialog);
                AlphabetIndexedContactAdapter groupedContactAdapter = new AlphabetIndexedContactAdapter(arrayList, contactRowProcessor);
                // mContext is checked a second time here, while the layout manager still uses the
                // context local read earlier.
                if (fragment.mContext != null) {
                  // Orientation 1 is vertical, with the order not reversed.
                  recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
                  recyclerView.setAdapter(groupedContactAdapter);
                  // The sheet is shown only after the adapter is attached.
                  bottomSheetDialog.show();
                  break;
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("mContext");
                  throw null;
                }
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
              }
            }
          }
        }
        // Reached only when a required child view is missing; every successful path breaks out
        // earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
  }
}
