/*
 * Holds one project phase entry, an int pid, an int projectPhaseId and its name, through plain
 * getters and setters that do no checking.
 */
package cn.jalmerel.bidding.bean.common;

public class ProposedPhaseListBean {

    /**
     * Both ids are ints, so an unset id reads as 0 and cannot be told apart from a real 0.
     */
    private int pid;
    private int projectPhaseId;
    private String projectPhaseName;

    public int getPid() {
        return pid;
    }

    public int getProjectPhaseId() {
        return projectPhaseId;
    }

    public String getProjectPhaseName() {
        return projectPhaseName;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setProjectPhaseId(int projectPhaseId) {
        this.projectPhaseId = projectPhaseId;
    }

    public void setProjectPhaseName(String projectPhaseName) {
        this.projectPhaseName = projectPhaseName;
    }
}
