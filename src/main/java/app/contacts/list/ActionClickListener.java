/*
 * Dispatches a click to one of three behaviours chosen by classId, casting target and data to the
 * types each case expects. Case 0 hands a Contact to an AlphabetIndexedContactAdapter's
 * clickListener. Case 1 either passes a recent call's number to a DialerUtils helper or shows a
 * popup list of the activity's popup actions placed near the clicked view. Any other id hands a
 * ContactPhone to a ContactPhoneAdapter's primaryActionListener. Callers must pair classId with
 * matching target and data types, or the casts throw ClassCastException.
 */
package app.contacts.list;

import app.adapters.ContactPhoneAdapter;
import app.adapters.PopupActionAdapter;
import app.callend.CallEndedPopupListener;
import app.contacts.DialerUtils;
import app.contacts.model.Contact;
import app.contacts.model.ContactPhone;
import app.contacts.model.RecentCall;

import android.os.Parcelable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; AlphabetIndexedContactAdapter binds its rows with 0.
     */
    public final int classId;
    public final Object target;
    public final Parcelable data;

    public ActionClickListener(Object target, Parcelable data, int classId) {
        this.classId = classId;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        switch (classId) {
            case 0: {
                AlphabetIndexedContactAdapter adapter = (AlphabetIndexedContactAdapter) this.target;
                Contact contact = (Contact) this.data;
                adapter.clickListener.invoke(contact);
                return;
            }
            case 1: {
                CallEndedActivity activity = (CallEndedActivity) this.target;
                RecentCall recentCall = (RecentCall) this.data;
                // An empty action list skips the popup and goes straight to the DialerUtils
                // helper.
                if (activity.popupActions.isEmpty()) {
                    DialerUtils.openWhatsApp(activity, recentCall.number);
                } else {
                    // The clicked view's screen position is needed below, so a null view fails
                    // here first.
                    Intrinsics.checkNotNull(it);
                    View popupView = activity.getLayoutInflater().inflate(2131558591, null);
                    PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);
                    View findViewById = popupView.findViewById(2131362511);
                    RecyclerView recyclerView = (RecyclerView) findViewById;
                    // Each chosen action in the popup goes to a CallEndedPopupListener built
                    // around the same activity.
                    PopupActionAdapter popupActionAdapter = new PopupActionAdapter(activity.popupActions, new CallEndedPopupListener(activity));
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                    recyclerView.setAdapter(popupActionAdapter);
                    int[] location = new int[2];
                    it.getLocationOnScreen(location);
                    // The popup's y is 440 pixels above the view's top on screen; for example, a
                    // view at y 1500 gives 1060.
                    int popupY = location[1] - 440;
                    popupWindow.setElevation(2.0f);
                    // The x offset is the container width plus 90, divided by 4 with integer
                    // division; for example, a width of 1080 gives (1080 + 90) / 4 = 292.
                    popupWindow.showAtLocation(it, 0, (activity.getBinding().container.getWidth() + 90) / 4, popupY);
                }
                return;
            }
            default: {
                ContactPhoneAdapter adapter = (ContactPhoneAdapter) this.target;
                ContactPhone phone = (ContactPhone) this.data;
                adapter.primaryActionListener.invoke(phone);
                return;
            }
        }
    }
}
