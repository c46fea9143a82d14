/*
 * Holds an image list response: a status code, a boolean flag and a list of DataBean items. Each
 * item carries one picture as a Base64 string, together with a guid and a source name. It is a
 * plain value holder with no logic.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class SupplyImageRoot {

  private List<DataBean> data;
  private boolean rel;
  private int status;

  public List<DataBean> getData() {
    return data;
  }

  public boolean isRel() {
    return rel;
  }

  public int getStatus() {
    return status;
  }

  public void setData(List<DataBean> data) {
    this.data = data;
  }

  public void setRel(boolean rel) {
    this.rel = rel;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public static class DataBean {

    /**
     * Holds the image content as Base64 text. Turning it into bytes or a bitmap is left to the
     * caller.
     */
    private String picBase64;
    private String guid;
    private String sourceName;

    public String getPicBase64() {
      return picBase64;
    }

    public String getGuid() {
      return guid;
    }

    public String getSourceName() {
      return sourceName;
    }

    public void setPicBase64(String picBase64) {
      this.picBase64 = picBase64;
    }

    public void setGuid(String guid) {
      this.guid = guid;
    }

    public void setSourceName(String sourceName) {
      this.sourceName = sourceName;
    }
  }
}
