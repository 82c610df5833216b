package com.adventnet.nms.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the server's log manager: each named log writes to java.util.logging, level 1 the most
 * important.
 */
public class NmsLogMgr {

    public static final NmsLogMgr ALERTUSER = new NmsLogMgr("ALERTUSER");

    private final Logger logger;

    private NmsLogMgr(String name) {
        logger = Logger.getLogger(name);
    }

    public void log(String message, int level) {
        logger.log(level > 3 ? Level.FINE : Level.INFO, message);
    }
}
