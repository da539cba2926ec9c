package app.listeners;

import com.selmevo.contacts.dialer.activities.MainActivity;

/**
 * Accepts an activity result and takes no action on it.
 */
public final class EmptyResultCallback implements e.b_2 {

    @Override
    public final void a(Object obj) {
        e.a_2 activityResult = (e.a_2) obj;
        String str = MainActivity.currentFragmentName;
        O7.j_2.e(activityResult, "it");
    }
}
