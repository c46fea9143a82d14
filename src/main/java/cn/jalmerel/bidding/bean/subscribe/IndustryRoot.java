/*
 * Holds an industry breakdown response made of the envelope fields and a list of
 * IndustryPageContent entries, one per industry keyword in the sample. Unlike CountRoot, msg is a
 * String and responseTime a long, so the sample values 0 and 341 are read into those types.
 */
package cn.jalmerel.bidding.bean.subscribe;

import java.util.List;

public class IndustryRoot {

    /**
     * LoginState : 1
     * msg : 0
     * msgBox : 操作成功
     * responseTime : 341
     * PageContent : [{"id":"2","keyword":"IT-互联网","bigNum":24,"proportion":"56%"},{"id":"3","keyword":"农林牧渔","bigNum":6,"proportion":"14%"},{"id":"4","keyword":"医药生物","bigNum":5,"proportion":"12%"},{"id":"5","keyword":"新能源","bigNum":3,"proportion":"7%"},{"id":"6","keyword":"电子信息","bigNum":1,"proportion":"2%"},{"id":"10","keyword":"房地产","bigNum":1,"proportion":"2%"},{"id":"14","keyword":"其他","bigNum":2,"proportion":"5%"},{"id":"-1","keyword":"暂无行业","bigNum":45,"proportion":"100%"}]
     */

    private int LoginState;
    private String msg;
    private String msgBox;
    private long responseTime;
    /**
     * In the sample each entry has an integer count in bigNum and a share in proportion written as
     * text with a percent sign, such as "56%", so the share has to be parsed before any
     * arithmetic.
     */
    private List<IndustryPageContent> PageContent;

    public int getLoginState() {
        return LoginState;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<IndustryPageContent> getPageContent() {
        return PageContent;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setPageContent(List<IndustryPageContent> PageContent) {
        this.PageContent = PageContent;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
