/*
 * Passes the context and theme resource straight to AppCompatDialog and adds no behaviour of its
 * own.
 */
package app.dialogs;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The app's plain dialog (an AppCompatDialog with the given theme, 0 for the default).
 */
public class ThemeDialog extends AppCompatDialog {
    public ThemeDialog(Context context, int theme) {
        super(context, theme);
    }
}
