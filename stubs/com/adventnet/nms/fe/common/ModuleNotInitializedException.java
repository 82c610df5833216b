package com.adventnet.nms.fe.common;

/**
 * Stand-in for the server's error about a module that has not started.
 */
public class ModuleNotInitializedException extends Exception {
}
