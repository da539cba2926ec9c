/*
 * Stores a kind code and the activity it belongs to, but onClick does nothing with them. Setting
 * this listener on a view makes that view clickable, so the view takes the tap itself and nothing
 * is run.
 */
package screens;

import android.view.View;

import com.selmevo.contacts.dialer.activities.OverlayHintActivity;

/**
 * Click on the hint card of OverlayHintActivity (kind 1). It only takes the click, so tapping the
 * card does not reach contentLayout behind it, whose click closes the hint.
 */
public final class HintClickListener implements View.OnClickListener {
    public final int kind;
    public final OverlayHintActivity activity;

    public HintClickListener(int kind, OverlayHintActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
