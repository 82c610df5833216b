package com.adventnet.nms.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the server's utilities: GetString gives the web client's strings from
 * WebClientStrings.properties, or the key itself when the file has none for it.
 */
public class NmsUtil {

    private static final Properties strings = new Properties();

    static {
        try (InputStream in = NmsUtil.class.getResourceAsStream("/WebClientStrings.properties")) {
            strings.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static String GetString(String key) {
        return strings.getProperty(key, key);
    }
}
