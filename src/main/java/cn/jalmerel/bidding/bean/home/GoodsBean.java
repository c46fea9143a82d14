/*
 * Holds one product summary as an entry of the pageContent list in GoodsRoot, filled by Gson from
 * the PageContent array with fields matched by exact Java names. It is a smaller, separate shape
 * from GoodDetailBean: a single imgUrl and a Double productUnitPrice instead of album and
 * price-entry lists. The two classes share no code, so nothing here converts one into the other.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class GoodsBean {

    private String title;
    private String imgUrl;
    private Double productUnitPrice;
    private String productUnit;
    private String enterpriseId;
    private String id;
    /**
     * Typed Object, so Gson fills it with a generic map for a JSON object, not the supplier class
     * of GoodDetailBean, and readers must cast.
     */
    private Object apiSupplierVO;
    private Boolean productPrice;
    private List<ProductAttributeDTO> productAttribute;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Double getProductUnitPrice() {
        return productUnitPrice;
    }

    public void setProductUnitPrice(Double productUnitPrice) {
        this.productUnitPrice = productUnitPrice;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getApiSupplierVO() {
        return apiSupplierVO;
    }

    public void setApiSupplierVO(Object apiSupplierVO) {
        this.apiSupplierVO = apiSupplierVO;
    }

    public Boolean getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Boolean productPrice) {
        this.productPrice = productPrice;
    }

    public List<ProductAttributeDTO> getProductAttribute() {
        return productAttribute;
    }

    public void setProductAttribute(List<ProductAttributeDTO> productAttribute) {
        this.productAttribute = productAttribute;
    }


    /**
     * Same shape as GoodDetailBean.ProductAttributeDTO yet a different class, so a list of one
     * cannot be assigned to a field of the other.
     */
    public static class ProductAttributeDTO {

        private String attributeName;
        private List<String> attributeValue;

        public String getAttributeName() {
            return attributeName;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public List<String> getAttributeValue() {
            return attributeValue;
        }

        public void setAttributeValue(List<String> attributeValue) {
            this.attributeValue = attributeValue;
        }
    }
}
