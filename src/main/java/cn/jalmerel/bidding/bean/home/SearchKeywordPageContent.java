/*
 * Holds one search keyword record (its id, keyword text, stored length and search count) plus a
 * show flag, with one getter and one setter per field.
 */
package cn.jalmerel.bidding.bean.home;

public class SearchKeywordPageContent {
    private int bidsearchrecordid;
    /**
     * Stored as given, not derived from searchkeyword, so setting the keyword leaves this value
     * unchanged.
     */
    private int keywordlength;
    private int searchcount;
    private String searchkeyword;
    private boolean isshow;

    public int getBidsearchrecordid() {
        return bidsearchrecordid;
    }

    public int getKeywordlength() {
        return keywordlength;
    }

    public int getSearchcount() {
        return searchcount;
    }

    public String getSearchkeyword() {
        return searchkeyword;
    }

    /**
     * Primitive boolean, so it reads false when unset.
     */
    public boolean isIsshow() {
        return isshow;
    }

    public void setBidsearchrecordid(int bidsearchrecordid) {
        this.bidsearchrecordid = bidsearchrecordid;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public void setKeywordlength(int keywordlength) {
        this.keywordlength = keywordlength;
    }

    public void setSearchcount(int searchcount) {
        this.searchcount = searchcount;
    }

    public void setSearchkeyword(String searchkeyword) {
        this.searchkeyword = searchkeyword;
    }
}
