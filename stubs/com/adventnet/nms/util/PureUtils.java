package com.adventnet.nms.util;

/**
 * Stand-in for the server's paths: rootDir is the served web root, set when the web app starts.
 */
public class PureUtils {

    public static String rootDir;
}
