package com.talnono.dhakad.storage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns the server's "yyyy-MM-dd HH:mm:ss" timestamps into display text. A value that does not
 * parse is shown as it came.
 */
public class DateFormatter {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** A post's or comment's time, e.g. "15 Aug 2026, 02:30 PM". */
    public static String formatDate(String timestamp) {
        return reformat(timestamp, "dd MMM yyyy, hh:mm a");
    }

    /** A date without its time, e.g. a date of birth: "15 Aug 1995". */
    public static String formatDateIst(String timestamp) {
        return reformat(timestamp, "dd MMM yyyy");
    }

    private static String reformat(String timestamp, String displayFormat) {
        if (timestamp == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(displayFormat, Locale.ENGLISH)
                    .format(new SimpleDateFormat(SERVER_FORMAT, Locale.ENGLISH).parse(timestamp));
        } catch (ParseException e) {
            return timestamp;
        }
    }
}
