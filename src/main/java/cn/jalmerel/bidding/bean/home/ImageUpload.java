/*
 * Holds the result of an image upload: a login state, a message text, a message-box text and a
 * response time, plus one nested JsonContentBean with the stored image's id, full URL and
 * thumbnail URL. getJsonContent gives null until setJsonContent has been called, so callers should
 * check it before reading the image fields.
 */
package cn.jalmerel.bidding.bean.home;

public class ImageUpload {

    private JsonContentBean JsonContent;
    private int LoginState;
    private String msg;
    private String msgBox;
    /**
     * Kept as a long here, while the message and monitor roots in this package keep responseTime
     * as an int.
     */
    private long responseTime;

    public JsonContentBean getJsonContent() {
        return JsonContent;
    }

    public int getLoginState() {
        return LoginState;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setJsonContent(JsonContentBean JsonContent) {
        this.JsonContent = JsonContent;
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

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * Carries the same three values as ImgListDTO (imgId, imgUrl and thumbnailUrl), but as a plain
     * class without Parcelable support.
     */
    public static class JsonContentBean {

        private int imgId;
        private String imgUrl;
        private String thumbnailUrl;

        public int getImgId() {
            return imgId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }
    }
}
