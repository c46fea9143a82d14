/*
 * Holds one tender library entry: the tender id and title, a document's type, URL and page count,
 * an attention state code, and a read flag. Values pass through the accessors unchanged.
 */
package cn.jalmerel.bidding.bean.home;

public class TenderLibraryBean {
  private boolean isRead;

  /**
   * The getter is named isIsRead, not isRead, and the setter is setIsRead, so callers must use
   * these exact names.
   */
  public boolean isIsRead() {
    return isRead;
  }

  public void setIsRead(boolean read) {
    isRead = read;
  }

  private int attentionState;
  private int docPage;
  /**
   * The tender id is a string here, unlike the int ids in the supplier beans.
   */
  private String tenderId;
  private String docType;
  private String tenderTitle;
  private String docUrl;

  public int getAttentionState() {
    return attentionState;
  }

  public void setAttentionState(int attentionState) {
    this.attentionState = attentionState;
  }

  public int getDocPage() {
    return docPage;
  }

  public void setDocPage(int docPage) {
    this.docPage = docPage;
  }

  public String getTenderId() {
    return tenderId;
  }

  public void setTenderId(String tenderId) {
    this.tenderId = tenderId;
  }

  public String getDocType() {
    return docType;
  }

  public void setDocType(String docType) {
    this.docType = docType;
  }

  public String getTenderTitle() {
    return tenderTitle;
  }

  public void setTenderTitle(String tenderTitle) {
    this.tenderTitle = tenderTitle;
  }

  public String getDocUrl() {
    return docUrl;
  }

  public void setDocUrl(String docUrl) {
    this.docUrl = docUrl;
  }
}
