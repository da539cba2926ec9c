// Material library internals: MaterialDatePicker's header-toggle click, the default branch of ViewClickListener (merged by R8); out of the build.
package app.dialer.fragments;

import com.google.android.material.datepicker.MaterialDatePicker;

/**
 * Sets the confirm button from the selector's completeness first, then flips the toggle. inputMode
 * 1 becomes 0 and any other value becomes 1. The description and picker fragment are then rebuilt
 * for the new mode.
 */
final class ViewClickListenerLibrary {

    static void onHeaderToggleClick(Object target) {
                MaterialDatePicker picker = (MaterialDatePicker) target;
                picker.confirmButton.setEnabled(picker.getDateSelector().isSelectionComplete());
                picker.headerToggleButton.toggle();
                picker.inputMode = picker.inputMode == 1 ? 0 : 1;
                picker.updateToggleContentDescription(picker.headerToggleButton);
                picker.startPickerFragment();
    }
}
