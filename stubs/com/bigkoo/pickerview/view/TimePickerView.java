// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): picks a date/time with one column per
// field switched on by the type (year, month, day, hour, minute, second), kept within the range
// (default 1900-01-01 to 2100-12-31); starts at the given date, or now.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] SUFFIXES = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar current = Calendar.getInstance();
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Column[] columns = new Column[FIELDS.length];
    private final int[] mins = new int[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.startDate != null) {
            start.setTimeInMillis(options.startDate.getTimeInMillis());
        } else {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (options.endDate != null) {
            end.setTimeInMillis(options.endDate.getTimeInMillis());
        } else {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                columns[i] = new Column();
            }
        }
        setDate(options.date);
        setTitleText(options.titleText);
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        refresh();
    }

    /** Keeps every field within its range (given the fields above it) and refills the columns. */
    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = sameAbove(start, i) ? start.get(field) : current.getActualMinimum(field);
            int max = sameAbove(end, i) ? end.get(field) : current.getActualMaximum(field);
            mins[i] = min;
            setField(i, Math.max(min, Math.min(max, current.get(field))));
            if (columns[i] != null) {
                List<String> labels = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    labels.add((field == Calendar.MONTH ? v + 1 : v) + SUFFIXES[i]);
                }
                columns[i].setItems(labels, current.get(field) - min);
            }
        }
    }

    private boolean sameAbove(Calendar bound, int index) {
        for (int i = 0; i < index; i++) {
            if (bound.get(FIELDS[i]) != current.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    /** Sets one field; a day past the end of a newly chosen month becomes the month's last day. */
    private void setField(int index, int value) {
        int day = current.get(Calendar.DAY_OF_MONTH);
        if (index < 2) {
            current.set(Calendar.DAY_OF_MONTH, 1);
        }
        current.set(FIELDS[index], value);
        if (index < 2) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    @Override
    protected void onColumnPicked(Column column) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (columns[i] == column) {
                setField(i, mins[i] + column.getSelected());
            }
        }
        refresh();
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), v);
        }
    }
}
