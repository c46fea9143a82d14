/*
 * Stand-in for the Baidu OCR SDK's IDCardResult (com.baidu.ocr.sdk.model), which no registry serves: the
 * fields read from an ID card.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private String name;
    private String idNumber;
    private String issueAuthority;
    private String signDate;
    private String expiryDate;

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIssueAuthority() {
        return issueAuthority;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
