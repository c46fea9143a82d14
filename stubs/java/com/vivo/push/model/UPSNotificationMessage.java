/*
 * Stand-in for the vivo push SDK's UPSNotificationMessage (com.vivo.push.model), which no registry
 * serves: a notification the user tapped.
 */
package com.vivo.push.model;

public class UPSNotificationMessage {

    private final String content;

    public UPSNotificationMessage(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{content=" + content + "}";
    }
}
