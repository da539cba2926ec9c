/*
 * Runnable holding one of two UI tasks chosen by classId. With 0 it starts a
 * SmallNativeAdPreloader preload for the Context target. With any other value it shows the soft
 * keyboard for the View target.
 */
package ads.preload;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class UiTask implements Runnable {
    public final int classId;
    public final Object target;

    public UiTask(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                Context context = (Context) this.target;
                SmallNativeAdPreloader.instance.preload(context);
                return;
            default:
                View view = (View) this.target;
                // The flag 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
        }
    }
}
