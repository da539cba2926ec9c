/*
 * Keeps the first wheel's start and end bounds on a DateTimePicker following a reported value,
 * moving both by firstWheelStep toward the side the value left.
 */
package com.selmevo.contacts.dialer.callend.views;

import com.aigestudio.wheelpicker.WheelPicker;

public final class WheelRangeSyncListener implements WheelPicker.b_2 {

    public final DateTimePicker picker;

    public WheelRangeSyncListener(DateTimePicker picker) {
        this.picker = picker;
    }

    // Shifts the first wheel's range by one step when the selection leaves it
    @Override
    public void a(int data) {
        // Only one step per call: with start 10, end 19, step 10 and data 5, the bounds become 0
        // and 9; a value inside the range changes nothing.
        if (data > picker.firstWheelEnd) {
            picker.firstWheelEnd += picker.firstWheelStep;
            picker.firstWheelStart += picker.firstWheelStep;
        } else if (data < picker.firstWheelStart) {
            picker.firstWheelEnd -= picker.firstWheelStep;
            picker.firstWheelStart -= picker.firstWheelStep;
        }
    }

    @Override
    public void b() {}
}
