package com.brireno.moneyfeed.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as the screens show them.
 */
public class DoDate {

    /** Today as yyyy-MM-dd. */
    public static String getLocalDate() {
        // SimpleDateFormat is not thread-safe, so each call makes its own. The device's time zone
        // applies.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A record's time in milliseconds as its date, yyyy-MM-dd. */
    public static String getTime2(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
