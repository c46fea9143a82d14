/*
 * Holds one subscription plan: its name and ids, filter settings kept as strings (process types,
 * cities, industries, keywords, excluded words, amount ranges, contact, file and tender types),
 * display names, times, counters and an optional BidInfoDTO. It implements Parcelable so a plan
 * can be put into an Android Parcel. writeToParcel writes 30 values, the Parcel constructor reads
 * them back in exactly the same order, and CREATOR calls that constructor. Fields are declared
 * both before and after the nested BidInfoDTO, and all of them belong to this class. bidInfo is
 * not among the parceled values, so a copy rebuilt through CREATOR has it null.
 */
package cn.jalmerel.bidding.bean.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscribeSetPageContent implements Parcelable {

    private String planName;
    private String addtime;
    /**
     * Holds one bid notice attached to the plan, and it is the only field that is neither written
     * to nor read from the Parcel.
     */
    private BidInfoDTO bidInfo;
    private String id;
    private String processTypes;
    /**
     * Filter values are strings even where they hold numbers or lists; the SubscribeRoot sample
     * shows comma-separated codes such as "1,2,7,8" and empty strings for unset filters.
     */
    private String keyword;//_关键字
    private String processIds;//_程序Ids
    private String cityIds;//_城市Ids
    private String industryIds;
    private String excludeWords;//_屏蔽词
    /**
     * The amount limits are strings as well, so an unset limit can be null and a set one must be
     * parsed before any comparison; Parcel's writeString and readString carry a null through
     * unchanged.
     */
    private String startBidAmount;//_中标金额（元）起始金额。
    private String endBidAmount;//_中标金额（元）结束金额。
    private String startBudgetAmount;//_预算金额（元）起始金额。，
    private String endBudgetAmount;//_预算金额（元）结束金额。
    private String contactType;//_联系人类型0、全部，1、招标，2、投标，3、代理，3、其它。
    private String fileTypes;//_附件类型0、文本，1、JPG图片，2、其它，3、全部。

    /**
     * Rebuilds a plan from a Parcel by reading each value in the order writeToParcel wrote it.
     * Every read consumes the next value, so adding, removing or moving one read without the
     * matching write shifts every later field. Fields of the same type then quietly swap values,
     * and fields of different types are misread.
     */
    public SubscribeSetPageContent(Parcel in) {
        processIds = in.readString();
        // isUse travels as one byte: the writer sends 1 or 0, and any nonzero byte reads back as
        // true.
        isUse = in.readByte() != 0;
        processNames = in.readString();
        industryIds = in.readString();
        cityNames = in.readString();
        // lastHandlerAddTime is the only long, so readLong here has to line up with writeLong in
        // writeToParcel.
        lastHandlerAddTime = in.readLong();
        subscribeType = in.readInt();
        addtimeStr = in.readString();
        updatetimeStr = in.readString();
        industryNames = in.readString();
        addtime = in.readString();
        newmessagecount = in.readInt();
        keywordType = in.readInt();
        isFuzzyMatching = in.readInt();
        id = in.readString();
        keyword = in.readString();
        updatetime = in.readString();
        cityIds = in.readString();
        planName = in.readString();
        processTypes = in.readString();
        processTypeNames = in.readString();
        excludeWords = in.readString();
        startBidAmount = in.readString();
        endBidAmount = in.readString();
        startBudgetAmount = in.readString();
        endBudgetAmount = in.readString();
        contactType = in.readString();
        fileTypes = in.readString();
        tenderType = in.readString();
        // Read last. The field initializer sets excludedWordType to 1 before this body runs, and
        // this read then replaces it with the parceled value.
        excludedWordType = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up to unparcel this type. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Creator<SubscribeSetPageContent> CREATOR = new Creator<SubscribeSetPageContent>() {
        @Override
        public SubscribeSetPageContent createFromParcel(Parcel in) {
            return new SubscribeSetPageContent(in);
        }

        @Override
        public SubscribeSetPageContent[] newArray(int size) {
            return new SubscribeSetPageContent[size];
        }
    };

    public String getAddtime() {
        return addtime;
    }

    public String getAddtimeStr() {
        return addtimeStr;
    }

    /**
     * Returns null for a plan rebuilt from a Parcel and for any plan whose bidInfo was never set.
     */
    public BidInfoDTO getBidInfo() {
        return bidInfo;
    }

    public String getCityIds() {
        return cityIds;
    }

    public String getCityNames() {
        return cityNames;
    }

    public String getContactType() {
        return contactType;
    }

    public String getEndBidAmount() {
        return endBidAmount;
    }

    public String getEndBudgetAmount() {
        return endBudgetAmount;
    }

    public String getExcludeWords() {
        return excludeWords;
    }

    public int getExcludedWordType() {
        return excludedWordType;
    }

    public String getFileTypes() {
        return fileTypes;
    }

    public String getId() {
        return id;
    }

    public String getIndustryIds() {
        return industryIds;
    }

    public String getIndustryNames() {
        return industryNames;
    }

    public int getIsFuzzyMatching() {
        return isFuzzyMatching;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getKeywordType() {
        return keywordType;
    }

    public long getLastHandlerAddTime() {
        return lastHandlerAddTime;
    }

    public int getNewmessagecount() {
        return newmessagecount;
    }

    public String getPlanName() {
        return planName;
    }

    public String getProcessIds() {
        return processIds;
    }

    public String getProcessNames() {
        return processNames;
    }

    public String getProcessTypeNames() {
        return processTypeNames;
    }

    public String getProcessTypes() {
        return processTypes;
    }

    public String getStartBidAmount() {
        return startBidAmount;
    }

    public String getStartBudgetAmount() {
        return startBudgetAmount;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public String getTenderType() {
        return tenderType;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUpdatetimeStr() {
        return updatetimeStr;
    }

    /**
     * Boolean getter for isUse, carrying the usual "is" prefix on top of the field's own; setIsUse
     * is its pair.
     */
    public boolean isIsUse() {
        return isUse;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAddtimeStr(String addtimeStr) {
        this.addtimeStr = addtimeStr;
    }

    public void setBidInfo(BidInfoDTO bidInfo) {
        this.bidInfo = bidInfo;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public void setCityNames(String cityNames) {
        this.cityNames = cityNames;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public void setEndBidAmount(String endBidAmount) {
        this.endBidAmount = endBidAmount;
    }

    public void setEndBudgetAmount(String endBudgetAmount) {
        this.endBudgetAmount = endBudgetAmount;
    }

    public void setExcludeWords(String excludeWords) {
        this.excludeWords = excludeWords;
    }

    public void setExcludedWordType(int excludedWordType) {
        this.excludedWordType = excludedWordType;
    }

    public void setFileTypes(String fileTypes) {
        this.fileTypes = fileTypes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndustryIds(String industryIds) {
        this.industryIds = industryIds;
    }

    public void setIndustryNames(String industryNames) {
        this.industryNames = industryNames;
    }

    public void setIsFuzzyMatching(int isFuzzyMatching) {
        this.isFuzzyMatching = isFuzzyMatching;
    }

    public void setIsUse(boolean isUse) {
        this.isUse = isUse;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKeywordType(int keywordType) {
        this.keywordType = keywordType;
    }

    public void setLastHandlerAddTime(long lastHandlerAddTime) {
        this.lastHandlerAddTime = lastHandlerAddTime;
    }

    public void setNewmessagecount(int newmessagecount) {
        this.newmessagecount = newmessagecount;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setProcessIds(String processIds) {
        this.processIds = processIds;
    }

    public void setProcessNames(String processNames) {
        this.processNames = processNames;
    }

    public void setProcessTypeNames(String processTypeNames) {
        this.processTypeNames = processTypeNames;
    }

    public void setProcessTypes(String processTypes) {
        this.processTypes = processTypes;
    }

    public void setStartBidAmount(String startBidAmount) {
        this.startBidAmount = startBidAmount;
    }

    public void setStartBudgetAmount(String startBudgetAmount) {
        this.startBudgetAmount = startBudgetAmount;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public void setTenderType(String tenderType) {
        this.tenderType = tenderType;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUpdatetimeStr(String updatetimeStr) {
        this.updatetimeStr = updatetimeStr;
    }

    /**
     * Holds one bid notice: a title, process and city names with their ids, publish and add times
     * as text, a main id and an industry category string. accessories is typed Object because the
     * sample only shows null for it. cityId is an int while processId and mainId are strings, even
     * though the sample values of all three are digits.
     */
    public static class BidInfoDTO {
        /**
         * accessories : null
         * processId : 8
         * title : 订单（合同）编号：GC2019010274425-PZC，采购物品名称：国产压力表
         * processName : 招标信息
         * cityName : 昆明
         * cityId : 22
         * publishTime : 2019-01-07 00:00:00
         * id : bff16bc6-b2ca-45df-b4c8-c27d8db6f541
         * addTime : 2019-01-08 01:52:36
         * industryCategoriesStr :
         * mainId : 4471980
         */

        private Object accessories;
        private String processId;
        private String title;
        private String processName;
        private String cityName;
        private int cityId;
        /**
         * publishTime and addTime stay as text in the sample's year-month-day hour:minute:second
         * form, and nothing here parses them.
         */
        private String publishTime;
        private String id;
        private String addTime;
        private String industryCategoriesStr;
        private String mainId;

        public Object getAccessories() {
            return accessories;
        }

        public String getAddTime() {
            return addTime;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getId() {
            return id;
        }

        public String getIndustryCategoriesStr() {
            return industryCategoriesStr;
        }

        public String getMainId() {
            return mainId;
        }

        public String getProcessId() {
            return processId;
        }

        public String getProcessName() {
            return processName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getTitle() {
            return title;
        }

        public void setAccessories(Object accessories) {
            this.accessories = accessories;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIndustryCategoriesStr(String industryCategoriesStr) {
            this.industryCategoriesStr = industryCategoriesStr;
        }

        public void setMainId(String mainId) {
            this.mainId = mainId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    private String updatetime;
    private String processTypeNames;//程序类型名称
    private String processNames;
    private String industryNames;//行业名称
    private String tenderType;//_招标方式0、全部，1、公开（国际，国内），2、邀请3、单一来源。
    private int isFuzzyMatching;//是否模糊匹配
    private int subscribeType;//1、行业，2、分类，3、我的订阅
    private int newmessagecount;//最大新消息数
    /**
     * A plan built with the no-argument constructor starts with 1 here; the Parcel constructor
     * overwrites it with the parceled value.
     */
    private int excludedWordType = 1;//是否启用屏蔽词
    private String addtimeStr;//最初订阅时间
    /**
     * The only long field; if its type changes, writeLong and readLong must change with it.
     */
    private long lastHandlerAddTime;//最后处理公告时间
    private String updatetimeStr;//最后更新时间
    private int keywordType;//1、精确，2模糊，3高筛
    private boolean isUse;//是否启用
    private String cityNames;//城市名称


    /**
     * Leaves every field at its default (null, 0 or false) except excludedWordType, which starts
     * at 1; the setters fill in the rest.
     */
    public SubscribeSetPageContent() {
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed order that the Parcel constructor reads them; flags is not
     * used. A new field must be written here and read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(processIds);
        // isUse is written as a byte of 1 or 0, which the Parcel constructor turns back into a
        // boolean by testing for nonzero.
        dest.writeByte((byte) (isUse ? 1 : 0));
        dest.writeString(processNames);
        dest.writeString(industryIds);
        dest.writeString(cityNames);
        dest.writeLong(lastHandlerAddTime);
        dest.writeInt(subscribeType);
        dest.writeString(addtimeStr);
        dest.writeString(updatetimeStr);
        dest.writeString(industryNames);
        dest.writeString(addtime);
        dest.writeInt(newmessagecount);
        dest.writeInt(keywordType);
        dest.writeInt(isFuzzyMatching);
        dest.writeString(id);
        dest.writeString(keyword);
        dest.writeString(updatetime);
        dest.writeString(cityIds);
        dest.writeString(planName);
        dest.writeString(processTypes);
        dest.writeString(processTypeNames);
        dest.writeString(excludeWords);
        dest.writeString(startBidAmount);
        dest.writeString(endBidAmount);
        dest.writeString(startBudgetAmount);
        dest.writeString(endBudgetAmount);
        dest.writeString(contactType);
        dest.writeString(fileTypes);
        dest.writeString(tenderType);
        dest.writeInt(excludedWordType);

    }
}
