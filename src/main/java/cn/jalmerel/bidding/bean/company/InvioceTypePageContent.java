/*
 * Pairs a numeric invoice type code with its display name as two independent fields; the sample
 * pairs code 2 with its name, and nothing here enforces that pairing.
 */
package cn.jalmerel.bidding.bean.company;

public class InvioceTypePageContent {
    /**
     * InvoiceType : 2
     * InvoiceTypeName : 增值税普通发票
     */
    private int InvoiceType;
    private String InvoiceTypeName;

    public int getInvoiceType() {
        return InvoiceType;
    }

    public void setInvoiceType(int InvoiceType) {
        this.InvoiceType = InvoiceType;
    }

    public String getInvoiceTypeName() {
        return InvoiceTypeName;
    }

    public void setInvoiceTypeName(String InvoiceTypeName) {
        this.InvoiceTypeName = InvoiceTypeName;
    }
}
