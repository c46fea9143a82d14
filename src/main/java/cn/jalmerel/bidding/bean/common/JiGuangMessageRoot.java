/*
 * Wraps a single string, extra_message, with a getter and setter; nothing here parses its
 * contents.
 */
package cn.jalmerel.bidding.bean.common;

public class JiGuangMessageRoot {

    private String extra_message;

    public String getExtra_message() { return extra_message; }

    public void setExtra_message(String extra_message) { this.extra_message = extra_message; }
}
