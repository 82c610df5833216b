package com.adventnet.nms.util;

/**
 * Stand-in for the server's security check. The sign-in stand-in has no roles, so every user may do every
 * operation.
 */
public class GenericUtility {

    public static boolean isAuthorized(String userName, String operation, boolean audit) {
        return true;
    }
}
