/*
 * Parses and formats dates in the yyyy/MM/dd pattern with the Taiwan locale in a fixed GMT+8 zone.
 * Each call builds its own SimpleDateFormat, so no formatter is shared between threads.
 */
package app.biometric;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateUtils {
    /**
     * A fixed eight-hour offset with no daylight-saving rules; every method parses and formats in
     * it.
     */
    public static final TimeZone taipeiZone = TimeZone.getTimeZone("GMT+8:00");

    public static Date parseDate(String dateStr) {
        // Returns null for null input or for text that fails to parse. Parsing is lenient and
        // reads only a leading date, so an out-of-range month rolls over and trailing text is
        // ignored.
        if (dateStr != null) {
            try {
                DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
                sdf.setTimeZone(taipeiZone);
                return sdf.parse(dateStr);
            } catch (Exception ignored) {
                //date format error
            }
        }
        return null;
    }

    public static String formatDate(Date date) {
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
        sdf.setTimeZone(taipeiZone);
        // A null date throws NullPointerException.
        return sdf.format(date);
    }

    public static long parseTimeMillis(String dateStr) {
        // Null or unparseable text gives 0, which cannot be told apart from the epoch instant.
        long time = 0;
        if (dateStr != null) {
            try {
                DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
                sdf.setTimeZone(taipeiZone);
                Date date = sdf.parse(dateStr);
                time = date.getTime();
            } catch (Exception ignored) {
                //date format error
            }
        }
        return time;
    }

    /** True when the text is a date in the yyyy/MM/dd form. */
    public static boolean isValid(String dateStr) {
        if (dateStr == null) {
            return false;
        }
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
        sdf.setTimeZone(taipeiZone);
        // Strict parsing, plus the check that the parse used the whole string, rejects the
        // rolled-over fields and trailing text that parseDate accepts.
        sdf.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        return sdf.parse(dateStr, pos) != null && pos.getIndex() == dateStr.length();
    }
    public static String format(Date date) { return formatDate(date); }
}
