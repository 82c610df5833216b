package com.adventnet.nms.fe.common;

/**
 * Stand-in for the server's error about a custom view.
 */
public class CustomViewException extends Exception {

    public CustomViewException(String message) {
        super(message);
    }
}
