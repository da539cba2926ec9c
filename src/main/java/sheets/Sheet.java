/*
 * A BottomSheetDialog on the given context whose close() only calls dismiss(), giving click
 * handlers one named method that hides the sheet.
 */
package sheets;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet whose close button is wired with ActivityActionClickListener(1, sheet); close()
 * dismisses it.
 */
public class Sheet extends BottomSheetDialog {
    public Sheet(Context context) {
        super(context);
    }

    public final void close() {
        dismiss();
    }
}
