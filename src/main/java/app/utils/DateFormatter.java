package app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ISO-8601 text for dates in UTC (e.g. 2024-05-01T10:15:30.123Z): session start dates and date attributes.
 */
public final class DateFormatter {
    /**
     * The 'Z' is a literal letter, so the text is only correct because formatOf sets the zone to
     * UTC.
     */
    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    // Tried in order when reading: with milliseconds, without, with a zone offset, date only.
    private static final String[] PARSE_FORMATS = {
            FORMAT,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd"
    };

    private DateFormatter() {
    }

    /**
     * A new formatter per call, because SimpleDateFormat is not thread-safe. Non-lenient parsing
     * rejects values such as month 13.
     */
    private static SimpleDateFormat formatOf(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    public static String format(Date date) {
        return formatOf(FORMAT).format(date);
    }

    // Throws IllegalArgumentException when the text is in none of the known forms.
    public static Date parse(String text) {
        // A null text throws NullPointerException here. Surrounding whitespace is ignored.
        String value = text.trim();
        // parse() accepts a matching prefix, so the longer forms must come before "yyyy-MM-dd".
        for (String pattern : PARSE_FORMATS) {
            try {
                return formatOf(pattern).parse(value);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        throw new IllegalArgumentException("Not an ISO-8601 date: " + text);
    }
}
