/*
 * Lets the user edit a winning-bid summary and share it to WeChat, either as an image or as a
 * mini-program message. On create it picks one of two layouts, binds the views, then loads the
 * bid's saved share fields into the inputs. Tapping a poster option posts the current input text
 * to the poster endpoint, and ShareImageCallback passes the response back to shareImage, which
 * either shares the returned image URL or builds a mini-program message. The
 * DeviceInfo.isDeviceIdOdd() check recurs throughout and together selects the layout, header
 * image, title format, template type and thumbnail.
 */
package cn.jalmerel.bidding.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.util.DeviceInfo;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.common.ShareBiddingRoot;
import cn.jalmerel.bidding.bean.common.ShareImgRoot;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import app.net.callback2.NetCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

public class BiddingShareActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Read from the launching intent in loadBiddingInfo and later sent as relationId, so a poster
     * request made before that runs would carry null.
     */
    private String bidId;

    private TextView titleView;
    private EditText winCompanyInput;
    private EditText tenderCompanyInput;
    private EditText winProjectInput;
    private EditText winAmountInput;
    private EditText winTimeInput;
    private ImageView posterTypeOneIcon;
    private ImageView posterTypeTwoIcon;

    /**
     * Appends the prefix to the current millisecond time, e.g. 12345 and "miniProgram" give
     * "12345miniProgram".
     */
    private String makeTransactionId(String prefix) {
        return System.currentTimeMillis() + prefix;
    }

    private void requestSharePoster(int shareWayType) {// shareWayType 1: 以小程序消息分享给微信好友
        // Template 1 pairs with the first layout and template 4 with the second. The same value is
        // passed on to the callback so the mini-program path can carry it as tId.
        int templateType = DeviceInfo.isDeviceIdOdd() ? 1 : 4;
        // Every field is read from the inputs at tap time, so any edits the user made after
        // loading go into the poster.
        ApiRequest request = new ApiRequest("/jrzb-pub/api/shareRecords/getSharePng",
                new String[][]{{"infoType", "1"}, {"relationId", bidId}, {"shareWayType", shareWayType + ""},
                {"templateType", templateType + ""}, {"tenderCompany", tenderCompanyInput.getText().toString()},
                {"winAmount", winAmountInput.getText().toString()}, {"winCompany", winCompanyInput.getText().toString()},
                {"winProject", winProjectInput.getText().toString()}, {"winTime", winTimeInput.getText().toString()}});
        // The callback keeps shareWayType and templateType so that shareImage receives the same
        // values that were sent here.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new ShareImageCallback(this, shareWayType, templateType));
    }

    /**
     * Copies the raw poster resource chosen by the layout check into memory for use as the message
     * thumbnail. Each read fills at most the first 1024 bytes of the buffer, and the loop stops
     * when read returns -1. Any exception is printed and yields an empty array instead of null.
     */
    private byte[] readPosterBytes() {
        try {
            InputStream ins = DeviceInfo.isDeviceIdOdd() ? getResources().openRawResource(R.raw.icon_wx_poster1) : getResources().openRawResource(R.raw.icon_wx_poster2);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buff = new byte[1024 * 88];
            int rc = 0;
            while ((rc = ins.read(buff, 0, 1024)) >= 0) {
                baos.write(buff, 0, rc);
            }
            ins.close();
            return baos.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new byte[0];
    }


    private void loadBiddingInfo() {
        // The extra is keyed by BidInfoDetailActivity's simple class name, so the launcher must
        // use that key.
        bidId = getIntent().getStringExtra(BidInfoDetailActivity.class.getSimpleName());
        ApiRequest request = new ApiRequest("/jrzb-pub/api/shareRecords/queryShareRecordsInfo",
                new String[][]{{"bidId", bidId}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<ShareBiddingRoot>() {
            @Override
            public void onSuccess(ShareBiddingRoot result, int id) {
                // A null JSON content is tolerated because fillBiddingFields returns early on
                // null.
                fillBiddingFields(result.getJsonContent());
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DeviceInfo.isDeviceIdOdd()) {
            setContentView(R.layout.activity_bidding_share);
            initViews();
            loadBiddingInfo();
        } else {
            setContentView(R.layout.activity_bidding_share2);
            initViews();
            loadBiddingInfo();
        }
    }

    private void initViews() {
        ImmersionBar.with(this).statusBarView(R.id.view_status_bar_height).fullScreen(true).init();
        ImageView topBg = findViewById(R.id.to_bg);
        // The header image follows the same check as the layout so the background matches it.
        if (DeviceInfo.isDeviceIdOdd()) {
            Glide.with(this).asDrawable().load(getResources().getDrawable(R.drawable.icon_liucheng_bg)).apply(new RequestOptions().placeholder(R.drawable.icon_liucheng_bg).centerCrop()).into(topBg);
        } else {
            Glide.with(this).asDrawable().load(getResources().getDrawable(R.drawable.icon_share2_wx_topbg)).apply(new RequestOptions().placeholder(R.drawable.icon_share2_wx_topbg).centerCrop()).into(topBg);

        }
        titleView = findViewById(R.id.tv_project_name_sm);
        winCompanyInput = findViewById(R.id.et_winCompany);
        tenderCompanyInput = findViewById(R.id.et_tenderCompany);
        winProjectInput = findViewById(R.id.et_winProject);
        winAmountInput = findViewById(R.id.et_winAmount);
        winTimeInput = findViewById(R.id.et_winTime);
        // The watcher fires on every change to the amount, including the programmatic setText in
        // fillBiddingFields, so the title always ends up derived from the amount field.
        winAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                if (DeviceInfo.isDeviceIdOdd()) {
                    titleView.setText("恭喜中标" + money);
                } else {
                    // From the first "万" to the end the text is sized at 20 dip. For "500万元",
                    // indexOf gives 3 and the length is 5, so "万元" is enlarged. Text without "万"
                    // is shown unstyled.
                    if (!TextUtils.isEmpty(money) && money.contains("万")) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(money);
                        AbsoluteSizeSpan bigMoney = new AbsoluteSizeSpan(20, true);
                        ssb.setSpan(bigMoney, money.indexOf("万"), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        titleView.setText(ssb);
                    } else {
                        titleView.setText(money);
                    }
                }
            }
        });
        // These two icons act as the selection marks for the poster options and are toggled in
        // onClick.
        posterTypeOneIcon = findViewById(R.id.wx_poster_type1);
        posterTypeTwoIcon = findViewById(R.id.wx_poster_type2);
        findViewById(R.id.share_poster_type1).setOnClickListener(this);
        findViewById(R.id.share_poster_type2).setOnClickListener(this);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void setStatusBar() {

    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (R.id.share_poster_type1 == vId) {
            posterTypeOneIcon.setVisibility(View.VISIBLE);
            posterTypeTwoIcon.setVisibility(View.INVISIBLE);
            requestSharePoster(2);
        } else if (R.id.share_poster_type2 == vId) {
            posterTypeOneIcon.setVisibility(View.INVISIBLE);
            posterTypeTwoIcon.setVisibility(View.VISIBLE);
            requestSharePoster(1);
        }else if (R.id.iv_back == vId){
            finish();
        }
    }


    /**
     * The amount is set last so that its text watcher rewrites the title that was set just above.
     */
    private void fillBiddingFields(ShareBiddingRoot.JsonContentDTO content) {
        if (content == null) return;
        titleView.setText(content.getWinAmount());
        winCompanyInput.setText(content.getWinCompany());
        tenderCompanyInput.setText(content.getTenderCompany());
        winProjectInput.setText(content.getWinProject());
        winTimeInput.setText(content.getWinTime());
        winAmountInput.setText(content.getWinAmount());
    }


    /**
     * Called from ShareImageCallback.onSuccess. It returns silently when there is no content or no
     * image URL, even on the mini-program path, which does not use that URL.
     */
    void shareImage(int shareWayType, ShareImgRoot.JsonContentDTO content, int templateType) {
        if (content == null) {
            return;
        }
        if (TextUtils.isEmpty(content.getUrl())) {
            return;
        }
        if (2 == shareWayType) {
            if (!TextUtils.isEmpty(content.getUrl())) {

                // Only failure, success, cancel and warning callbacks are supplied, and all of
                // them are empty, so the outcome of the share is not reported back to the user.
                ShareUtil.shareImage(this, 4, content.getUrl(), new ShareListener() {
                    @Override
                    public void shareFailure(Exception e) {

                    }

                    @Override
                    public void shareSuccess() {

                    }

                    @Override
                    public void shareCancel() {

                    }

                    @Override
                    public void onWarning(int warningCode) {

                    }
                });
            } else {
                ToastUtils.showToast(this, getString(R.string.get_share_img_failure));
            }
        } else {
            String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId

            IWXAPI api = WXAPIFactory.createWXAPI(this, appId);

            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "https://www.portal.example/";
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
            // For example, sid "a", bidId "b" and template 4 give
            // "pages/home/bidding/winShare?sid=a&bidId=b&tId=4".
            miniProgramObj.path = "pages/home/bidding/winShare?sid=" + content.getSid() + "&bidId=" + content.getBidId() + "&tId=" + templateType;            //小程序页面路径
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = "企业中标了,快来围观";                    // 小程序消息title
            msg.description = winProjectInput.getText().toString();               // 小程序消息desc
            // If reading the resource fails, this is an empty array.
            msg.thumbData = readPosterBytes();                      // 小程序消息封面图片
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = makeTransactionId("miniProgram");
            req.message = msg;
            // WXSceneSession sends the message to a chat rather than to moments or favorites.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }
    }
}
