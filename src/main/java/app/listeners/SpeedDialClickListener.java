package app.listeners;

import android.view.View;

/**
 * A view given this listener becomes clickable but reacts to nothing.
 */
public final class SpeedDialClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Consumes the click without any action.
    }
}
