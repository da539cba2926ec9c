/*
 * Keeps the second wheel's start and end bounds on a DateTimePicker following a reported value,
 * moving both by secondWheelStep toward the side the value left.
 */
package com.selmevo.contacts.dialer.callend.views;

import com.aigestudio.wheelpicker.WheelPicker;

public final class SecondWheelRangeSyncListener implements WheelPicker.b_2 {
    public final DateTimePicker picker;

    public SecondWheelRangeSyncListener(DateTimePicker picker) {
        super();
        this.picker = picker;
    }

    // Shifts the second wheel's range by one step when the selection leaves it
    @Override
    public void a(int data) {
        // Only one step per call: with start 0, end 59, step 60 and data 130, the bounds become 60
        // and 119, which still fall short of the data.
        if (data > picker.secondWheelEnd) {
            picker.secondWheelEnd += picker.secondWheelStep;
            picker.secondWheelStart += picker.secondWheelStep;
        } else if (data < picker.secondWheelStart) {
            picker.secondWheelEnd -= picker.secondWheelStep;
            picker.secondWheelStart -= picker.secondWheelStep;
        }
    }

    @Override
    public void b() {}
}
