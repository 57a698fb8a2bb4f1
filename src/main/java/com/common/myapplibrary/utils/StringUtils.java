package com.common.myapplibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * Strips every leading and trailing c, e.g. ",a,b," becomes "a,b"; null stays null.
     */
    public static String trimFirstAndLastChar(String str, char c) {
        if (str == null) {
            return null;
        }
        int start = 0;
        int end = str.length();
        // The start < end guard ends the scan on a string made only of c, e.g. ",,," gives "".
        while (start < end && str.charAt(start) == c) {
            start++;
        }
        // end > start keeps the second loop from crossing the first.
        while (end > start && str.charAt(end - 1) == c) {
            end--;
        }
        return str.substring(start, end);
    }

    /**
     * Parses a server time "yyyy-MM-dd HH:mm:ss"; null when it does not parse.
     */
    public static Date String2Data(String str) {
        return String2Data(str, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date String2Data(String str, String pattern) {
        try {
            // A new formatter per call, because SimpleDateFormat keeps parse state and is not
            // thread-safe. It is lenient by default, so out-of-range fields roll over instead of
            // failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A date as "yyyy-MM-dd" (birthdays).
     */
    public static String getTime(Date date) {
        // date must not be null.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * A month as "yyyy.MM" (work history), the pattern it is parsed back with.
     */
    public static String getFmartTime(Date date) {
        // Four-digit year, a dot, and a two-digit month.
        return new SimpleDateFormat("yyyy.MM", Locale.CHINA).format(date);
    }
}
