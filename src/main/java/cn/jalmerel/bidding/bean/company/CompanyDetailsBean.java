/*
 * Holds one record of company detail data and carries it between Android components as a
 * Parcelable. The record covers registration text, capital and amounts as doubles with their
 * preformatted string forms, many int counters, a phone list, two product ranking lists, a unit
 * type list and one nested BiddingBean. writeToParcel flattens every field in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. Those two
 * methods therefore form a single positional format, and they must always be edited together. The
 * other members are plain getters and setters with no checks, so any value, including null, is
 * stored exactly as given.
 */
package cn.jalmerel.bidding.bean.company;

import android.os.Parcel;
import android.os.Parcelable;

import cn.jalmerel.bidding.bean.home.BidUnitTypeListDTO;
import cn.jalmerel.bidding.bean.home.BiddingProductBean;

import java.util.List;

/**
 * Every declared field is written by writeToParcel and read back by the Parcel constructor, so a
 * copy rebuilt from a Parcel has the same field values as the source. The Parcel only records the
 * order of the values, not their field names. Any field added here needs a matching write and read
 * at the same position in both methods, or it will silently be lost when the object crosses a
 * Parcel.
 */
public class CompanyDetailsBean implements Parcelable {
    /**
     * The field name starts with a capital letter, while its getter and setter use the usual
     * getAttentionState and setAttentionState forms. Nothing in this class enforces the 0 or 1
     * range given in the field comment, so any int passed to setAttentionState is stored and
     * parceled unchanged.
     */
    private int AttentionState;//是否已关注(0否1是)
    private String BrowseTime;//浏览时间
    private String address;//注册地址
    private int agencyCount;//代理机构中标数
    private int agencyCountOne;//总代理机构中标数（只返回一年）
    /**
     * Each amount is kept twice: once as a double and once as one or more preformatted String
     * fields (Num, Str, Unit). The class never derives one form from the other. For example,
     * setAgencyPriceOne(120320000.0) leaves agencyPriceOneStr and agencyPriceOneUnit exactly as
     * they were, so whoever fills the bean must keep the forms consistent.
     */
    private double agencyPrice;//总代理机构中标金额（单位：人民币元）
    private double agencyPriceOne;//总代理机构中标金额（只返回一年）
    private String agencyPriceOneNum;//总代理机构中标金额（只返回一年）如：12（八位版加Num字段）
    private String agencyPriceOneStr;//总代理机构中标金额（只返回一年）如：1203.2300 （八位版加Str字段）
    private String agencyPriceOneUnit;//总代理机构中标金额（只返回一年）如：万元 （八位版加单位）
    private String agencyPriceStr;//总代理机构中标金额（八位版加Str字段）
    private String belongOrg;//登记机关
    private int browseCount;//浏览数
    private String checkDate;//核准日期
    private String cityName;//城市名称
    private String creditCode;//统一社会信用代码
    private String email;//邮箱
    private String endDate;//吊销日期
    private String englishName;//英文名称
    private String entType;//企业类型
    private String enterpriseStatus;//企业状态
    private String guid;//guid
    private String inAndOutEnterpriseCode;//进出口企业代码
    private String industry;//所属行业
    private String insuredPersons;//参保人数（最新人数）
    /**
     * The listing code is held as a String, not an int, so a value such as "7" is stored and
     * parceled as text. Code that reads it through getIsOnStock must compare strings, and nothing
     * here rejects codes outside the listed set.
     */
    private String isOnStock;//是否上市0:未上市1:主板2:次新 3:创业板4:深圳A股&深圳B股5:上海A股&上海B股6:深沪A股&深沪B股7:新三板8香港上市(沪港通)9:六板10:十板11:纳斯达克
    /**
     * A boolean has no direct Parcel write in this class's calls, so it is written as a single
     * byte, 1 or 0, and rebuilt by testing that the byte is not 0.
     */
    private boolean isRead;//是否读取
    private int monitoringState;//是否监控某家公司(0为没有被监控，1为被监控)
    private String name;//企业名称
    private String no;//注册（登记）号
    private String operName;//联系人
    private String orgNo;//组织机构代码
    private String originalName;//原企业名称
    private String personnelSize;//人员规模(单位人)
    private String province;//省份名称
    /**
     * recCap and registCapi are doubles in yuan, while recCap1, recCapStr and registCapiStr are
     * separate text forms. As with the other amounts, each form changes only through its own
     * setter.
     */
    private double recCap;//实缴注册资本（单位：人民币元）
    private String recCap1;//实缴注册资本（带单位万元或美元——中国最新）
    private String recCapStr;//总实缴注册资本（八位版加Str字段）
    private double registCapi;//注册资本（单位：人民币元）
    private String registCapiStr;//注册资本（八位版加Str字段）
    private String scope;//经营范围
    /**
     * This list is separate from the single telephone String, and the two are never synchronised.
     * Although it is declared between scope and searchFlag, it is parceled after winPriceStr. Its
     * position in the Parcel is set by the order of the write and read calls, not by the order of
     * declaration.
     */
    private List<String> telephoneList;//手机电话
    /**
     * searchFlag has no unit or range rules in this class. It is parceled as a String between
     * scope and startDate in both directions.
     */
    private String searchFlag;
    private String startDate;//经营开始日期
    private String stockNumber;//股票号
    private String stockType;//股票类型 A股，新三板等
    private String taxpayerIdentification;//纳税人识别号：详见“工商信息”-“纳税人识别号”
    private String telephone;//联系电话
    private int tenderCount;//招标代理机构中标数
    private int tenderCountOne;//总招标代理机构中标数（只返回一年）
    private double tenderPrice;//总招标代理机构中标金额（单位：人民币元）
    private double tenderPriceOne;//总招标代理机构中标金额（只返回一年）
    private String tenderPriceOneNum;//总招标代理机构中标金额（只返回一年）如：12（八位版加Num字段）
    private String tenderPriceOneStr;//总招标代理机构中标金额（只返回一年）如：1203.2300 （八位版加Str字段）
    private String tenderPriceOneUnit;//总招标代理机构中标金额（只返回一年）如：12.03万元 （单位）
    private String tenderPriceStr;//总招标代理机构中标金额（八位版加Str字段）
    private String termEnd;//营业期限结束日期（最新）
    private String termStart;//营业期限开始日期（最老）
    private String updateDate;//更新时间
    private int viewsCount;//查看详情数
    private String website;//网址
    private int winCount;//中标数
    private int winCountOne;//总中标数（只返回一年）
    private double winPrice;//总中标金额（单位：人民币元）
    private double winPriceOne;//总中标金额（只返回一年）
    private String winPriceOneNum;//总中标金额（只返回一年）如：12（八位版加Num字段）
    private String winPriceOneStr;//总中标金额（八位版加Str字段）
    private String winPriceOneUnit;//总中标金额（只返回一年）单位
    private String winPriceStr;//总中标金额（八位版加Str字段）
    /**
     * The three lists are parceled as typed lists. Their element classes must provide the CREATOR
     * objects that the Parcel constructor passes to createTypedArrayList. A null list is written
     * as a null marker and comes back as null, while an empty list comes back as a new empty
     * ArrayList.
     */
    private List<BidUnitTypeListDTO> bidUnitTypeList;
    private List<BiddingProductBean> productTenderRankingList;
    private List<BiddingProductBean> productWinRankingList;
    /**
     * These ten int counters are parceled as one block, right after the three typed lists and in
     * declaration order. When the bean is created from a Parcel they take the written values;
     * otherwise they keep the Java default of 0 until set.
     */
    private int tenderContactCount;
    private int winContactCount;
    private int agencyContactCount;
    private int ext_winCompany;
    private int ext_tender;
    private int ext_agency;
    private int tenderUnitCount;
    private int  bidUnitCount;
    private int agencyUnitCount;
    private int winUnitCount;
    /**
     * This can be null. writeSerializable and readSerializable carry a null through the Parcel
     * unchanged.
     */
    private BiddingBean lastApiAllDataInfoVO;
    /**
     * The constructor rebuilds the bean by reading values in exactly the sequence that
     * writeToParcel writes them. Each read consumes the next value from the Parcel's current
     * position, so adding, removing or reordering one line here without the same change in
     * writeToParcel shifts every later read. A shift like that makes later reads return wrong
     * values or fail partway through.
     */
    public CompanyDetailsBean(Parcel in) {
        // The first reads follow the write order exactly: an int, then two Strings, then two ints,
        // then two doubles. A String that was null when written is read back as null.
        AttentionState = in.readInt();
        BrowseTime = in.readString();
        address = in.readString();
        agencyCount = in.readInt();
        agencyCountOne = in.readInt();
        agencyPrice = in.readDouble();
        agencyPriceOne = in.readDouble();
        agencyPriceOneNum = in.readString();
        agencyPriceOneStr = in.readString();
        agencyPriceOneUnit = in.readString();
        agencyPriceStr = in.readString();
        belongOrg = in.readString();
        browseCount = in.readInt();
        checkDate = in.readString();
        cityName = in.readString();
        creditCode = in.readString();
        email = in.readString();
        endDate = in.readString();
        englishName = in.readString();
        entType = in.readString();
        enterpriseStatus = in.readString();
        guid = in.readString();
        inAndOutEnterpriseCode = in.readString();
        industry = in.readString();
        insuredPersons = in.readString();
        isOnStock = in.readString();
        // Reverses the byte encoding used for isRead: 1 gives true and 0 gives false. Any other
        // non-zero byte would also read as true.
        isRead = in.readByte() != 0;
        monitoringState = in.readInt();
        name = in.readString();
        no = in.readString();
        operName = in.readString();
        orgNo = in.readString();
        originalName = in.readString();
        personnelSize = in.readString();
        province = in.readString();
        // The doubles are read back with their exact written values, so an amount such as 1.2032E8
        // survives the Parcel unchanged.
        recCap = in.readDouble();
        recCap1 = in.readString();
        recCapStr = in.readString();
        registCapi = in.readDouble();
        registCapiStr = in.readString();
        scope = in.readString();
        // searchFlag is read here, between scope and startDate, to match its position in
        // writeToParcel rather than its declared position.
        searchFlag = in.readString();
        startDate = in.readString();
        stockNumber = in.readString();
        stockType = in.readString();
        taxpayerIdentification = in.readString();
        telephone = in.readString();
        tenderCount = in.readInt();
        tenderCountOne = in.readInt();
        tenderPrice = in.readDouble();
        tenderPriceOne = in.readDouble();
        tenderPriceOneNum = in.readString();
        tenderPriceOneStr = in.readString();
        tenderPriceOneUnit = in.readString();
        tenderPriceStr = in.readString();
        termEnd = in.readString();
        termStart = in.readString();
        updateDate = in.readString();
        viewsCount = in.readInt();
        website = in.readString();
        winCount = in.readInt();
        winCountOne = in.readInt();
        winPrice = in.readDouble();
        winPriceOne = in.readDouble();
        winPriceOneNum = in.readString();
        winPriceOneStr = in.readString();
        winPriceOneUnit = in.readString();
        winPriceStr = in.readString();
        // createStringArrayList pairs with writeStringList. A list written as null comes back as
        // null, and a non-null list comes back as a new ArrayList holding equal strings, not the
        // original list object.
        telephoneList = in.createStringArrayList();
        // Each typed list is rebuilt with its element type's CREATOR. The two product ranking
        // lists share BiddingProductBean.CREATOR, so their relative order is the only thing that
        // tells them apart: swapping these two lines would swap the tender and win rankings
        // without any error.
        bidUnitTypeList = in.createTypedArrayList(BidUnitTypeListDTO.CREATOR);
        productTenderRankingList = in.createTypedArrayList(BiddingProductBean.CREATOR);
        productWinRankingList = in.createTypedArrayList(BiddingProductBean.CREATOR);
        // The ten trailing ints are read in the same order that writeToParcel writes them.
        tenderContactCount = in.readInt();
        winContactCount = in.readInt();
        agencyContactCount = in.readInt();
        ext_winCompany = in.readInt();
        ext_tender = in.readInt();
        ext_agency = in.readInt();
        tenderUnitCount = in.readInt();
        bidUnitCount = in.readInt();
        agencyUnitCount = in.readInt();
        winUnitCount = in.readInt();
        // BiddingBean is Serializable, so the nested object comes back through readSerializable.
        // This must stay the last read, matching the last write.
        lastApiAllDataInfoVO = (BiddingBean) in.readSerializable();
    }

    /**
     * Flattens the bean by writing each field in the order the Parcel constructor expects. The
     * flags argument is not used by this method's own code. The caller owns dest, and the write
     * appends at dest's current position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The opening writes mirror the constructor's first reads one for one: int, String,
        // String, int, int, double, double.
        dest.writeInt(AttentionState);
        dest.writeString(BrowseTime);
        dest.writeString(address);
        dest.writeInt(agencyCount);
        dest.writeInt(agencyCountOne);
        dest.writeDouble(agencyPrice);
        dest.writeDouble(agencyPriceOne);
        dest.writeString(agencyPriceOneNum);
        dest.writeString(agencyPriceOneStr);
        dest.writeString(agencyPriceOneUnit);
        dest.writeString(agencyPriceStr);
        dest.writeString(belongOrg);
        dest.writeInt(browseCount);
        dest.writeString(checkDate);
        dest.writeString(cityName);
        dest.writeString(creditCode);
        dest.writeString(email);
        dest.writeString(endDate);
        dest.writeString(englishName);
        dest.writeString(entType);
        dest.writeString(enterpriseStatus);
        dest.writeString(guid);
        dest.writeString(inAndOutEnterpriseCode);
        dest.writeString(industry);
        dest.writeString(insuredPersons);
        dest.writeString(isOnStock);
        // isRead is stored as a single byte, 1 for true and 0 for false, because the constructor
        // turns it back into a boolean with a != 0 test.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeInt(monitoringState);
        dest.writeString(name);
        dest.writeString(no);
        dest.writeString(operName);
        dest.writeString(orgNo);
        dest.writeString(originalName);
        dest.writeString(personnelSize);
        dest.writeString(province);
        dest.writeDouble(recCap);
        dest.writeString(recCap1);
        dest.writeString(recCapStr);
        dest.writeDouble(registCapi);
        dest.writeString(registCapiStr);
        dest.writeString(scope);
        // searchFlag is written here, after scope, and not where the field is declared. The
        // constructor reads it at this same position.
        dest.writeString(searchFlag);
        dest.writeString(startDate);
        dest.writeString(stockNumber);
        dest.writeString(stockType);
        dest.writeString(taxpayerIdentification);
        dest.writeString(telephone);
        dest.writeInt(tenderCount);
        dest.writeInt(tenderCountOne);
        dest.writeDouble(tenderPrice);
        dest.writeDouble(tenderPriceOne);
        dest.writeString(tenderPriceOneNum);
        dest.writeString(tenderPriceOneStr);
        dest.writeString(tenderPriceOneUnit);
        dest.writeString(tenderPriceStr);
        dest.writeString(termEnd);
        dest.writeString(termStart);
        dest.writeString(updateDate);
        dest.writeInt(viewsCount);
        dest.writeString(website);
        dest.writeInt(winCount);
        dest.writeInt(winCountOne);
        dest.writeDouble(winPrice);
        dest.writeDouble(winPriceOne);
        dest.writeString(winPriceOneNum);
        dest.writeString(winPriceOneStr);
        dest.writeString(winPriceOneUnit);
        dest.writeString(winPriceStr);
        // writeStringList and writeTypedList accept null lists and write a null marker. Each typed
        // element is flattened through its own writeToParcel, so those element classes must also
        // keep their own read and write orders matched.
        dest.writeStringList(telephoneList);
        // The list order here must stay bidUnitTypeList, then productTenderRankingList, then
        // productWinRankingList. The constructor reads the two BiddingProductBean lists by
        // position alone.
        dest.writeTypedList(bidUnitTypeList);
        dest.writeTypedList(productTenderRankingList);
        dest.writeTypedList(productWinRankingList);
        // The contact and ext_ counters follow the lists as plain ints.
        dest.writeInt(tenderContactCount);
        dest.writeInt(winContactCount);
        dest.writeInt(agencyContactCount);
        dest.writeInt(ext_winCompany);
        dest.writeInt(ext_tender);
        dest.writeInt(ext_agency);


        // The four unit counters continue the int block after ext_agency. The blank lines above
        // are only spacing and do not change the format.
        dest.writeInt(tenderUnitCount);
        dest.writeInt(bidUnitCount);
        dest.writeInt(agencyUnitCount);
        dest.writeInt(winUnitCount);
        // writeSerializable writes the class name before the contents, and a null value is
        // written as a null marker.
        dest.writeSerializable(lastApiAllDataInfoVO);
    }

    /**
     * Returns 0, which declares that the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Android finds this static field by its required name, CREATOR, when it unmarshals a
     * CompanyDetailsBean. Renaming it or making it non-static breaks reading the bean back from a
     * Parcel.
     */
    public static final Creator<CompanyDetailsBean> CREATOR = new Creator<CompanyDetailsBean>() {
        @Override
        public CompanyDetailsBean createFromParcel(Parcel in) {
            // Delegates all reading to the Parcel constructor, so the field order is defined only
            // in that constructor and in writeToParcel.
            return new CompanyDetailsBean(in);
        }

        @Override
        public CompanyDetailsBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null. Parcel code fills the
            // slots itself when it reads an array of beans.
            return new CompanyDetailsBean[size];
        }
    };

    /**
     * The getters and setters below only read or assign fields. They do no formatting, range
     * checks or null handling, and they do not update the matching String or double form of any
     * amount.
     */
    public int getAttentionState() {
        return AttentionState;
    }

    public String getBrowseTime() {
        return BrowseTime;
    }

    public String getAddress() {
        return address;
    }

    public int getAgencyCount() {
        return agencyCount;
    }

    public int getAgencyCountOne() {
        return agencyCountOne;
    }

    public double getAgencyPrice() {
        return agencyPrice;
    }

    public double getAgencyPriceOne() {
        return agencyPriceOne;
    }

    public String getAgencyPriceOneNum() {
        return agencyPriceOneNum;
    }

    public String getAgencyPriceOneStr() {
        return agencyPriceOneStr;
    }

    public String getAgencyPriceOneUnit() {
        return agencyPriceOneUnit;
    }

    public String getAgencyPriceStr() {
        return agencyPriceStr;
    }

    public String getBelongOrg() {
        return belongOrg;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getEmail() {
        return email;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getEntType() {
        return entType;
    }

    public String getEnterpriseStatus() {
        return enterpriseStatus;
    }

    public String getGuid() {
        return guid;
    }

    public String getInAndOutEnterpriseCode() {
        return inAndOutEnterpriseCode;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInsuredPersons() {
        return insuredPersons;
    }

    public String getIsOnStock() {
        return isOnStock;
    }

    /**
     * The boolean getter is named isIsRead, with the is prefix added to the field name isRead. Its
     * setter is setIsRead.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public int getMonitoringState() {
        return monitoringState;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public String getOperName() {
        return operName;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getPersonnelSize() {
        return personnelSize;
    }

    public String getProvince() {
        return province;
    }

    public double getRecCap() {
        return recCap;
    }

    public String getRecCap1() {
        return recCap1;
    }

    public String getRecCapStr() {
        return recCapStr;
    }

    public double getRegistCapi() {
        return registCapi;
    }

    public String getRegistCapiStr() {
        return registCapiStr;
    }

    public String getScope() {
        return scope;
    }

    public String getSearchFlag() {
        return searchFlag;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public String getStockType() {
        return stockType;
    }

    public String getTaxpayerIdentification() {
        return taxpayerIdentification;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getTenderCount() {
        return tenderCount;
    }

    public int getTenderCountOne() {
        return tenderCountOne;
    }

    public double getTenderPrice() {
        return tenderPrice;
    }

    public double getTenderPriceOne() {
        return tenderPriceOne;
    }

    public String getTenderPriceOneNum() {
        return tenderPriceOneNum;
    }

    public String getTenderPriceOneStr() {
        return tenderPriceOneStr;
    }

    public String getTenderPriceOneUnit() {
        return tenderPriceOneUnit;
    }

    public String getTenderPriceStr() {
        return tenderPriceStr;
    }

    public String getTermEnd() {
        return termEnd;
    }

    public String getTermStart() {
        return termStart;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public String getWebsite() {
        return website;
    }

    public int getWinCount() {
        return winCount;
    }

    public int getWinCountOne() {
        return winCountOne;
    }

    public double getWinPrice() {
        return winPrice;
    }

    public double getWinPriceOne() {
        return winPriceOne;
    }

    public String getWinPriceOneNum() {
        return winPriceOneNum;
    }

    public String getWinPriceOneStr() {
        return winPriceOneStr;
    }

    public String getWinPriceOneUnit() {
        return winPriceOneUnit;
    }

    public String getWinPriceStr() {
        return winPriceStr;
    }

    /**
     * setAttentionState assigns to the capitalised field AttentionState. The parameter is
     * lower-case, so no this qualifier is needed.
     */
    public void setAttentionState(int attentionState) {
        AttentionState = attentionState;
    }

    public void setBrowseTime(String browseTime) {
        BrowseTime = browseTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgencyCount(int agencyCount) {
        this.agencyCount = agencyCount;
    }

    public void setAgencyCountOne(int agencyCountOne) {
        this.agencyCountOne = agencyCountOne;
    }

    public void setAgencyPrice(double agencyPrice) {
        this.agencyPrice = agencyPrice;
    }

    public void setAgencyPriceOne(double agencyPriceOne) {
        this.agencyPriceOne = agencyPriceOne;
    }

    public void setAgencyPriceOneNum(String agencyPriceOneNum) {
        this.agencyPriceOneNum = agencyPriceOneNum;
    }

    public void setAgencyPriceOneStr(String agencyPriceOneStr) {
        this.agencyPriceOneStr = agencyPriceOneStr;
    }

    public void setAgencyPriceOneUnit(String agencyPriceOneUnit) {
        this.agencyPriceOneUnit = agencyPriceOneUnit;
    }

    public void setAgencyPriceStr(String agencyPriceStr) {
        this.agencyPriceStr = agencyPriceStr;
    }

    public void setBelongOrg(String belongOrg) {
        this.belongOrg = belongOrg;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setEntType(String entType) {
        this.entType = entType;
    }

    public void setEnterpriseStatus(String enterpriseStatus) {
        this.enterpriseStatus = enterpriseStatus;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setInAndOutEnterpriseCode(String inAndOutEnterpriseCode) {
        this.inAndOutEnterpriseCode = inAndOutEnterpriseCode;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInsuredPersons(String insuredPersons) {
        this.insuredPersons = insuredPersons;
    }

    public void setIsOnStock(String isOnStock) {
        this.isOnStock = isOnStock;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setMonitoringState(int monitoringState) {
        this.monitoringState = monitoringState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setPersonnelSize(String personnelSize) {
        this.personnelSize = personnelSize;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRecCap(double recCap) {
        this.recCap = recCap;
    }

    public void setRecCap1(String recCap1) {
        this.recCap1 = recCap1;
    }

    public void setRecCapStr(String recCapStr) {
        this.recCapStr = recCapStr;
    }

    public void setRegistCapi(double registCapi) {
        this.registCapi = registCapi;
    }

    public void setRegistCapiStr(String registCapiStr) {
        this.registCapiStr = registCapiStr;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSearchFlag(String searchFlag) {
        this.searchFlag = searchFlag;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public void setTaxpayerIdentification(String taxpayerIdentification) {
        this.taxpayerIdentification = taxpayerIdentification;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTenderCount(int tenderCount) {
        this.tenderCount = tenderCount;
    }

    public void setTenderCountOne(int tenderCountOne) {
        this.tenderCountOne = tenderCountOne;
    }

    public void setTenderPrice(double tenderPrice) {
        this.tenderPrice = tenderPrice;
    }

    public void setTenderPriceOne(double tenderPriceOne) {
        this.tenderPriceOne = tenderPriceOne;
    }

    public void setTenderPriceOneNum(String tenderPriceOneNum) {
        this.tenderPriceOneNum = tenderPriceOneNum;
    }

    public void setTenderPriceOneStr(String tenderPriceOneStr) {
        this.tenderPriceOneStr = tenderPriceOneStr;
    }

    public void setTenderPriceOneUnit(String tenderPriceOneUnit) {
        this.tenderPriceOneUnit = tenderPriceOneUnit;
    }

    public void setTenderPriceStr(String tenderPriceStr) {
        this.tenderPriceStr = tenderPriceStr;
    }

    public void setTermEnd(String termEnd) {
        this.termEnd = termEnd;
    }

    public void setTermStart(String termStart) {
        this.termStart = termStart;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setViewsCount(int viewsCount) {
        this.viewsCount = viewsCount;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public void setWinCountOne(int winCountOne) {
        this.winCountOne = winCountOne;
    }

    public void setWinPrice(double winPrice) {
        this.winPrice = winPrice;
    }

    public void setWinPriceOne(double winPriceOne) {
        this.winPriceOne = winPriceOne;
    }

    public void setWinPriceOneNum(String winPriceOneNum) {
        this.winPriceOneNum = winPriceOneNum;
    }

    public void setWinPriceOneStr(String winPriceOneStr) {
        this.winPriceOneStr = winPriceOneStr;
    }

    public void setWinPriceOneUnit(String winPriceOneUnit) {
        this.winPriceOneUnit = winPriceOneUnit;
    }

    public void setWinPriceStr(String winPriceStr) {
        this.winPriceStr = winPriceStr;
    }

    /**
     * Returns the stored list object itself, so changes the caller makes to the returned list are
     * visible in this bean and are parceled on the next writeToParcel.
     */
    public List<String> getTelephoneList() {
        return telephoneList;
    }

    /**
     * Stores the caller's list reference without copying it, and null is accepted. The caller and
     * the bean share the same list afterwards.
     */
    public void setTelephoneList(List<String> telephoneList) {
        this.telephoneList = telephoneList;
    }

    /**
     * Like the other list getters, this returns the live list, which may be null after
     * construction from a Parcel if a null list was written.
     */
    public List<BidUnitTypeListDTO> getBidUnitTypeList() {
        return bidUnitTypeList;
    }

    public void setBidUnitTypeList(List<BidUnitTypeListDTO> bidUnitTypeList) {
        this.bidUnitTypeList = bidUnitTypeList;
    }

    public List<BiddingProductBean> getProductTenderRankingList() {
        return productTenderRankingList;
    }

    public void setProductTenderRankingList(List<BiddingProductBean> productTenderRankingList) {
        this.productTenderRankingList = productTenderRankingList;
    }

    public List<BiddingProductBean> getProductWinRankingList() {
        return productWinRankingList;
    }

    public void setProductWinRankingList(List<BiddingProductBean> productWinRankingList) {
        this.productWinRankingList = productWinRankingList;
    }

    public int getTenderContactCount() {
        return tenderContactCount;
    }

    public void setTenderContactCount(int tenderContactCount) {
        this.tenderContactCount = tenderContactCount;
    }

    public int getWinContactCount() {
        return winContactCount;
    }

    public void setWinContactCount(int winContactCount) {
        this.winContactCount = winContactCount;
    }

    public int getAgencyContactCount() {
        return agencyContactCount;
    }

    public void setAgencyContactCount(int agencyContactCount) {
        this.agencyContactCount = agencyContactCount;
    }

    public int getExt_winCompany() {
        return ext_winCompany;
    }

    public void setExt_winCompany(int ext_winCompany) {
        this.ext_winCompany = ext_winCompany;
    }

    public int getExt_tender() {
        return ext_tender;
    }

    public void setExt_tender(int ext_tender) {
        this.ext_tender = ext_tender;
    }

    public int getExt_agency() {
        return ext_agency;
    }

    public void setExt_agency(int ext_agency) {
        this.ext_agency = ext_agency;
    }

    public int getTenderUnitCount() {
        return tenderUnitCount;
    }

    public void setTenderUnitCount(int tenderUnitCount) {
        this.tenderUnitCount = tenderUnitCount;
    }

    public int getBidUnitCount() {
        return bidUnitCount;
    }

    public void setBidUnitCount(int bidUnitCount) {
        this.bidUnitCount = bidUnitCount;
    }

    public int getAgencyUnitCount() {
        return agencyUnitCount;
    }

    public void setAgencyUnitCount(int agencyUnitCount) {
        this.agencyUnitCount = agencyUnitCount;
    }

    public int getWinUnitCount() {
        return winUnitCount;
    }

    public void setWinUnitCount(int winUnitCount) {
        this.winUnitCount = winUnitCount;
    }

    /**
     * May return null, either because nothing was set or because a null was written before the
     * bean was rebuilt from a Parcel.
     */
    public BiddingBean getLastApiAllDataInfoVO() {
        return lastApiAllDataInfoVO;
    }

    /**
     * Accepts null. Any non-null value must be serializable in full when writeToParcel runs,
     * because the object is written through writeSerializable.
     */
    public void setLastApiAllDataInfoVO(BiddingBean lastApiAllDataInfoVO) {
        this.lastApiAllDataInfoVO = lastApiAllDataInfoVO;
    }
}
