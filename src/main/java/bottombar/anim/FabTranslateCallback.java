/*
 * Floating action button callback: when a runs, it sets the button's translationX to
 * bar.C(anchorIndex), then passes a new FabShowDoneCallback and true to fab.n. Bar and index are
 * fixed at construction.
 */
package bottombar.anim;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslateCallback extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    public final int anchorIndex;

    public FabTranslateCallback(BottomAppBar bar, int anchorIndex) {
        this.bar = bar;
        this.anchorIndex = anchorIndex;
    }

    @Override
    public final void a(FloatingActionButton fab) {
        fab.setTranslationX(bar.C(anchorIndex));
        fab.n(new FabShowDoneCallback(), true);
    }
}
