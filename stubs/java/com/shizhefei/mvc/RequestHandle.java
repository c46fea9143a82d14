/*
 * Stand-in for the MVCHelper library (com.shizhefei.mvc), in the customised form the app was built with,
 * which no registry serves: a running request the helper can cancel.
 */
package com.shizhefei.mvc;

public interface RequestHandle {

    void cancle();

    boolean isRunning();
}
