/*
 * Turns a weekday and a clock time into epoch millis in the default time zone, looking back from
 * today to that weekday; rangeFor pairs two such times.
 */
package X;

import java.util.Calendar;

import kotlin.Pair;

/**
 * Scheduled-break times. Days are Calendar.DAY_OF_WEEK values (1 = Sunday); a day always means its
 * latest date that is not after today.
 */
public final class DowntimeHelper {
    private DowntimeHelper() {
    }

    /** The day of the week daysAgo days before today. */
    public static int dayOfWeek(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls across the ends of weeks, months and years; for example, daysAgo 1 on
        // a Sunday (1) gives Saturday (7).
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** hour:minute on the latest date that falls on calendarDay. */
    public static long toMillis(int calendarDay, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Adding 7 keeps the result non-negative for days 1 to 7. For example, with today
        // Wednesday (4) and calendarDay Monday (2), it goes back 2 days; the same day gives 0.
        int back = (calendar.get(Calendar.DAY_OF_WEEK) - calendarDay + 7) % 7;
        calendar.add(Calendar.DAY_OF_YEAR, -back);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The rule's window starting on calendarDay; an end not after the start falls on the next day. */
    public static Pair<Long, Long> rangeFor(int calendarDay, DowntimeRule rule) {
        long start = toMillis(calendarDay, rule.startHour, rule.startMinute);
        long end = toMillis(calendarDay, rule.endHour, rule.endMinute);
        // For example, 22:00 to 06:00 moves the end 86,400,000 ms forward to the next morning;
        // equal times give a full day.
        if (end <= start) {
            end += 24L * 60 * 60 * 1000;
        }
        return new Pair<>(start, end);
    }
}
