// Material Components internal (ClearTextEndIconDelegate's clear-text click) merged by R8 into DialerClickListener; kept out of the build.
import com.google.android.material.textfield.ClearTextEndIconDelegate;
            /**
             * Branch 3 takes obj as a ClearTextEndIconDelegate and empties its EditText.
             */
            case 3:
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) obj;
                EditText editText = delegate.editText;
                // With no field, the click does nothing, not even refreshIconState(). A null Editable
                // skips clearing, but refreshIconState() still runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // Clears the Editable in place instead of setting new text, so the field
                        // keeps the same Editable.
                        text.clear();
                    }
                    // Runs after the clear, so the icon state is worked out from the now empty
                    // text.
                    delegate.refreshIconState();
                    return;
                }
                return;
