package com.adventnet.nms.webclient.common;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * The web client's settings, from WebClientSettings.properties, and the conversions between the custom view
 * form and the criteria of a view.
 */
public class WebClientUtil {

    private static final Properties settings = new Properties();

    static {
        try (InputStream in = WebClientUtil.class.getResourceAsStream("/WebClientSettings.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The date format of the user's form fields; every user has the one of the settings. */
    public static DateFormat getDateFormat(String userName) {
        return new SimpleDateFormat(getClientParameter(userName, "DATE_FORMAT"));
    }

    /** A time range criterion: "from,to" in milliseconds, 0 meaning open. */
    public static String formDateString(long from, long to) {
        return from + "," + to;
    }

    /** A time range criterion as its two form fields in the user's date format, an open end blank. */
    public static String[] parseTimeValue(String userName, String value) {
        String[] times = copyIntoArray(value, ",");
        for (int i = 0; i < times.length; i++) {
            times[i] = times[i].equals("0") ? "" : getDateFormat(userName).format(new Date(Long.parseLong(times[i])));
        }
        return times;
    }

    /** The values as a comma list, "" for none. */
    public static String convertToString(String[] values) {
        return values == null ? "" : String.join(",", values);
    }

    public static String[] copyIntoArray(String value, String separator) {
        return value.split(Pattern.quote(separator));
    }

    public static String appendCriteria(String category, String operator, String value, String period, String separator) {
        return String.join(separator, category, operator, value, period);
    }

    /** The page lengths offered for the module's lists, the first the default. */
    public static Vector getModuleIncrements(String userName, String module) {
        return new Vector(Arrays.asList(copyIntoArray(getClientParameter(userName, module + "_INCREMENTS"), ",")));
    }

    public static String getClientParameter(String userName, String name) {
        return settings.getProperty(name);
    }
}
