package com.BrineZa.Sleep.utils;

import java.util.Locale;

public class Utils {

    /**
     * Formats a duration as hours, minutes and seconds: 3,845,000 ms reads 01:04:05.
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
