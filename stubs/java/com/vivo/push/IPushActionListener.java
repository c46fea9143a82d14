/*
 * Stand-in for the vivo push SDK's IPushActionListener (com.vivo.push), which no registry serves: the
 * outcome of a push action (0 is success).
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
