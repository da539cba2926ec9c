/*
 * Maps each newly selected tab to the pager page with the same index; unselecting or reselecting a
 * tab leaves the pager where it is.
 */
package callend;

import com.google.android.material.tabs.TabLayout;
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity;

/**
 * Turns the call-ended screen's pager to the page of the tab the user picks.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final CallEndedActivity activity;

    public TabSelectedListener(CallEndedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The one-argument setCurrentItem scrolls smoothly to the page.
        activity.getBinding().viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
