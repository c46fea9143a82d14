/*
 * Holds one page of supply listings. It has paging counters (current page, page count, and the
 * total as both a number and a string), the status envelope shared with the other root beans, and
 * the page items in PageContent as SupplyBean objects. Two nested classes sit inside it:
 * OtherInfoDTO, which declares no fields, and PageContentDTO, a per-item shape with product,
 * price, city and image fields. Nothing here computes or checks values; the getters and setters
 * pass the fields through unchanged.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class SupplyRoot {


  private int responseTime;
  private int PageCount;
  /**
   * total and totalStr are separate fields, and setting one does not update the other, so both
   * must be filled if both are read.
   */
  private int total;
  private int curPage;
  /**
   * Typed as OtherInfoDTO, which has no fields, so this object carries no data whatever its source
   * held.
   */
  private OtherInfoDTO otherInfo;
  private int msg;
  private String msgBox;
  private int LoginState;

  private String totalStr;

  public String getTotalStr() {
    return totalStr;
  }

  public void setTotalStr(String totalStr) {
    this.totalStr = totalStr;
  }

  /**
   * This is an ordinary field like the others, even though it is declared after the totalStr
   * accessors. Its list type is SupplyBean, not the nested PageContentDTO.
   */
  private List<SupplyBean> PageContent;

  public int getResponseTime() {
    return responseTime;
  }

  public int getPageCount() {
    return PageCount;
  }

  public int getTotal() {
    return total;
  }

  public int getCurPage() {
    return curPage;
  }

  public OtherInfoDTO getOtherInfo() {
    return otherInfo;
  }

  public int getMsg() {
    return msg;
  }

  public String getMsgBox() {
    return msgBox;
  }

  public int getLoginState() {
    return LoginState;
  }

  /**
   * Returns the stored list itself, so any change a caller makes to it is also seen through this
   * object.
   */
  public List<SupplyBean> getPageContent() {
    return PageContent;
  }

  public void setResponseTime(int responseTime) {
    this.responseTime = responseTime;
  }

  public void setPageCount(int PageCount) {
    this.PageCount = PageCount;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public void setCurPage(int curPage) {
    this.curPage = curPage;
  }

  public void setOtherInfo(OtherInfoDTO otherInfo) {
    this.otherInfo = otherInfo;
  }

  public void setMsg(int msg) {
    this.msg = msg;
  }

  public void setMsgBox(String msgBox) {
    this.msgBox = msgBox;
  }

  public void setLoginState(int LoginState) {
    this.LoginState = LoginState;
  }

  public void setPageContent(List<SupplyBean> PageContent) {
    this.PageContent = PageContent;
  }

  /**
   * Declares no members, so an instance holds no data.
   */
  public static class OtherInfoDTO {
  }

  /**
   * Per-item shape for a supply listing. It holds city ids and city names as strings, the supplier
   * base and publish ids, the product name, price and specs as strings, a publish type code, and
   * an image list.
   */
  public static class PageContentDTO {

    private String cityIds;
    private String cityNames;
    private String productName;
    private int supplierBaseId;
    private int supplierPublishId;
    /**
     * The price is kept as text, so any numeric use needs parsing by the caller.
     */
    private String productPrice;
    private String productSpecs;
    private String otherExplain;
    private int publishType;
    private String remarks;
    private List<ImgListDTO> imgList;

    public String getCityIds() {
      return cityIds;
    }

    public String getCityNames() {
      return cityNames;
    }

    public String getProductName() {
      return productName;
    }

    public int getSupplierBaseId() {
      return supplierBaseId;
    }

    public int getSupplierPublishId() {
      return supplierPublishId;
    }

    public String getProductPrice() {
      return productPrice;
    }

    public String getProductSpecs() {
      return productSpecs;
    }

    public String getOtherExplain() {
      return otherExplain;
    }

    public int getPublishType() {
      return publishType;
    }

    public String getRemarks() {
      return remarks;
    }

    public List<ImgListDTO> getImgList() {
      return imgList;
    }

    public void setCityIds(String cityIds) {
      this.cityIds = cityIds;
    }

    public void setCityNames(String cityNames) {
      this.cityNames = cityNames;
    }

    public void setProductName(String productName) {
      this.productName = productName;
    }

    public void setSupplierBaseId(int supplierBaseId) {
      this.supplierBaseId = supplierBaseId;
    }

    public void setSupplierPublishId(int supplierPublishId) {
      this.supplierPublishId = supplierPublishId;
    }

    public void setProductPrice(String productPrice) {
      this.productPrice = productPrice;
    }

    public void setProductSpecs(String productSpecs) {
      this.productSpecs = productSpecs;
    }

    public void setOtherExplain(String otherExplain) {
      this.otherExplain = otherExplain;
    }

    public void setPublishType(int publishType) {
      this.publishType = publishType;
    }

    public void setRemarks(String remarks) {
      this.remarks = remarks;
    }

    public void setImgList(List<ImgListDTO> imgList) {
      this.imgList = imgList;
    }


  }
}
