/*
 * Reports one dimension of the calendar's LIJJLLII view for both slots of the size array: its
 * width when the stored orientation is 0, and its height otherwise.
 */
package app.core;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarSizeCalculator extends ArraySizeProvider {
    public final MaterialCalendar calendar;
    public final int orientation;

    public CalendarSizeCalculator(MaterialCalendar calendar, int peekCount, int orientation) {
        super(peekCount);
        this.calendar = calendar;
        this.orientation = orientation;
    }

    @Override
    public final void calculateSize(ViewLayoutInfo orientation, int[] dimensionSize) {
        // This tests the orientation field set at construction. The array must have at least two
        // slots, and any nonzero value falls through to the height branch.
        if (this.orientation == 0) {
            dimensionSize[0] = this.calendar.LIJJLLII.getWidth();
            dimensionSize[1] = this.calendar.LIJJLLII.getWidth();
            return;
        }
        dimensionSize[0] = this.calendar.LIJJLLII.getHeight();
        dimensionSize[1] = this.calendar.LIJJLLII.getHeight();
    }
}
