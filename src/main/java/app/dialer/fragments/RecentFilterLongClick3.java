/*
 * Handles a long press by passing "3" to assignSpeedDial on the KeypadFragment given at
 * construction.
 */
package app.dialer.fragments;

import android.view.View;

public final class RecentFilterLongClick3 implements View.OnLongClickListener {
    
    public final KeypadFragment fragment;
    
    public RecentFilterLongClick3(KeypadFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final boolean onLongClick(View view) {
        fragment.assignSpeedDial("3");
        // Returning true marks the long press as consumed.
        return true;
    }
}
