package com.symetro.activity.util;

import java.util.Locale;

import timber.log.Timber;

/**
 * Converts between milliseconds and the API's playback time strings: "m:ss", or "h:mm:ss" from
 * one hour on (e.g. "5:32", "1:02:05").
 */
public class DurationUtils {

    public static String getDurationStringFromMillis(int millis) {
        long totalSeconds = Math.max(millis, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Reads "s", "m:ss" or "h:mm:ss"; null, empty or unreadable strings give 0.
     */
    public static long getDurationInMillisFromString(String duration) {
        if (StrUtils.empty(duration))
            return 0;
        long seconds = 0;
        try {
            for (String part : duration.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            Timber.e(e, "Unreadable duration: %s", duration);
            return 0;
        }
        return seconds * 1000;
    }
}
