package com.pelnetro.linksyctc.utils.image;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatter {

    public static boolean isSameDay(Calendar target, Calendar calendar) {
        return target.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && target.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Compares the week number from the default Calendar locale. Late December can already be week
     * 1, so the calendar year is not compared; a number comes again only about a year later, so
     * less than eight days apart (a week plus slack for a clock change) tells the same week.
     */
    public static boolean isSameWeek(Calendar target, Calendar calendar) {
        return Math.abs(target.getTimeInMillis() - calendar.getTimeInMillis()) < 8 * 24 * 3600 * 1000L
                && target.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public static boolean isSameMonth(Calendar target, Calendar calendar) {
        return target.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && target.get(Calendar.MONTH) == calendar.get(Calendar.MONTH);
    }

    /**
     * Buckets a millisecond timestamp into today, this week or this month, else "yyyy/MM". The
     * checks go from narrowest to widest, so a time today never reports "本周".
     */
    public static String formatDate(long timestamp) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        boolean isSameDay = isSameDay(now, calendar);
        if (isSameDay) {
            return "今天";
        }

        boolean isSameWeek = isSameWeek(now, calendar);
        if (isSameWeek) {
            return "本周";
        }

        boolean isSameMonth = isSameMonth(now, calendar);
        if (isSameMonth) {
            return "本月";
        }

        // Uses the default locale and time zone, like the Calendar values above.
        return new SimpleDateFormat("yyyy/MM").format(new Date(timestamp));
    }

}
