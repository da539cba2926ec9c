package app.listeners;

import com.selmevo.contacts.dialer.activities.CallButtonActivity;

public final class ActivityResultHandler2 implements e.b_2 {
    public final Object activity;

    public ActivityResultHandler2(Object obj) {
        this.activity = obj;
    }

    @Override
    public void a(Object obj) {
        CallButtonActivity callButtonActivity = (CallButtonActivity) this.activity;
        e.a_2 activityResult = (e.a_2) obj;
        int i = CallButtonActivity.DEFAULT_INDEX;
        O7.j_2.e(activityResult, "it");
        // The saved position is restored only when w is -1. Any other value leaves the selection
        // unchanged.
        if (activityResult.w == -1) {
            callButtonActivity.selectSavedPosition();
        }
    }
}
