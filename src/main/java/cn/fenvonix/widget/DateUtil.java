/*
 * Converts dates between the pickers' forms: a dash-separated string is split into integers, and
 * the current year and today's date are read from the system clock, with today formatted by
 * PATTERN in the default locale.
 */
package cn.fenvonix.widget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates as the pickers use them: "yyyy-MM-dd" strings and [year, month, day] lists (month 1-12).
 */
public class DateUtil {

    public static final String PATTERN = "yyyy-MM-dd";

    /**
     * "1990-01-05" gives [1990, 1, 5].
     */
    public static List<Integer> getDateForString(String date) {
        String[] parts = date.split("-");
        List<Integer> list = new ArrayList<>();
        for (String part : parts) {
            // Spaces around a part are trimmed, and a part that isn't an integer throws
            // NumberFormatException.
            list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getToday() {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date());
    }
}
