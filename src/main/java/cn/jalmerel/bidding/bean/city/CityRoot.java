/*
 * Holds the parsed city-list response, whether read from preferences, the bundled asset or the
 * network. CityManager reads only responseTime, PageContent and listAreaVO; the other envelope
 * fields are carried but not used there. Gson maps JSON keys to field names exactly, so these
 * capitalized names are the expected keys.
 */
package cn.jalmerel.bidding.bean.city;

import java.util.List;

public class CityRoot {

    /**
     * Checked by CityManager's fifteen-day test; a saved copy that passes is used without a
     * network request.
     */
    private long responseTime;
    private int msg;
    private String msgbox;
    private int CurPage;
    private int PageCount;
    private String PageHtml;
    private String Content;
    private int LoginState;
    /**
     * Flat list of provinces and cities. loadCityData inserts a nationwide entry at index 0, so
     * after a load the list is one longer than parsed.
     */
    private List<CityPageContent> PageContent;
    private List<ListAreaVODTO> listAreaVO;


    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getMsgbox() {
        return msgbox;
    }

    public void setMsgbox(String msgbox) {
        this.msgbox = msgbox;
    }

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public String getPageHtml() {
        return PageHtml;
    }

    public void setPageHtml(String PageHtml) {
        this.PageHtml = PageHtml;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public List<CityPageContent> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<CityPageContent> pageContent) {
        PageContent = pageContent;
    }

    public List<ListAreaVODTO> getListAreaVO() {
        return listAreaVO;
    }

    public void setListAreaVO(List<ListAreaVODTO> listAreaVO) {
        this.listAreaVO = listAreaVO;
    }

    /**
     * Leaves out responseTime and listAreaVO.
     */
    @Override
    public String toString() {
        return "CityRoot{" +
                "msg=" + msg +
                ", msgbox='" + msgbox + '\'' +
                ", CurPage=" + CurPage +
                ", PageCount=" + PageCount +
                ", PageHtml='" + PageHtml + '\'' +
                ", Content='" + Content + '\'' +
                ", LoginState=" + LoginState +
                ", PageContent=" + PageContent +
                '}';
    }

    /**
     * One search area with a name and a cityIds string, which CityManager uses as both the row id
     * and the display name.
     */
    public static class ListAreaVODTO {

        private String cityIds;
        private String name;

        public String getCityIds() {
            return cityIds;
        }

        public void setCityIds(String cityIds) {
            this.cityIds = cityIds;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
