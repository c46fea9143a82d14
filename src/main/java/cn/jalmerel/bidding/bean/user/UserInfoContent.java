/*
 * Holds one user's profile and account state as a Serializable plain object. It covers identity
 * (UserId, UserGuid, tokenKey), display data (names, photos, city, age, sex), binding and
 * subscription flags, membership and validity values, coupon and order counts, and agreement
 * version codes. Every field is private and exposed through a getter, and most through a matching
 * setter. No method computes or checks anything, so related fields such as a code and its display
 * name are kept consistent only by whoever fills them. Yes/no facts are mostly stored as ints,
 * with bottomPopFlag as the only boolean.
 */
package cn.jalmerel.bidding.bean.user;

import java.io.Serializable;

public class UserInfoContent implements Serializable {

    /**
     * A fixed serialVersionUID lets previously serialized instances still load after compatible
     * changes such as added fields. Changing this number makes earlier serialized data fail to
     * deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = 1864975258645493734L;

    /**
     * Field names mix leading capitals (ShowUserName, UserId) with lowercase ones (tokenKey,
     * email). If this object is bound by field name, that exact spelling is the key, so renaming a
     * field can silently leave it unset.
     */
    private String ShowUserName;
    private String UserPhotoBig;
    private String UserPhotoSmall;
    /**
     * tokenKey is an ordinary non-transient field, so it is written along with everything else
     * whenever the object is serialized.
     */
    private String tokenKey;
    /**
     * These is/Is flags are ints, not booleans, so the class accepts any number. A caller testing
     * with == 1 treats the value 2 differently from one testing with != 0.
     */
    private int isSpecialSubscribeUser;
    private int isEmailActivated;
    private int IsBindPhone;
    /**
     * Numeric ids such as UserId and CityId are primitive ints, so a value never set reads as 0
     * and cannot be told apart from a real 0.
     */
    private int UserId;
    private String email;
    private int isBindWeiXinUser;
    /**
     * bottomPopFlag is the only boolean field. It goes with bottomPopButton and bottomPopContent,
     * but nothing here requires those strings to be set when the flag is true.
     */
    private boolean bottomPopFlag;
    private int MemberState;
    private int LoanState; // 贷款申请状态
    private int InformationState; // 贷款资料填写状态
    /**
     * vipType, vipName and userVipTypeName are stored separately, so changing the number does not
     * update either name.
     */
    private int vipType;
    private String vipName; // 会员标题
    private String UserSexName; // 用户性别
    private String UserGuid; // 用户标识
    private String CityName;
    private String UserPhone;
    /**
     * ValidityTime is text, IsValidityTime an int and userValidityTimeDesc another text. All three
     * are set independently, and none is derived from the others.
     */
    private String ValidityTime;
    private int NoPayCount; // 待付款订单数
    /**
     * CouponCount and CouponValue are separate ints, so the value is not computed from the count.
     */
    private int CouponCount;
    private int CouponValue;
    private int IsShowOldMemberCouponView;
    private int UserAge; // 用户年龄
    private int IsSetPwd; // 是否设置了密码
    private int isBindWxAccountUser; // 用户是否绑定公众号
    /**
     * UserSex holds the number and UserSexName the text; as with the other code and name pairs,
     * only the caller keeps them matched.
     */
    private int UserSex;
    private int CityId; // 市Id
    private int IsNeedBindPhone; // 是否需要绑定手机号
    private int IsValidityTime;
    private int isNeedBindWeiXinUser;
    private int isSubscribeWxAccountUser; // 用户是否关注公众号
    private int isNeedSaveUserEnterpriseInfo;
    /**
     * UserDataComplete and isNeedSaveUserEnterpriseInfo are ints taken as given, and nothing here
     * derives them from the rest of the object.
     */
    private int UserDataComplete;
    private int PricingPackageType;
    private int CompanyUserId;
    private int isNeedShowLibraryAttentionList; // 是否需要显示关注库列表
    /**
     * Agreement version codes are strings, so comparing them as text gives string order, in which
     * "10" sorts before "9". A numeric comparison needs parsing first.
     */
    private String privacyAgreementVersionCode; // 用户隐私协议版本号
    private int isShowInviteFriend; // 是否显示邀请好友
    private String UserZXID;
    private String userFlags; // 用户标签
    private String userValidityTimeDesc;  // 有效期描述
    private String userVipTypeName;
    private String registerAgreementVersionCode; // 注册协议版本号
    private String UserShareDetailUrl;
    private String bottomPopButton;
    private String bottomPopContent;

    public String getBottomPopButton() {
        return bottomPopButton;
    }

    public String getBottomPopContent() {
        return bottomPopContent;
    }

    public int getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public int getCompanyUserId() {
        return CompanyUserId;
    }

    public int getCouponCount() {
        return CouponCount;
    }

    public int getCouponValue() {
        return CouponValue;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Getters for int flags use the getIsX form, so bean tools see a property named isBindPhone,
     * not bindPhone.
     */
    public int getIsBindPhone() {
        return IsBindPhone;
    }

    public int getIsBindWeiXinUser() {
        return isBindWeiXinUser;
    }

    public int getIsBindWxAccountUser() {
        return isBindWxAccountUser;
    }

    public int getIsEmailActivated() {
        return isEmailActivated;
    }

    public int getIsNeedBindPhone() {
        return IsNeedBindPhone;
    }

    public int getIsNeedBindWeiXinUser() {
        return isNeedBindWeiXinUser;
    }

    public int getIsNeedSaveUserEnterpriseInfo() {
        return isNeedSaveUserEnterpriseInfo;
    }

    public int getIsNeedShowLibraryAttentionList() {
        return isNeedShowLibraryAttentionList;
    }

    public int getIsSetPwd() {
        return IsSetPwd;
    }

    public int getIsShowInviteFriend() {
        return isShowInviteFriend;
    }

    public int getIsShowOldMemberCouponView() {
        return IsShowOldMemberCouponView;
    }

    public int getIsSpecialSubscribeUser() {
        return isSpecialSubscribeUser;
    }

    public int getIsSubscribeWxAccountUser() {
        return isSubscribeWxAccountUser;
    }

    public int getIsValidityTime() {
        return IsValidityTime;
    }

    public int getMemberState() {
        return MemberState;
    }

    public int getLoanState() {
        return LoanState;
    }

    public int getInformationState() {
        return InformationState;
    }

    public int getNoPayCount() {
        return NoPayCount;
    }

    public int getPricingPackageType() {
        return PricingPackageType;
    }

    public String getPrivacyAgreementVersionCode() {
        return privacyAgreementVersionCode;
    }

    public String getRegisterAgreementVersionCode() {
        return registerAgreementVersionCode;
    }

    public String getShowUserName() {
        return ShowUserName;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public int getUserAge() {
        return UserAge;
    }

    public int getUserDataComplete() {
        return UserDataComplete;
    }

    public String getUserFlags() {
        return userFlags;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public String getUserPhotoBig() {
        return UserPhotoBig;
    }

    public String getUserPhotoSmall() {
        return UserPhotoSmall;
    }

    public int getUserSex() {
        return UserSex;
    }

    public String getUserSexName() {
        return UserSexName;
    }

    public String getUserShareDetailUrl() {
        return UserShareDetailUrl;
    }

    public String getUserValidityTimeDesc() {
        return userValidityTimeDesc;
    }

    public String getUserVipTypeName() {
        return userVipTypeName;
    }

    public String getUserZXID() {
        return UserZXID;
    }

    public String getValidityTime() {
        return ValidityTime;
    }

    public String getVipName() {
        return vipName;
    }

    public int getVipType() {
        return vipType;
    }

    /**
     * The boolean flag uses the isX getter form, unlike the int flags above.
     */
    public boolean isBottomPopFlag() {
        return bottomPopFlag;
    }

    public void setBottomPopButton(String bottomPopButton) {
        this.bottomPopButton = bottomPopButton;
    }

    public void setBottomPopContent(String bottomPopContent) {
        this.bottomPopContent = bottomPopContent;
    }

    public void setBottomPopFlag(boolean bottomPopFlag) {
        this.bottomPopFlag = bottomPopFlag;
    }

    /**
     * The parameter differs from the field only by its first letter, so no this. is needed. Naming
     * the parameter CityId would shadow the field and make the line assign the parameter to
     * itself.
     */
    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCompanyUserId(int companyUserId) {
        CompanyUserId = companyUserId;
    }

    public void setCouponCount(int couponCount) {
        CouponCount = couponCount;
    }

    public void setCouponValue(int couponValue) {
        CouponValue = couponValue;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsBindPhone(int isBindPhone) {
        IsBindPhone = isBindPhone;
    }

    public void setIsBindWeiXinUser(int isBindWeiXinUser) {
        this.isBindWeiXinUser = isBindWeiXinUser;
    }

    public void setIsBindWxAccountUser(int isBindWxAccountUser) {
        this.isBindWxAccountUser = isBindWxAccountUser;
    }

    public void setIsEmailActivated(int isEmailActivated) {
        this.isEmailActivated = isEmailActivated;
    }

    public void setIsNeedBindPhone(int isNeedBindPhone) {
        IsNeedBindPhone = isNeedBindPhone;
    }

    public void setIsNeedBindWeiXinUser(int isNeedBindWeiXinUser) {
        this.isNeedBindWeiXinUser = isNeedBindWeiXinUser;
    }

    public void setIsNeedSaveUserEnterpriseInfo(int isNeedSaveUserEnterpriseInfo) {
        this.isNeedSaveUserEnterpriseInfo = isNeedSaveUserEnterpriseInfo;
    }

    public void setIsNeedShowLibraryAttentionList(int isNeedShowLibraryAttentionList) {
        this.isNeedShowLibraryAttentionList = isNeedShowLibraryAttentionList;
    }

    public void setIsSetPwd(int isSetPwd) {
        IsSetPwd = isSetPwd;
    }

    public void setIsShowInviteFriend(int isShowInviteFriend) {
        this.isShowInviteFriend = isShowInviteFriend;
    }

    public void setIsShowOldMemberCouponView(int isShowOldMemberCouponView) {
        IsShowOldMemberCouponView = isShowOldMemberCouponView;
    }

    public void setIsSpecialSubscribeUser(int isSpecialSubscribeUser) {
        this.isSpecialSubscribeUser = isSpecialSubscribeUser;
    }

    public void setIsSubscribeWxAccountUser(int isSubscribeWxAccountUser) {
        this.isSubscribeWxAccountUser = isSubscribeWxAccountUser;
    }

    public void setIsValidityTime(int isValidityTime) {
        IsValidityTime = isValidityTime;
    }

    public void setMemberState(int memberState) {
        MemberState = memberState;
    }

    public void setNoPayCount(int noPayCount) {
        NoPayCount = noPayCount;
    }

    public void setPricingPackageType(int pricingPackageType) {
        PricingPackageType = pricingPackageType;
    }

    public void setPrivacyAgreementVersionCode(String privacyAgreementVersionCode) {
        this.privacyAgreementVersionCode = privacyAgreementVersionCode;
    }

    public void setRegisterAgreementVersionCode(String registerAgreementVersionCode) {
        this.registerAgreementVersionCode = registerAgreementVersionCode;
    }

    /**
     * The value arrives as nickName but is stored in ShowUserName, which getShowUserName returns.
     */
    public void setShowUserName(String nickName) {
        this.ShowUserName = nickName;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public void setUserAge(int userAge) {
        UserAge = userAge;
    }

    public void setUserDataComplete(int userDataComplete) {
        UserDataComplete = userDataComplete;
    }

    public void setUserFlags(String userFlags) {
        this.userFlags = userFlags;
    }

    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    /**
     * Here this. is used even though the parameter userId already differs in case from UserId;
     * both forms write the same field.
     */
    public void setUserId(int userId) {
        this.UserId = userId;
    }

    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public void setUserPhotoBig(String userPhotoBig) {
        this.UserPhotoBig = userPhotoBig;
    }

    public void setUserPhotoSmall(String userPhotoSmall) {
        this.UserPhotoSmall = userPhotoSmall;
    }

    public void setUserSex(int userSex) {
        UserSex = userSex;
    }

    public void setUserSexName(String userSexName) {
        UserSexName = userSexName;
    }

    public void setUserShareDetailUrl(String userShareDetailUrl) {
        UserShareDetailUrl = userShareDetailUrl;
    }

    public void setUserValidityTimeDesc(String userValidityTimeDesc) {
        this.userValidityTimeDesc = userValidityTimeDesc;
    }

    public void setUserVipTypeName(String userVipTypeName) {
        this.userVipTypeName = userVipTypeName;
    }

    public void setUserZXID(String userZXID) {
        UserZXID = userZXID;
    }

    public void setValidityTime(String validityTime) {
        ValidityTime = validityTime;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
