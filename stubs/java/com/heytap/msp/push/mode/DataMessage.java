/*
 * Stand-in for the Heytap (OPPO) push SDK's DataMessage (com.heytap.msp.push.mode), which no registry
 * serves: a pushed data message.
 */
package com.heytap.msp.push.mode;

public class DataMessage {

    private String content;

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
