package app.listeners;

import android.view.View;

/**
 * Attaching it makes a view clickable, so taps stop there and do nothing.
 */
public final class SetCallButtonClickListener implements View.OnClickListener {

    // Default constructor
    public SetCallButtonClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // Consumes the click without any action
    }
}
