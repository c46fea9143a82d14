/*
 * Holds the pay service endpoint paths, grouped by path segment (ali, weixin, recharge, coupon,
 * transfer, agentBusiness), each built by putting baseHost in front.
 */
package app.bidding.api;

public abstract class ApiUrls {
    /**
     * Set this before any PayUrls field is first read. The constants are computed once when
     * PayUrls initializes, so later changes to baseHost do not reach them, and a host still empty
     * at that point leaves bare paths such as /pay/api/ali/aliPayReturn.
     */
    public static String baseHost = "";

    public interface PayUrls {
        /**
         * Interface fields are implicitly public static final, but joining them with the non-final
         * baseHost makes them runtime values rather than compile-time constants, so reading any
         * one of them triggers PayUrls initialization.
         */
        public static final String agentVipPriceList = (baseHost + "/pay/api/agentBusiness/getVipPriceList");
        public static final String aliPayAgainInfo = (baseHost + "/pay/api/ali/aliPayAgainGetInfo");
        public static final String aliPayInfo = (baseHost + "/pay/api/ali/aliPayGetInfo");
        public static final String aliPayReturn = (baseHost + "/pay/api/ali/aliPayReturn");
        public static final String aliPeriodPayInfo = (baseHost + "/pay/api/ali/aliPeriodPayGetInfo");
        public static final String deleteMyOrder = (baseHost + "/pay/api/recharge/delMyOrder");
        public static final String firstPayVipPriceListV2 = (baseHost + "/pay/api/recharge/getFirstPayVipPriceListForV2");
        public static final String myOrderList = (baseHost + "/pay/api/recharge/getMyOrderList");
        public static final String myPayList = (baseHost + "/pay/api/recharge/getMyPayList");
        public static final String oldMemberCouponCollection = (baseHost + "/pay/api/coupon/oldMemberCouponCollection");
        public static final String transferPayInfo = (baseHost + "/pay/api/transfer/getTransferPayInfo");
        public static final String transferUploadCredentials = (baseHost + "/pay/api/transfer/uploadCredentials");
        public static final String userCouponList = (baseHost + "/pay/api/coupon/getUserCouponList");
        public static final String vipPriceList = (baseHost + "/pay/api/recharge/getVipPriceList");
        public static final String vipPriceVOListV2 = (baseHost + "/pay/api/recharge/getVipPriceVOListForV2");
        public static final String vipPriceVOV2 = (baseHost + "/pay/api/recharge/getVipPriceVOForV2");
        public static final String weixinPayAgainInfo = (baseHost + "/pay/api/weixin/weixinPayAgainGetInfo");
        public static final String weixinPayInfo = (baseHost + "/pay/api/weixin/weixinPayGetInfo");
        public static final String weixinPayReturn = (baseHost + "/pay/api/weixin/weixinPayReturn");
    }
}
