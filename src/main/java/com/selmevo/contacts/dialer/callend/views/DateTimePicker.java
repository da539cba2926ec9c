/*
 * The constructor builds the three WheelPicker columns, each with its range-sync listener, and
 * fills them through setDate. setDate resets baseDay to local midnight, relabels every wheel and
 * puts each selection in the middle copy of its labels. getDate reads the selections back by
 * subtracting each window start and applies the offsets to baseDay. baseDay and the nine start,
 * end and step fields are the state the wheels and their listeners share.
 */
package com.selmevo.contacts.dialer.callend.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The reminder's date and time: three wheels for the day (counted from the day given to setDate),
 * the hour and the minute. Each wheel repeats its labels a few times so it can be turned past the
 * last label; the wheel's start..end window is the run of labels the selection is in, and its step
 * is the number of labels. The Wheel*RangeSyncListener classes move the window with the selection,
 * so a wheel's value is its selected position less the window start.
 */
public class DateTimePicker extends LinearLayout {
    /**
     * The day wheel covers 365 days from baseDay, offsets 0 to 364.
     */
    public static final int DAYS = 365;
    /**
     * Each label list is laid out three times, so the middle copy begins at index step and has a
     * full copy on each side.
     */
    public static final int REPEATS = 3;

    public final WheelPicker firstWheel;
    public final WheelPicker secondWheel;
    public final WheelPicker thirdWheel;
    /**
     * setDate sets the day window to 365, 729 and 365: the middle copy of the day labels.
     */
    public int firstWheelStart;
    public int firstWheelEnd;
    public int firstWheelStep;
    public int secondWheelStart;
    public int secondWheelEnd;
    public int secondWheelStep;
    public int thirdWheelStart;
    public int thirdWheelEnd;
    public int thirdWheelStep;
    // Midnight of the day the first wheel counts from
    public final Calendar baseDay = Calendar.getInstance();

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each listener is built with this picker and bound to its own wheel, in column order:
        // day, hour, minute.
        firstWheel = addWheel(context, new WheelRangeSyncListener(this));
        secondWheel = addWheel(context, new SecondWheelRangeSyncListener(this));
        thirdWheel = addWheel(context, new ThirdWheelRangeSyncListener(this));
        // Until a caller sets another time, the wheels show today, the current hour and the
        // current minute.
        setDate(System.currentTimeMillis());
    }

    private WheelPicker addWheel(Context context, final WheelPicker.b_2 rangeSync) {
        WheelPicker wheel = new WheelPicker(context);
        wheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                rangeSync.a(position);
                rangeSync.b();
            }
        });
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        return wheel;
    }

    /** Shows the day, hour and minute of timeMillis; the day wheel then counts from that day. */
    public void setDate(long timeMillis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        baseDay.setTimeInMillis(timeMillis);
        // Clearing the time parts makes baseDay local midnight, so getDate can set the hour and
        // minute on it and the seconds come out as 0.
        baseDay.set(Calendar.HOUR_OF_DAY, 0);
        baseDay.set(Calendar.MINUTE, 0);
        baseDay.set(Calendar.SECOND, 0);
        baseDay.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE, d MMM", Locale.getDefault());
        Calendar day = (Calendar) baseDay.clone();
        List<String> days = new ArrayList<>();
        for (int i = 0; i < DAYS; i++) {
            days.add(dayFormat.format(day.getTime()));
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        firstWheelStep = DAYS;
        firstWheelStart = DAYS;
        firstWheelEnd = firstWheelStart + DAYS - 1;
        // The day selection lands at position 365, offset 0, which is the given day itself.
        fill(firstWheel, days, firstWheelStart);

        secondWheelStep = 24;
        secondWheelStart = 24;
        secondWheelEnd = secondWheelStart + 24 - 1;
        // Example: 14:37 selects hour position 24 + 14 = 38 and minute position 60 + 37 = 97.
        fill(secondWheel, numbers(24), secondWheelStart + time.get(Calendar.HOUR_OF_DAY));

        thirdWheelStep = 60;
        thirdWheelStart = 60;
        thirdWheelEnd = thirdWheelStart + 60 - 1;
        fill(thirdWheel, numbers(60), thirdWheelStart + time.get(Calendar.MINUTE));
    }

    /** The chosen day, hour and minute in milliseconds, at second 0. */
    public long getDate() {
        Calendar date = (Calendar) baseDay.clone();
        // The reverse of setDate, with the windows as setDate left them: position 38 less start 24
        // gives hour 14, and day position 367 less 365 adds 2 days to baseDay.
        date.add(Calendar.DAY_OF_YEAR, firstWheel.getSelectedItemPosition() - firstWheelStart);
        date.set(Calendar.HOUR_OF_DAY, secondWheel.getSelectedItemPosition() - secondWheelStart);
        date.set(Calendar.MINUTE, thirdWheel.getSelectedItemPosition() - thirdWheelStart);
        return date.getTimeInMillis();
    }

    private static List<String> numbers(int count) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Zero-padded in the default locale, giving "00" to "23" for the hours and "00" to
            // "59" for the minutes.
            labels.add(String.format(Locale.getDefault(), "%02d", i));
        }
        return labels;
    }

    private static void fill(WheelPicker wheel, List<String> labels, int position) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < REPEATS; i++) {
            data.addAll(labels);
        }
        wheel.setData(data);
        wheel.setSelectedItemPosition(position);
    }
}
