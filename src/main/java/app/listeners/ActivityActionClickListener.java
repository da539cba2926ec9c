/*
 * A click listener whose action code picks what a tap does, with target cast to the type that
 * action needs. Code 0 applies a language choice and 1 closes a sheet.
 */
package app.listeners;

import android.view.View;

import app.dialer.fragments.RecentCallsFragment;
import com.selmevo.contacts.dialer.activities.LanguageActivity;
import sheets.Sheet;

public final class ActivityActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActivityActionClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((LanguageActivity) this.target).applySelectedLanguage();
                break;
            case 1:
                ((Sheet) this.target).close();
                break;
            // Any code other than 0 or 1 lands here and re-runs the fragment's current filter, so
            // target must then be a RecentCallsFragment.
            default: {
                RecentCallsFragment fragment = (RecentCallsFragment) this.target;
                fragment.applyFilter(fragment.currentFilter);
                break;
            }
        }
    }
}
