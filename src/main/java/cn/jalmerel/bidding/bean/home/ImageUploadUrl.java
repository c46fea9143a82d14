/*
 * Holds a plain result: a string payload in data, an int status, a boolean read through isRel, and
 * a message typed as Object. Because message is an Object, it may hold a string, a number or any
 * other value, so callers must check its runtime type before casting.
 */
package cn.jalmerel.bidding.bean.home;

public class ImageUploadUrl {

    private String data;
    private Object message;
    private boolean rel;
    private int status;

    public String getData() {
        return data;
    }

    public Object getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public boolean isRel() {
        return rel;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setRel(boolean rel) {
        this.rel = rel;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
