/*
 * Stand-in for Huawei HMS Core RemoteMessage (com.huawei.hms.push), which no registry serves: a pushed data message.
 */
package com.huawei.hms.push;

public class RemoteMessage {

    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
