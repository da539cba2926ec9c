package bottombar.anim;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Handed to fab.n by FabTranslateCallback, which creates a new instance on each call.
 */
public final class FabShowDoneCallback extends FloatingActionButton.a_2 {
    @Override
    public final void b() {
        // Static field read; the value is not used.
        int i = BottomAppBar.B0;
    }
}
