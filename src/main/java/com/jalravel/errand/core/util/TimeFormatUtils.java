package com.jalravel.errand.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Duration text for the waiting / route labels and date parse / format for list rows.
 */
public final class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    /**
     * Formats a duration in milliseconds as hours and minutes, for example 3900000 gives
     * "1小时5分钟". With showSeconds the remaining seconds are added ("1分钟5秒", "45秒");
     * without it a duration under a minute gives "0分钟". Negative values count as 0.
     */
    public static String formatDuration(long millis, boolean showSeconds) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append("小时");
        }
        if (minutes > 0 || (!showSeconds && hours == 0)) {
            builder.append(minutes).append("分钟");
        }
        if (showSeconds && (seconds > 0 || builder.length() == 0)) {
            builder.append(seconds).append("秒");
        }
        return builder.toString();
    }

    /**
     * Parses text with the given SimpleDateFormat pattern; null when text is empty or does not
     * match.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Formats a date with the given pattern; an empty string for a null date.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
