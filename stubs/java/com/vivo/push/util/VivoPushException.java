/*
 * Stand-in for the vivo push SDK's VivoPushException (com.vivo.push.util), which no registry serves.
 */
package com.vivo.push.util;

public class VivoPushException extends Exception {

    public VivoPushException(String message) {
        super(message);
    }
}
