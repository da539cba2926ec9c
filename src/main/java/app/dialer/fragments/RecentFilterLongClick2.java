/*
 * Handles a long press by passing "2" to assignSpeedDial on the KeypadFragment given at
 * construction.
 */
package app.dialer.fragments;

import android.view.View;

public final class RecentFilterLongClick2 implements View.OnLongClickListener {
    
    public final KeypadFragment fragment;
    
    public RecentFilterLongClick2(KeypadFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final boolean onLongClick(View view) {
        fragment.assignSpeedDial("2");
        // Returning true marks the long press as consumed.
        return true;
    }
}
