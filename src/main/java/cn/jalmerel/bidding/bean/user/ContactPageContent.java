package cn.jalmerel.bidding.bean.user;

/**
 * One customer service contact. type tells what name holds: 1 phone number, 2 QQ number,
 * 3 a link (in url), 4 a WeChat mini program; title is the label shown beside it.
 */
public class ContactPageContent {
    private String name;
    private String title;
    private int type;
    private String url;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
