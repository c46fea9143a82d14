/*
 * Holds two strings, randstr and ticket, with plain getters and setters and no checks on either
 * value.
 */
package cn.jalmerel.bidding.bean.user;

public class VerificationBean {

    private String randstr;
    private String ticket;


    public String getRandstr() {
        return randstr;
    }

    public String getTicket() {
        return ticket;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
