/*
 * Pairs with TabSelectedListener: a tap selects a tab, which moves the pager, whose onPageSelected
 * then finds that tab already selected and stops, so the two callbacks do not loop; a swipe runs
 * the other way and selects the matching tab.
 */
package callend;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity;

/**
 * Keeps the call-ended screen's tab row on the page the pager shows (swipes and setCurrentItem).
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final CallEndedActivity activity;

    public PageChangeListener(CallEndedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = activity.getBinding().tabLayout;
        // getTabAt returns null for a position with no tab, and then nothing is selected.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        // Selecting the tab that is already selected does nothing.
        if (tab != null && !tab.isSelected()) {
            tabLayout.selectTab(tab);
        }
    }
}
