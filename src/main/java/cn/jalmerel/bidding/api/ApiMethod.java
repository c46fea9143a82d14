/*
 * Collects the server request paths as string constants, grouped by feature area into nested
 * interfaces whose fields are implicitly public static final. Each value is passed as apiMethod to
 * ApiCommon, which puts the configured base URL in front. The action selector travels in the
 * path's query string, while ApiCommon puts all other parameters in the body.
 */
package cn.jalmerel.bidding.api;

public class ApiMethod {

    /**
     * Spans three server pages: version check and city list on PubInfo, bid queries and attention
     * on BidInfoQuery, and push registration on SelfUserInfo.
     */
    public interface Common {
        String api_check_version = "/PubInfo.aspx?action=checkversion";
        String api_get_city_list = "/PubInfo.aspx?action=cityinfo";
        String api_get_bidinfo_list = "/BidInfoQuery.aspx?action=QueryBidList1";
        String api_attention_or_cancel = "/BidInfoQuery.aspx?action=AttentionBidInfo";
        String api_get_fooprint_list = "/BidInfoQuery.aspx?action=BidInfoBrowseList";
        String api_push_device_id = "/SelfUserInfo.aspx?action=AddJpushRegistrationID";
        /**
         * A complete address rather than a path, unlike the other entries in this interface.
         */
        String api_share = "http://app.example/share.aspx";
    }


    /**
     * Entries may start with or without '/'. ApiCommon puts a '/' between the base URL and an
     * entry that has none.
     */
    public interface Home {
        /**
         * The one bare entry here; it and the slashed entries below all target BidInfoQuery.aspx.
         */
        String api_get_info_total_today = "BidInfoQuery.aspx?action=BidInfoCount";
        String api_get_bidinfo_detail = "/BidInfoQuery.aspx?action=BidInfoGet";
        String api_get_relateinfo_list = "/BidInfoQuery.aspx?action=BidInfoRelateGet";
        String api_get_search_keyword_list = "/BidInfoQuery.aspx?action=SearchKeywordsGet";
    }

    /**
     * All entries go to SubPush.aspx except the industry list, which is on PubInfo.aspx.
     */
    public interface Subscribe {
        String api_get_subscribe_list = "/SubPush.aspx?action=PushBidInfoList";
        String api_get_new_push_id = "/SubPush.aspx?action=PushNewId";
        String api_get_industry_list = "/PubInfo.aspx?action=IndustryClassList";
        String api_get_subscribe_set_list = "/SubPush.aspx?action=BidInfoSubscribeList";
        String api_add_subscribe = "/SubPush.aspx?action=BidInfoSubscribe";
        String api_subscribe_cancel = "/SubPush.aspx?action=BidInfoSubscribeRemove";
    }

    /**
     * Mixes slashed and bare entries that resolve the same way:
     * "SelfUserInfo.aspx?action=quicklogin" becomes the base URL plus
     * "/SelfUserInfo.aspx?action=quicklogin". The pay record list is on PayCenter.aspx, and
     * QQServer and UserReport are on PubInfo.aspx.
     */
    public interface User {
        String api_user_login = "/SelfUserInfo.aspx?action=login";
        String api_user_register = "/SelfUserInfo.aspx?action=reg";
        String api_get_code = "/SelfUserInfo.aspx?action=reg_getcode";
        String api_get_coupon_list = "/SelfUserInfo.aspx?action=MyCoupon";
        String api_get_pay_record_list = "/PayCenter.aspx?action=PayList";
        String api_get_user_info = "/SelfUserInfo.aspx?action=getuserbaseinfo";
        String api_save_user_info = "/SelfUserInfo.aspx?action=saveuserdata";
        String api_quick_login = "SelfUserInfo.aspx?action=quicklogin";
        String api_get_code_for_quick_login = "SelfUserInfo.aspx?action=login_getcode";
        String QQServer = "/PubInfo.aspx?action=GetClientQQ";
        String UserPwdChange = "/SelfUserInfo.aspx?action=changepwd";
        String api_user_all_info = "SelfUserInfo.aspx?action=getUserAllinfo";
        /**
         * Another complete address rather than a path under the base URL.
         */
        String api_help_center = "http://app.example/help_app.html";
        String UserReport = "/PubInfo.aspx?action=UserReport";
        String ResetPassWord = "/SelfUserInfo.aspx?action=resetpwd";
        String ResetPassWordCodeAddress = "/SelfUserInfo.aspx?action=resetpwd_getcode";
    }

    /**
     * Price lists and the AliPay pair use PayCenter.aspx; the WeixinPay pair uses
     * PayWeixinCenter.aspx.
     */
    public interface Pay {
        String api_get_price_list = "/PayCenter.aspx?action=PayMonthMoney";
        String api_get_purchase_business_edition_price = "PayCenter.aspx?action=CompanyPayMonthMoney";
        String api_get_pay_params_by_alipay = "/PayCenter.aspx?action=AliPayGetInfo";
        String api_query_pay_result_by_alipay = "/PayCenter.aspx?action=AliPayReturn";
        String api_get_pay_params_by_wx = "/PayWeixinCenter.aspx?action=WeixinPayGetInfo";
        String api_query_pay_result_by_wx = "/PayWeixinCenter.aspx?action=WeixinPayReturn";
    }

    /**
     * Every entry lacks a leading slash; all but the banner list go to LoanApply.aspx.
     */
    public interface Loan {
        String api_get_can_loan_amount = "LoanApply.aspx?action=GetCreditLine";
        String api_get_year_rate = "LoanApply.aspx?action=getInterestRate";
        String api_commit_loan_apply = "LoanApply.aspx?action=saveSimpleLoanApply";
        String api_get_banner_list = "PubInfo.aspx?action=getBannerList";
        String api_exec_loan = "LoanApply.aspx?action=saveLoanApply";
        String api_get_user_loan_state = "LoanApply.aspx?action=getUserLoanState";
        String api_get_input_info = "LoanApply.aspx?action=getLoanBorrowerInfo";
        String api_add_company_info = "LoanApply.aspx?action=saveLoanCompany";
        String api_get_company_code_by_name = "LoanApply.aspx?action=getCompanyCode";
        String api_get_loan_record_list = "LoanApply.aspx?action=getLoanApplyList";
        String api_get_loan_detail = "LoanApply.aspx?action=getLoanApplyDetail";
        String api_save_idcard_info = "LoanApply.aspx?action=saveLoanBorrower";
        String api_get_interest = "LoanApply.aspx?action=getInterest";

    }

    /**
     * Both logins share SelfUserInfo.aspx with the password login and differ only in action.
     */
    public interface ThirdpartLogin {
        String api_login_by_qq = "/SelfUserInfo.aspx?action=qqlogin";
        String api_login_by_wx = "/SelfUserInfo.aspx?action=weixinlogin";
    }

    /**
     * Member management goes to CompanyMember.aspx, the order list and order continuation to
     * PayCenter.aspx, and invoice entries to UserInvoice.aspx.
     */
    public interface BusinessEdition {
        String api_add_member = "CompanyMember.aspx?action=addCompanyMember";
        String api_update_member = "CompanyMember.aspx?action=updateCompanyMember";
        String api_delete_member = "CompanyMember.aspx?action=delCompanyMember";
        String api_get_member_list = "CompanyMember.aspx?action=CompanyMemberList";

        String api_get_order_list = "PayCenter.aspx?action=OrderList";
        String api_get_last_bill_record = "UserInvoice.aspx?action=getLastInvoice";
        String api_get_bill_record_list = "UserInvoice.aspx?action=getInvoiceList";
        String api_get_bill_type_list = "UserInvoice.aspx?action=getInvoiceTypeList";
        String api_submit_bill_apply_order = "UserInvoice.aspx?action=applyInvoice";

        String api_pay_order_continue = "PayCenter.aspx?action=PayContinue";
    }

    /**
     * Its single path targets ProposedProjectQuery.aspx.
     */
    public interface Proposed {
        String api_get_proposed_list = "/ProposedProjectQuery.aspx?action=QueryProposedProjectList";
    }


}
