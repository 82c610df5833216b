package com.adventnet.nms.severity;

import java.awt.Color;
import java.util.Arrays;
import java.util.Vector;

/**
 * Stand-in for the server's severity table: the names in severity order, their numbers (1 the most severe)
 * and their colours.
 */
public class SeverityInfo {

    private static final String[] NAMES = {"Critical", "Major", "Minor", "Warning", "Clear", "Info"};
    private static final Color[] COLORS = {Color.red, Color.orange, Color.yellow, Color.cyan, Color.green, Color.blue};
    private static final SeverityInfo severityInfo = new SeverityInfo();

    public static SeverityInfo getInstance() {
        return severityInfo;
    }

    /** The server tells lists of severities apart by kind; the stand-in has one list. */
    public Vector getNames(int kind) {
        return new Vector(Arrays.asList(NAMES));
    }

    /** The number of a severity name in any case, or -1 for a name that is none. */
    public int getValue(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(name)) {
                return i + 1;
            }
        }
        return -1;
    }

    public Color getColor(String name) {
        return COLORS[getValue(name) - 1];
    }
}
