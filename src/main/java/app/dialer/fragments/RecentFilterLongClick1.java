/*
 * Handles a long press by passing "1" to assignSpeedDial on the KeypadFragment given at
 * construction.
 */
package app.dialer.fragments;

import android.view.View;

public final class RecentFilterLongClick1 implements View.OnLongClickListener {
    
    public final KeypadFragment fragment;
    
    public RecentFilterLongClick1(KeypadFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final boolean onLongClick(View v) {
        fragment.assignSpeedDial("1");
        // Returning true marks the long press as consumed.
        return true;
    }
}
