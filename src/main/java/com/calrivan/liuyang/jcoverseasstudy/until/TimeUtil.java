package com.calrivan.liuyang.jcoverseasstudy.until;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Formats a time in milliseconds with the given pattern, e.g. "MM-dd HH:mm".
     */
    public static String getDateToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }
}
