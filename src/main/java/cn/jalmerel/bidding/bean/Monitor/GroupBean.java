/*
 * Describes one group by a type id, a type name and an edit flag, all in wrapper types so each can
 * be null when never set.
 */
package cn.jalmerel.bidding.bean.Monitor;

/**
 * 分组bean
 */

public class GroupBean {

    /**
     * Boolean rather than boolean, so callers that unbox getEditFlag must handle null.
     */
    private Boolean editFlag;
    private Integer monitoringTypeId;
    private String monitoringTypeName;

    public Boolean getEditFlag() {
        return editFlag;
    }

    public Integer getMonitoringTypeId() {
        return monitoringTypeId;
    }

    public String getMonitoringTypeName() {
        return monitoringTypeName;
    }

    public void setEditFlag(Boolean editFlag) {
        this.editFlag = editFlag;
    }

    public void setMonitoringTypeId(Integer monitoringTypeId) {
        this.monitoringTypeId = monitoringTypeId;
    }

    public void setMonitoringTypeName(String monitoringTypeName) {
        this.monitoringTypeName = monitoringTypeName;
    }
}
