package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.callend.fragments.CallEndCardsFragment;
import app.contacts.DialerUtils;
import app.dialer.fragments.ContactFragment;

import com.selmevo.contacts.dialer.activities.CallActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * actionId picks the branch, and target must match its cast. Ids above 2 treat target as a
 * Function0 and just run it.
 */
public final class ShortcutClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    // Constructor to init the variables
    public ShortcutClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Handle click event based on the action type
        switch (actionId) {
            case 0: {
                // Action: Play DTMF '0' tone in the call activity
                CallActivity activity = (CallActivity) target;
                activity.playDtmf('0');
                break;
            }
            case 1: {
                // Action: Launch SMS app
                CallEndCardsFragment fragment = (CallEndCardsFragment) target;

                // Ensure the context is initialized
                Context context = fragment.mContext;
                // This check is outside the try, so a missing context throws instead of being
                // ignored.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }

                // When no messaging app exists, the failure is swallowed and the click shows
                // nothing.
                try {
                    // Create the intent to launch SMS app
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_APP_MESSAGING);
                    // NEW_TASK is required because the context may not be an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Start the activity
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Handle any exceptions quietly
                }
                break;
            }
            case 2: {
                // Action: Add a new contact to the device
                ContactFragment fragment = (ContactFragment) target;

                // Ensure the context is initialized
                Context context = fragment.mContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }

                // Add the contact in the device
                DialerUtils.addContact(context, null);
                break;
            }
            default: {
                // Default action: Invoke the callback
                Function0<Unit> callback = (Function0<Unit>) target;
                callback.invoke();
                break;
            }
        }
    }
}
