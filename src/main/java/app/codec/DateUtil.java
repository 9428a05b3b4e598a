/*
 * Parses date strings against a fixed list of SimpleDateFormat patterns and formats dates, all
 * under one shared static locale. parseWithPatterns tries every pattern, keeps each one that
 * parses, and pickMatch chooses among those successes. Instances wrap a Calendar, set once in a
 * constructor, and render it through formatDate.
 */
package app.codec;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

public class DateUtil {
    public static final String DEFAULT_PATTERN = StringTable2.get(0, 19, 61);

    public static final String PATTERN_0 = StringTable2.get(19, 24, 34);
    public static final String PATTERN_1 = StringTable2.get(43, 26, 80);
    public static final String PATTERN_2 = StringTable2.get(69, 19, 18);
    public static final String PATTERN_3 = StringTable2.get(88, 21, 3);
    public static final String PATTERN_19 = StringTable2.get(109, 20, 65);

    static {
        StringTable2.get(129, 18, 75);
        StringTable2.get(147, 24, 24);
    }

    // Patterns tried by parse(String)
    public static final String[] PATTERNS = {
        PATTERN_0,
        PATTERN_1,
        PATTERN_2,
        PATTERN_3,
        DEFAULT_PATTERN,
        StringTable2.get(171, 29, 70),
        StringTable2.get(200, 29, 104),
        StringTable2.get(229, 30, 32),
        StringTable2.get(259, 19, 91),
        StringTable2.get(278, 16, 104),
        StringTable2.get(294, 29, 91),
        StringTable2.get(323, 25, 89),
        StringTable2.get(348, 13, 123),
        StringTable2.get(361, 15, 96),
        StringTable2.get(376, 17, 88),
        StringTable2.get(393, 15, 64),
        StringTable2.get(408, 16, 79),
        StringTable2.get(424, 18, 40),
        StringTable2.get(442, 18, 81),
        PATTERN_19
    };

    /**
     * Shared by every formatting and parsing call in this class, so changing it affects all
     * callers at once.
     */
    public static Locale locale = Locale.US;

    public Calendar calendar;

    public DateUtil() {
        Date now = new Date();
        calendar = null;
        calendar = Calendar.getInstance();
        calendar.setTime(now);
    }

    /**
     * The temporary time zone applies only while the instant is set; restoring savedTz leaves the
     * calendar in its default zone holding the same instant.
     */
    public DateUtil(long millis) {
        calendar = null;
        calendar = Calendar.getInstance();
        TimeZone savedTz = calendar.getTimeZone();

        calendar.setTimeZone(TimeZone.getTimeZone(StringTable2.get(545, 3, 55)));
        calendar.setTime(new Date(millis));

        calendar.setTimeZone(savedTz);
    }

    public static Date parse(String dateString) {
        return parseWithPatterns(dateString, PATTERNS);
    }

    /**
     * patterns and dates are parallel lists built by parseWithPatterns. It scans from the end, so
     * later patterns win over earlier ones. A pattern ending in the 3-character suffix matches a
     * string ending in "Z" when their lengths agree with those removed: a 23-character pattern and
     * a 21-character string both give 20.
     */
    public static Date pickMatch(Vector patterns, Vector dates, String dateString) {
        // An empty list yields null, which makes parseWithPatterns throw.
        if (patterns.size() == 0) {
            return null;
        }
        for (int i = patterns.size() - 1; i >= 0; i--) {
            String pattern = (String) patterns.get(i);
            if (pattern.endsWith(StringTable2.get(466, 3, 81)) && dateString.endsWith("Z")) {
                String prefix = pattern.substring(0, pattern.length() - 3);
                String dateSuffix = dateString.substring(0, dateString.length() - 1);
                if (prefix.length() == dateSuffix.length()) {
                    return (Date) dates.get(i);
                }
            }
        }
        // When no suffix rule matches, the first successful pattern in PATTERNS order is used.
        return (Date) dates.get(0);
    }

    @Override
    public String toString() {
        return formatDate(calendar.getTime(), DEFAULT_PATTERN);
    }

    /**
     * Any failure, such as an invalid pattern or a null date, becomes CodecException 202.
     */
    public static String formatDate(Date date, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
            return sdf.format(date);
        } catch (Exception e) {
            throw new CodecException(202, StringTable2.get(505, 40, 88));
        }
    }

    public static Date parseWithPatterns(String dateString, String[] patterns) {
        try {
            Vector candidates = new Vector();
            Vector parsedDates = new Vector();
            // Every pattern is tried, even after a match, so that pickMatch can compare all the
            // successes.
            for (int i = 0; i < patterns.length; i++) {
                String pattern = patterns[i];
                Date date = null;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
                    // Patterns with this suffix are parsed in one fixed time zone instead of the
                    // default.
                    if (pattern.endsWith(StringTable2.get(460, 3, 52))) {
                        sdf.setTimeZone(TimeZone.getTimeZone(StringTable2.get(463, 3, 104)));
                    }
                    // parse(String) may succeed on a leading part of dateString, so several
                    // patterns can match one input.
                    date = sdf.parse(dateString);
                } catch (Exception e) {
                    // Pattern didn't match, try next
                }
                if (date != null) {
                    candidates.add(patterns[i]);
                    parsedDates.add(date);
                }
            }
            Date result = pickMatch(candidates, parsedDates, dateString);
            if (result != null) return result;
        } catch (Exception e) {
        }
        // Reached when no pattern parsed or any step threw.
        throw new CodecException(202, StringTable2.get(469, 36, 71));
    }

    /**
     * Formats the instant stored when this object was built, not the current time.
     */
    public String formatNow(String pattern) {
        return formatDate(calendar.getTime(), pattern);
    }
}
