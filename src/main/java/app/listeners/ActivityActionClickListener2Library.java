// Material library internals: PasswordToggleEndIconDelegate's click, case 4 of ActivityActionClickListener2 (merged by R8); out of the build.
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

final class ActivityActionClickListener2Library {

  /**
   * The target must be a PasswordToggleEndIconDelegate. The switch is on a constant, so it always
   * takes case 4.
   */
  static void onPasswordToggleClick(Object target) {
    switch (4) {
      case 4: {
        PasswordToggleEndIconDelegate passwordToggle = (PasswordToggleEndIconDelegate) target;
        TextView textView = passwordToggle.editText;
        // Without a text field the click does nothing.
        if (textView != null) {
          // The caret position is read before the transformation changes and restored afterwards;
          // -1 means no selection and is not restored.
          int selectionEnd = textView.getSelectionEnd();
          // The field is read again here. A null value fails the instanceof test and falls to the
          // else branch.
          TextView textView2 = passwordToggle.editText;
          // A password transformation is removed; anything else, including none, is replaced by
          // one.
          if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            passwordToggle.editText.setTransformationMethod(null);
          } else {
            passwordToggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          if (selectionEnd >= 0) {
            // A caret at 5 before the toggle is put back at 5 after the transformation changes.
            passwordToggle.editText.setSelection(selectionEnd);
          }
          // The icon is refreshed only after the transformation has changed, so it shows the new
          // visibility.
          passwordToggle.refreshIconState();
          break;
        }
        // Reached only when editText is null, and then nothing changes.
        break;
      }
    }
  }
}
