/*
 * Carries one follow-up label (content, record id, stage type and name, label id, project id and
 * type, reminder time and title) as a mutable bean that can also travel through an Android Parcel.
 * writeToParcel writes the nine fields in a fixed order, and the Parcel constructor, which CREATOR
 * calls when unparcelling, reads them back in that same order.
 */
package cn.jalmerel.bidding.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowLabel implements Parcelable {

    private String followUpContent;
    private String followUpRecordId;
    private int followUpStageType;
    private String followUpStageTypeName;
    private String labelId;
    private String projectId;
    private int projectType;
    private long reminderTime;
    private String title;

    public FollowLabel() {
    }

    public String getFollowUpContent() {
        return followUpContent;
    }

    public String getFollowUpRecordId() {
        return followUpRecordId;
    }

    public int getFollowUpStageType() {
        return followUpStageType;
    }

    public String getFollowUpStageTypeName() {
        return followUpStageTypeName;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getProjectType() {
        return projectType;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    public String getTitle() {
        return title;
    }

    public void setFollowUpContent(String followUpContent) {
        this.followUpContent = followUpContent;
    }

    public void setFollowUpRecordId(String followUpRecordId) {
        this.followUpRecordId = followUpRecordId;
    }

    public void setFollowUpStageType(int followUpStageType) {
        this.followUpStageType = followUpStageType;
    }

    public void setFollowUpStageTypeName(String followUpStageTypeName) {
        this.followUpStageTypeName = followUpStageTypeName;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public void setReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The Parcelable contract looks up this static CREATOR field by name to rebuild instances;
     * newArray returns an array whose slots are all null.
     */
    public static final Creator<FollowLabel> CREATOR = new Creator<FollowLabel>() {
        @Override
        public FollowLabel createFromParcel(Parcel in) {
            return new FollowLabel(in);
        }

        @Override
        public FollowLabel[] newArray(int size) {
            return new FollowLabel[size];
        }
    };

    /**
     * Field order and types here must match the reads in FollowLabel(Parcel) exactly: inserting a
     * writeInt before followUpContent, for example, would make readString consume that int's bytes
     * and shift every later field. The flags argument is ignored, and null strings round-trip
     * because writeString accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(followUpContent);
        parcel.writeString(followUpRecordId);
        parcel.writeInt(followUpStageType);
        parcel.writeString(followUpStageTypeName);
        parcel.writeString(labelId);
        parcel.writeString(projectId);
        parcel.writeInt(projectType);
        parcel.writeLong(reminderTime);
        parcel.writeString(title);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public FollowLabel(Parcel in) {
        followUpContent=in.readString();
        followUpRecordId=in.readString();
        followUpStageType=in.readInt();
        followUpStageTypeName=in.readString();
        labelId=in.readString();
        projectId=in.readString();
        projectType=in.readInt();
        reminderTime=in.readLong();
        title=in.readString();
    }

}
