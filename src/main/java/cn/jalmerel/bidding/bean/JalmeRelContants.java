/*
 * Groups the app's fixed values into nested interfaces, each a separate namespace of int or String
 * constants: data-type, message and event codes, category and query codes, sort orders, state
 * codes for coupons, membership, loans and responses, key texts, layout heights and error
 * messages. Every field in an interface is implicitly public, static and final. Being compile-time
 * constants, their values are copied into each class that reads them, so changing a number only
 * takes effect once those readers are recompiled. Nothing links one group to another, so the same
 * int can mean different things in different groups.
 */
package cn.jalmerel.bidding.bean;

/**
 * Declares no members of its own and only serves as the outer name, so constants are read as
 * JalmeRelContants.Group.NAME.
 */
public class JalmeRelContants {

    // 用于和服务器交互时数据类型的区分
    public interface type {
        /**
         * Only these two values are named, so any other int in this role has no meaning here.
         */
        int TEXT_TYPE = 0;
        int IMAGE_TYPE = 1;
    }

    /**
     * These codes sit in the thousands (2000-2001, 3000, 4000-4004), above every int in the other
     * groups, so none of them can collide with an Event, category or StatusCode value.
     */
    public interface MESSAGE {
        int REFRESH_SUBSCRIBE = 2000;
        int REFRESH_SUBSCRIBE_BIDDING = 2001;
        int REFRESH_HOME_BIDDING = 3000;
        int COMPANY_FOLLOW_CODE = 4000;
        int COMPANY_RECOMMEND_CODE = 4001;
        int REFRESH_DATA = 4002;
        int REFRESH_RECORD_LIST = 4003;
        int PAY_COUNT_DOWN = 4004;
    }

    /**
     * The 25 values are pairwise distinct and fill 10-13 and 20-40 with no gaps, so a new entry
     * needs a number outside those ranges, such as 41, to stay unique within the group.
     */
    public interface UserCategory {
        int USER_CATEGORY_BUSINESS = 12;
        int USER_CATEGORY_MEMBER = 13;
        int USER_CATEGORY_COUPON = 23;
        int USER_CATEGORY_BILL = 21;
        int USER_CATEGORY_RECEIPT = 22;

        /*
         * Setting
         */
        int USER_CATEGORY_SETTING = 32;

        /*
         * Invite
         */
        int USER_CATEGORY_INVITE = 26;
        int USER_CATEGORY_WECHAT = 24;
        int USER_CATEGORY_PHONE = 25;
        int USER_CATEGORY_EMAIL = 28;
        int USER_CATEGORY_SUGGESTION = 30;
        int USER_CATEGORY_OPINION = 31;
        int USER_CATEGORY_SHARE = 29;
        //产品列表
        int USER_CATEGORY_PROJECT = 33;
        //导出公司数据
        int USER_COMPANY_DATA = 34;
        //使用帮助
        int USER_CATEGORY_HELP = 35;
        //VIP会员
        int USER_MEMBER_HELP_EXCHANGE = 36;
        //关注项目
        int USER_PROJECT_FOLLOW = 37;
        //用户新手引导
        int USER_BEGINNER_GUIDE = 38;

        int SUPPLY_JOIN = 39;

        int SUPPLY_PAGE_DETAIL = 40;

        int USER_CATEGORY_CENTER = 20;

        int USER_CATEGORY_EXPORT = 27;
        int USER_CATEGORY_SUPPLY = 11;
        int USER_CATEGORY_PURCHASE = 10;
    }

    /**
     * Values are unique within this group but overlap other groups: SUPPLIER_CODE and
     * UserCategory.USER_CATEGORY_SETTING are both 32, and BIDDING_ALL and BIDDING_ANNOUNCE share 0
     * and 1 with QueryCategory, so a bare int does not say which group it came from.
     */
    public interface category {

        int SUPPLIER_CODE = 32;//供应商
        int PURCHASE_CODE = 31;//采购商
        int MONITOR_CODE = 41;//监控
        int AUCTION_CODE = 40;//拍卖
        int BID_WINNING_LIBRARY = 33;//中标库
        int OPPONENT_MONITORING = 34;//对手监控
        int Bidding_Information = 35;//招投标信息
        int INTELLIGENT_TENDER = 36;//智能投标
        // 金融服务
        int FINANCIAL_SERVICE = 37;
        // 数据导出
        int DATA_EXPORT = 38;
        // 信用报告
        int CREDIT_REPORT = 39;
        int HONOR_CODE = 25;
        /**
         * BIDDING_ALL to HISTORY_SEARCH form the run 0-7; every other code here starts at 21,
         * leaving 8-20 unused.
         */
        int BIDDING_ALL = 0;
        int BIDDING_ANNOUNCE = 1;
        int BIDDING_SEARCH = 2;
        int BIDDING_WIN_SEARCH = 3;
        int BIDDING_LOSS_SEARCH = 4;
        int BIDDING_CHANGE_SEARCH = 5;
        int PROPERTY_SEARCH = 6;
        int HISTORY_SEARCH = 7;
        /*
         * Person
         */
        int PERSON_CODE = 24;
        int INTELLIGENCE_SEARCH = 26;
        int ACHIEVEMENT_CODE = 27;
        int PROPOSE_PROJECT = 21;
        int PPP_PROJECT = 22;
        int CATEGORY_ALL_CODE = 50;

        int BIDDING_BUY_CODE = 42;


        /*
         * collect
         */
        int SUBSCRIBE_BIDDING = 60;
        int SUBSCRIBE_PROPOSED = 61;
        int SUBSCRIBE_PURCHASE = 62;
        int SUBSCRIBE_OWNER = 63;
        int SUBSCRIBE_WIN = 64;
        int SUBSCRIBE_AGENT = 65;
        int SUBSCRIBE_OPPONENT = 66;

        //主页到ContentDetail中的代理机构
        int CATEGORY_BUSINESS = 70;
        int CATEGORY_QUALIFICATIONS = 71;
        int CATEGORY_ARCHITECT = 72;
        int CATEGORY_AGENT = 73;

        /**
         * HomeActivity 分类
         */
        int HOME_COMPANY = 23;//期望成交与经营单位
        /**
         * HOME_COMPANY (23) and HOME_MORE (29) sit among the low codes, while the rest of this
         * block fills 80-96 completely, with HOME_ATLAS_OTHER taking 94 out of source order.
         */
        int HOME_MORE = 29;//主页更多信息
        int HOME_PURCHASE = 80;//[采购商-已中标]
        int HOME_CONTACTS = 81;//[采购商-联系人]
        int HOME_PRODUCT = 82;//[采购商-产品]
        int HOME_OWNER = 83;//[采购商-业主信息]
        int HOME_ENTERPRISE_ANALYZE = 84;//[业主-互联网画像]
        int HOME_WINNING_ANALYZE = 85;//[业主-中标分析]
        int HOME_PROJECT_PREDICT = 86;//[业主-项目预测]
        int HOME_WINNER = 87;//[业主-中标单位]
        int HOME_AGENCY = 88;//[采购商-代理机构]
        int HOME_BIDDING_HISTORY = 90;//[我的-关注项目-中标历史
        int HOME_PROGRESS = 89;//项目进展
        int HOME_ATLAS = 91;//关联图谱
        int HOME_ATLAS_OTHER = 94;
        int HOME_EXPORT = 92;//导出公司信息
        int HOME_EXPORT_RECORD = 93;//导出公司的记录
        int HOME_PROPOSED = 95;//项目立项记录
        int HOME_CONTRACT = 96;//合同备案


    }


    /**
     * Values 0-5 and 8-15 are each used once and 6 and 7 are unused; the three codes 10, 9 and 8
     * are listed in descending order.
     */
    public interface QueryCategory {

        int QUERY_BIDDING_ALL = 0;
        int QUERY_BIDDING_BIDDING = 1;
        int QUERY_BIDDING_WIN = 2;
        int QUERY_BIDDING_PURCHASE = 3;
        int QUERY_BIDDING_PROPOSED = 4;
        int QUERY_BIDDING_PREDICTION = 5;
        int QUERY_PROPERTY = 10;
        int QUERY_AUCTION = 9;
        int QUERY_PREVIEW_PURCHASE = 8;


        /*
         * enterprise type
         */
        int QUERY_ENTERPRISE_ALL = 11;
        int QUERY_ENTERPRISE_PURCHASE = 12;
        int QUERY_ENTERPRISE_SUPPLY = 13;
        int QUERY_ENTERPRISE_AGENCY = 14;

        int CONTRACT_PROPERTY = 15;
    }
    public interface OrderType {
        int DEFAULT = 0; // 默认
        int ZHENGXU_BY_PUBLISH_TIME = 1; // 按发布时间正序排列
        int NIXU_BY_PUBLISH_TIME = 2; //按发布时间逆序排列
        int ZHENGXU_BY_ADD_TIME = 3; //按整理时间正序排列
        int NIXU_BY_ADD_TIME = 4; //按整理时间逆序排列
        int HOT_RECOMMEND = 5; // 热门推荐
        int ATTENTION_LIST = 6; // 已关注列表
    }
    /**
     * Only 0 and 1 are defined, so the value works as an on/off flag where 1 means followed.
     */
    public interface Attention {
        int ATTENTION_CANCEL = 0; // 取消关注
        int ATTENTION = 1; // 关注
    }
    public interface Location {
        String KEY = "YOUR_LOCATION_KEY";
    }
    /**
     * SUCCESS and FIAL are 11 and 12, the same ints as Event.UPDATE_LOCATION and
     * Event.PROVINCE_CHANGED, so the two groups must not be compared against each other.
     */
    public interface LocationResult {
        int SUCCESS = 11;  //定位成功
        int FIAL = 12; //定位失败
    }
    public interface user {
        /**
         * 小米推送的AppID,AppKey
         **/
        String xiaomi_push_app_id = "YOUR_XIAOMI_PUSH_APP_ID";
        String xiaomi_push_app_key = "YOUR_XIAOMI_PUSH_APP_KEY";
        /**
         * oppo推送的appkey ，appsecret
         */
        String oppo_push_app_key = "YOUR_OPPO_PUSH_APP_KEY";
        String oppo_push_app_secret = "YOUR_OPPO_PUSH_APP_SECRET";
        /**
         * 登录APPID
         * 崩溃检测APPID
         * 推送APPID
         */
        String login_app_id = "YOUR_LOGIN_APP_ID";
        String login_app_key = "YOUR_LOGIN_APP_KEY";

        String user_crash_app_id = "YOUR_CRASH_APP_ID";
        //腾讯云平台
        String user_login_app_id = "YOUR_USER_LOGIN_APP_ID";
        String user_message_app_id = "YOUR_MESSAGE_APP_ID";
    }

    public interface SharePage {
        int UserFragment = 1; //用户分之页面
        int BidDetail = 2; //招投标详情页面
    }

    /**
     * The string value, not the field name, is what matters: renaming a field changes nothing at
     * runtime, but wherever a text is used to store data, changing it stops earlier entries from
     * being found. For example, SUBSCRIBE_NEW_BIDINFOID has the text subscribe_new_bidid. The
     * texts mix upper- and lower-case styles, and each is distinct.
     */
    public interface Key {
        String MD5 = "YOUR_MD5_KEY";
        String CITY_CACHE_KEY = "CITY_CACHE_KEY";
        String ENTERPRISE_CITY_CACHE = "ENTERPRISE_CITY_CACHE";

        //用户是否同意过服务协议
        String AGREE_AGREEMENT = "agree_agreement";
        String REGISTER_AGREEMENT_VERSION_CODE = "REGISTER_AGREEMENT_VERSION_CODE";
        String PRIVACY_AGREEMENT_VERSION_CODE = "PRIVACY_AGREEMENT_VERSION_CODE";
        String BIDDING_SHOW_TYPE = "BIDDING_SHOW_TYPE";//列表显示的类型
        String MAC_ADDRESS = "MAC_ADDRESS";
        String SAVE_ENTERPRISE = "SAVE_ENTERPRISE";
        String GET_COUPONVALUE = "get_coupon_value";
        String SHOW_OPEN_WE_CHAT_NOTICE = "show_open_we_chat_notice";
        String SHOW_BIDDING_WE_CHAT_NOTICE = "show_bidding_we_chat_notice";


        String SHOW_BIDDING_WE_CHAT_INSTALL = "SHOW_BIDDING_WE_CHAT_INSTALL";

        String FOLLOW_TITLE = "follow_title";
        String FOLLOW_STAGE = "follow_stage";

        String SUBSCRIBE_NEW_BIDINFOID = "subscribe_new_bidid";
        String SHOW_SUBSCRIBE_GUIDE = "show_subscribe_guide";
        String SHOW_SUBSCRIBE_GUIDE_FIRST = "show_subscribe_guide_first";
        String SHOW_QUERY_GUID = "show_query_guid";
        String SHOW_QUERY_GUID_FIRST = "show_query_guid_first";
        String PASSWORD = "password";
        String IMEI = "IMEI";
        String ACCOUNT = "account";
        String TOKEN = "token";
        String SUBSCRIBE_PROMPT = "SUBSCRIBE_PROMPT";
        /*
         * Booting ad status
         */
        String START_AD = "START_AD";
        String IS_FIRST_INSTALL = "is_first_install";
        /*
           搜索历史
         */
        String SEARCH_HISTORY = "search_history";
        String COMPANY_SEARCH_HISTORY = "company_search_history";
        String KEYWORD_NAME = "KEYWORD_NAME";
        String USER_INFO = "user_info";
        String CLICK_COUNT = "click_count";
        // 上次保存的对用户的登录账号
        String USER_ACCOUNT_CACHE = "user_account_cache";
        String USER_ACTION_LOG = "user_action_log";
        String ANDROID_ID = "ANDROID_ID";
        String DEVICE_ID = "DEVICE_ID";
        String OA_ID = "OA_ID";

        String SHOW_PERFECT_DATA = "SHOW_PERFECT_DATA";

        String SHOW_WE_CHAT_PUBLIC_ACCOUNT_NOPE = "SHOW_WE_CHAT_PUBLIC_ACCOUNT_NOPE";
    }

    /**
     * Values are unique within this group but not ordered, ranging from 2 (ACCOUNT_INPUT) to 405,
     * with a cluster at 100-102 and another at 401-405; a new code must avoid every value listed
     * here.
     */
    public interface Event {
        int UPDATE_LOCATION = 11;
        int PROVINCE_CHANGED = 12;
        int UPDATE_USER_CITY = 13;
        int USER_INFO_CHANGE = 15;
        int USER_LOGIN_OUT = 16;
        int USRE_MEMBER_STATE_CHANGE = 17;
        int UPDATE_PUSH_ID = 18;
        //更新弹窗
        int UPDATE_POPUP = 19;
        //我的关注更新
        int UPDATE_SUBSCRIBE_DATA = 20;

        //刷新关注项目的状态
        int REFRESH_SUBSCRIBE_DATA = 21;
        //添加一条新的项目关注后，自动跳转到关注页面并刷新数据
        int SUBSCRIBE_ADD_SUCCESS = 22;
        //关注项目设置更新
        int SUBSCRIBE_SETTING_UPDATE = 23;
        //全局刷新关注项目的状态
        int SUBSCRIBE_STATUS_UPDATE = 24;

        //更新首页处理中标监控的接口
        int ATTENTION_CHANGE_CODE = 41;
        int ATTION_BIDDING = 40;
        //跟新贷款状态的接口
        int UPADTE_LOAN_STATUS = 55;
        //更新监控的邀请者信息
        int UPDATE_MEMBER_LIST = 30;
        /**
         * The three codes run 401-403 in owner, agent, opponent order, the same order as
         * MONITOR_OWNER_READ, MONITOR_AGENT_READ and MONITOR_OPPONENT_READ at 65-67.
         */
        int MONITOR_OWNER_CODE = 401;
        int MONITOR_AGENT_CODE = 402;
        int MONITOR_OPPNENT_CODE = 403;
        //更新监控的项目
        int UPDATE_MONITOR_DATA = 404;
        int UPDATE_SUBSCRIBE_FRAGMENT = 405;
        //跟新订单列表的接口
        int UPDATE_ORDER_LIST = 70;
        int UPDATE_BILL_ORDER_LIST = 80;
        /**
         * 阅读业主项目监控的信息的通知
         */
        int MONITOR_OWNER_READ = 65;
        /**
         * 更新或添加用户订阅信息
         */
        int MONITOR_UPDATE_OR_ADD = 64;
        /**
         * 代理机构报名业主项目信息的通知
         */
        int MONITOR_AGENT_READ = 66;
        int MONITOR_OPPONENT_READ = 67;

        /**
         * 更新服务推荐的状态，提示有没有新的推荐
         */
        int UPDATE_REDOMMEND = 44;
        /**
         * 更新当前的优惠券数量
         */
        int UPDATE_COUPON = 35;
        /**
         * 更新到历史搜索词
         */
        int UPDATE_HISTORY_KEYWORD = 37;
        /**
         * 首页加载更多
         */
        int HOME_LOAD_MORE = 100;
        //首页刷新
        int HOME_REFRESH_PAGE = 101;
        int ACCOUNT_INPUT = 2;
        int UPDATE_PROPOSED_DATA = 201;
        // 刷新首页城市列表
        int HOME_LOCATION_SUCCESS = 102;
    }

    public interface EventTracking {
        //进入页面
        int ENTER_PAGE = 1;
        //点击弹窗
        int OPEN_DIALOG = 2;
        //点击按钮
        int CLICK_BUTTON = 3;
        //进入应用
        int ENTER_APP = 4;
        int QUIT_APP = 5;
        //用户登录事件
        int LOGIN_EVENT = 6;
        //用户充值事件
        int RECHARGE_EVENT = 7;
        //用户页面跳转事件
        int TURN_PAGE = 8;
        //用户页面返回事件
        int RETURN_EVENT = 9;
    }

    public interface Intent {
        int SHOW_SEARCH_HISTORY = 1;
        int SHOW_SEARCH_RESULT = 2;
    }

    /**
     * Unused and in-use are 0 and 1 while used and expired jump to 200 and 300, so the states do
     * not form a contiguous range and cannot double as array indices.
     */
    public interface CouponState {
        int HAS_NOT_USER = 0;
        int USING = 1;
        int HAS_USED = 200;
        int HAS_PASS_EXPIRE = 300;
    }

    public interface LocalLoginPlatform {
        //使用本地的账号密码登录
        int Login_BY_PASSWORD = 1;
        //使用验证码登录
        int Login_BY_MESSAGE = 2;
        //使用阿里云登录
        int Login_BY_ALI = 3;
        //使用其他方式登录
        int Login_BY_OTHER = 4;
    }

    /**
     * MEMBER (200) and TRY_USER_MEMBER (201) are the two highest values, above MEMBER_EXPIRE (100)
     * and NOT_MEMBER (0), so for these four values a test of state >= 200 picks exactly the two
     * member states.
     */
    public interface MemberState {
        int NOT_MEMBER = 0;
        int MEMBER_EXPIRE = 100;
        int MEMBER = 200;
        int TRY_USER_MEMBER = 201;
    }

    public interface PayChannel {
        int WX_PAY = 1;
        int ALI_PAY = 2;
        //转账
        int TRANSFER_PAY = 3;
    }

    /**
     * SUCCESS is 200 and UNAUTHORIZED is 0, so an unset int field, which defaults to 0, reads as
     * unauthorised rather than success; the two negative codes, SYSTEM_ERROR (-1) and
     * FIND_NEW_VERSION (-100), sit apart from the positive ones.
     */
    public interface StatusCode {
        int SYSTEM_ERROR = -1;
        int UNAUTHORIZED = 0;
        int SUCCESS = 200;
        int NEED_BUY = 100;
        int NEED_BUY_MORE = 1100;
        int OTHER_ERROR = 400;
        int FIND_NEW_VERSION = -100;
    }

    public interface LoanInfoState {
        int INFO_HAS_DO_NOTHING = 0;
        int INFO_CHECKING = 1;
        int INFO_CHECKING_SUCCESS = 2;
        int INFO_CHECKING_FAIL = 3;
    }

    /**
     * Shares 0 for the untouched state with LoanInfoState but numbers its steps differently: 3 is
     * a failed check in LoanInfoState and waiting for a check here.
     */
    public interface LoanStatus {
        int HAS_DO_NOTHING = 0;
        int INFO_HAS_NOT_COMPELETE = 1;
        int HAS_NOT_COMMIT_APPLY = 2;
        int WAITING_TO_CHECK = 3;
        int HAS_CHECKED_SUCCESS = 4;
        int HAS_CHECKED_FAIL = 5;
    }

    /**
     * The orderings differ between the two sets: in the bidding set NONE (500) is smallest and
     * HEIGHT (900) largest, while in the contact set NONE (265) is largest and LESS_HEIGHT_ONE
     * (100) smallest, so the same suffix does not imply the same rank.
     */
    public interface Measure {
        int ENTER_DETAIL_BIDDING_LESS_HEIGHT = 800;
        int ENTER_DETAIL_BIDDING_NONE_HEIGHT = 500;
        int ENTER_DETAIL_BIDDING_HEIGHT = 900;

        int ENTER_DETAIL_CONTACT_LESS_HEIGHT = 160;
        int ENTER_DETAIL_CONTACT_LESS_HEIGHT_ONE = 100;
        int ENTER_DETAIL_CONTACT_NONE_HEIGHT = 265;
        int ENTER_DETAIL_CONTACT_HEIGHT = 200;
    }

    public interface ShareData {
        String WX_APPID = "YOUR_WX_APP_ID";
        String WX_APPSECRECT = "YOUR_WX_APP_SECRET";

        String QQ_APPID = "YOUR_QQ_APP_ID";
    }

    /**
     * Unlike the other groups, these are Chinese message texts: a request timeout asking to retry,
     * a load failure asking to check the network, and a generic nothing-found prompt asking to
     * refresh.
     */
    public interface RequestError {
        String MSG_TINE_OUT = "请求超时，请重新尝试！";
        String MSG_NETWORK_ERROR = "加载失败，请检查网络";

        String MSG_COMMON_ERROR = "很遗憾，没有找到相关信息，请刷新试试！";
    }
}
