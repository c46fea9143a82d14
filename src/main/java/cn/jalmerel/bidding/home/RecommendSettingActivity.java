/*
 * Lets the user build a list of up to five main-business keywords, shows them in a grid, and saves
 * them to the server as one comma-joined string. Each time addKeyword runs, the last entry in the
 * keyword list is sent to the recommendation endpoint. The full reply is kept in recommendList and
 * shown five at a time in a second grid. Both grids use a 16-column GridLayoutManager whose span
 * per item comes from getKeywordSpan, so longer text takes more columns. The expand controls move
 * the shown recommendations on to the next five, wrapping to the start.
 */
package cn.jalmerel.bidding.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.StringUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.RecommendKeywordAdapter;
import cn.jalmerel.bidding.adapter.home.SupplyKeywordAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.subscribe.RecommendRoot;
import cn.jalmerel.bidding.bean.user.EnterpriseRoot;
import cn.jalmerel.bidding.views.ClearEditText;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keywords the user has chosen; the supply adapter is built on this list, and addKeyword
     * refuses to add once it holds five.
     */
    public ArrayList<String> keywords=new ArrayList<String>();
    /**
     * The recommendations currently on screen, at most five; refreshRecommendList clears and
     * refills this same list object, which the recommend adapter was built with.
     */
    public ArrayList<String> recommendKeywords=new ArrayList<String>();
    public ClearEditText keywordInput;
    public Button submitButton;
    public RecyclerView supplyRecycler;
    public SupplyKeywordAdapter supplyAdapter;
    public TextView keywordCountView;
    public RecommendKeywordAdapter recommendAdapter;
    public View recommendContainer;
    public RecyclerView recommendRecycler;
    public TextView expandText;
    public ImageView expandIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitleBar and initViews look up views with
        // findViewById.
        setContentView(R.layout.activity_recommend_setting);
        initTitleBar();
        initViews();
        initData();
    }

    public final void initData() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        // The expand text and the expand icon share one case, so either one advances the
        // recommendations.
        switch (v.getId()){
            case R.id.btn_recommend_setting_add:
                addKeyword(keywordInput.getText().toString().trim());
                break;
            case R.id.tv_recommend_setting_submit:
                String inputStr=keywordInput.getText().toString().trim();
                // On submit, text still in the box is added first only when no keyword exists yet,
                // so a single typed keyword is saved without pressing add; with keywords already
                // present, leftover text is not sent.
                if(keywords.size()<=0&&!TextUtils.isEmpty(inputStr)){
                    addKeyword(inputStr);
                }
                saveKeywords();
                break;
            case R.id.tv_recommend_setting_expand:
            case R.id.iv_recommend_setting_expand:
                // The animation always starts at 0 degrees, so every click turns the icon from 0
                // to 180 rather than back and forth.
                ObjectAnimator rotation = ObjectAnimator.ofFloat(expandIcon, "rotation", 0.0F, 180.0F);
                rotation.setDuration(200);
                rotation.start();
                refreshRecommendList();
                break;
        }
    }

    public final void saveKeywords() {
        HashMap<String,String> params = new HashMap<String,String>();
        // With no keywords the request is sent without a mainBusiness parameter.
        if(null != keywords && keywords.size() > 0) {
            StringBuilder sb=new StringBuilder();
            for (int i = 0; i < keywords.size(); i++) {
                // Joins with commas and no leading one: for a, b, c the first pass appends a and
                // later passes append ,b and ,c, giving a,b,c. addKeyword never adds empty text,
                // so the builder is empty only before the first keyword.
                if(TextUtils.isEmpty(sb.toString())){
                    sb.append(keywords.get(i));
                }else{
                    sb.append(",").append(keywords.get(i));
                }
            }
            params.put("mainBusiness", sb.toString());
        }
        ApiRequest apiRequest = new ApiRequest("/jrzb-user/api/userEntInfo/saveUserEntInfo", StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new NetCallback<EnterpriseRoot>(){

            @Override
            public void onSuccess(EnterpriseRoot result, int id) {
                // The reply is read as EnterpriseRoot and only its message-box text is shown;
                // success does not close the screen.
                showToast(result.getMsgBox());
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onFail(String errorMsg) {
                // A failure message from the request is shown as a toast.
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key reports RESULT_OK before finishing, while the title bar back
        // button calls finish alone and sets no result.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void finishWithResult(){
        setResult(RESULT_OK);
        finish();
    }

    public final void initTitleBar() {
        ((TextView) findViewById(R.id.tvtitle)).setText("推荐设置");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initRecommendGrid() {
        recommendAdapter=new RecommendKeywordAdapter(R.layout.recommend_keyword_item,recommendKeywords);
        // Sixteen columns let each item's span from getKeywordSpan follow its character count.
        GridLayoutManager layoutManager=new GridLayoutManager(this,16);
        recommendRecycler.setLayoutManager(layoutManager);
        recommendRecycler.setAdapter(recommendAdapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads recommendKeywords at call time, so it stays in step after
                // refreshRecommendList refills that list.
                return getKeywordSpan(position,recommendKeywords);
            }
        });
    }

    // Span of a keyword on the 16-column grid, based on its text length
    public final int getKeywordSpan(int i,ArrayList<String> keywordList) {
        // Empty text gets span 0. Text of 16 or more characters fills the whole row. One or two
        // characters get two extra columns, so a 2-character keyword spans 4. Longer text gets one
        // extra, so a 5-character keyword spans 6.
        if(!TextUtils.isEmpty(keywordList.get(i))){
            if(keywordList.get(i).length()>=16){
                return 16;
            }
            if(keywordList.get(i).length()<=2){
                return keywordList.get(i).length()+2;
            }else{
                return keywordList.get(i).length()+1;
            }
        }else {
            return 0;
        }
    }

    public final void initSupplyGrid() {
        supplyAdapter=new SupplyKeywordAdapter(R.layout.supply_keyword_item,keywords);
        GridLayoutManager layoutManager=new GridLayoutManager(this,16);
        supplyRecycler.setLayoutManager(layoutManager);
        supplyRecycler.setAdapter(supplyAdapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getKeywordSpan(position,keywords);
            }
        });
    }

    public final void initViews() {
        keywordInput=findViewById(R.id.cet_recommend_setting_input);
        findViewById(R.id.btn_recommend_setting_add).setOnClickListener(this);
        submitButton=findViewById(R.id.tv_recommend_setting_submit);
        submitButton.setOnClickListener(this);
        supplyRecycler=findViewById(R.id.rv_recommend_setting_supply);
        keywordCountView=findViewById(R.id.tv_recommend_setting_count);
        recommendContainer=findViewById(R.id.deep_search_expand_container);
        expandText=findViewById(R.id.tv_recommend_setting_expand);
        expandIcon=findViewById(R.id.iv_recommend_setting_expand);
        expandText.setOnClickListener(this);
        expandIcon.setOnClickListener(this);
        recommendRecycler=findViewById(R.id.rv_recommend_setting_recommend);
        // The grids are built only after the recycler views are found, and they create the
        // adapters that addKeyword and the recommendation callback check for null.
        initRecommendGrid();
        initSupplyGrid();
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    // Like the add button, this passes the text trimmed.
                    addKeyword(keywordInput.getText().toString().trim());
                    // Returning true marks the done action as handled.
                    return true;
                }
                return false;
            }
        });
    }

    public final void addKeyword(String keywordStr) {
        // The soft keyboard is hidden first, on every call, even when the keyword is rejected.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && keywordInput != null) {
            imm.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
        }
        if (null == keywords) {
            keywords = new ArrayList<String>();
        }
        int keywordsSize = keywords.size();
        // At five keywords the method returns here, before the input is cleared or the button and
        // recommendations are updated, so the typed text stays in the box.
        if (keywordsSize == 5) {
            ToastUtils.showToast(GyApplication.instance, "最多只能添加5个关键词！");
            return;
        }

        // Empty text, or no adapter yet, only shows a prompt; the method still goes on to clear
        // the input and refresh the state below.
        if (TextUtils.isEmpty(keywordStr) || null == supplyAdapter){
            showToast("请输入关键词！");
        }else{
            // A duplicate is skipped with no toast here because isDuplicateKeyword shows its own.
            if (!isDuplicateKeyword(keywords, keywordStr)) {
                keywords.add(keywordStr);
                supplyAdapter.setList(keywords);
            }
        }
        keywordInput.setText(null);
        // The input was just cleared, so this text is empty and the submit button ends up enabled
        // exactly when at least one keyword exists.
        String editStr = keywordInput.getText().toString().trim();
        if(keywords.size() > 0 || !TextUtils.isEmpty(editStr)) {
            submitButton.setEnabled(true);
        }else{
            submitButton.setEnabled(false);
        }

        // Recommendations are fetched for the last keyword in the list. That is the new keyword
        // when one was added; after a rejected or duplicate input, the previous last keyword is
        // fetched again.
        if (keywords.size() > 0 && !TextUtils.isEmpty(keywords.get(keywords.size() - 1))) {
            loadRecommendKeywords(keywords.get(keywords.size() - 1));
        }
        if(keywords.size() > 0) {
            keywordCountView.setVisibility(View.VISIBLE);
        }else{
            keywordCountView.setVisibility(View.GONE);
        }
    }

    public final boolean isDuplicateKeyword(ArrayList<String> keywordList, String keywordStr) {
        // Matching uses exact String.equals on the caller's trimmed text, so letter case and inner
        // spaces count; empty text is never a duplicate.
        if (TextUtils.isEmpty(keywordStr)) {
            return false;
        } else if (null != keywordList && keywordList.size() > 0) {
            for (int i = 0; i < keywordList.size(); i++) {
                if (keywordStr.equals(keywordList.get(i))) {
                    ToastUtils.showToast(this, "关键词不可重复添加！");
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Full recommendation list from the last successful reply; refreshRecommendList pages through
     * it five at a time.
     */
    public List<String> recommendList;
    public final void loadRecommendKeywords(String keyword) {
        HashMap<String,String> params = new HashMap<String,String>();
        // Sends the keyword with fixed top and type values; the reply is read as RecommendRoot.
        params.put("keyword", keyword);
        params.put("top", "50");
        params.put("type", "8");

        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/recKeyword/getRecKeywordList", StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new NetCallback<RecommendRoot>(){
            @Override
            public void onSuccess(RecommendRoot result, int id) {
                // Only a non-empty reply, with the recommend adapter already built, replaces
                // recommendList and shows the section. An empty or null reply hides the container
                // and grid but keeps the old recommendList.
                if(null!=result&&null!=result.getPageContent()&&result.getPageContent().size()>0
                        &&null!=recommendAdapter){
                    recommendList=result.getPageContent();
                    refreshRecommendList();
                    recommendContainer.setVisibility(View.VISIBLE);
                    recommendRecycler.setVisibility(View.VISIBLE);
                }else {
                    recommendContainer.setVisibility(View.GONE);
                    recommendRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }

        });
    }

    // Shows up to five recommended keywords, continuing after the last one shown and wrapping to the start
    public final void refreshRecommendList(){
        // Does nothing until some recommendations have been loaded.
        if(null!=recommendList&&recommendList.size()>0){
            boolean lastKeywordInList=false;
            int start=0;
            String lastKeyword=null;
            // The last keyword shown marks where to resume, and the shown list is then cleared so
            // it can be refilled.
            if(null!=recommendKeywords&&recommendKeywords.size()>0
                    ){
                lastKeyword=recommendKeywords.get(recommendKeywords.size()-1);
                if(!TextUtils.isEmpty(lastKeyword)){
                    lastKeywordInList=recommendList.contains(lastKeyword);
                }
                recommendKeywords.clear();
            }
            // Example with items A to H and A to E shown: E is at index 4, so filling starts at 5
            // with F, G, H, then wraps from index 0 with A and B, giving F, G, H, A, B. The next
            // call resumes after B with C to G.
            if(lastKeywordInList&&!TextUtils.isEmpty(lastKeyword)){
                int endPosition=0;
                for(int i=0;i<recommendList.size();i++){
                    if(lastKeyword.equals(recommendList.get(i))){
                        endPosition=i+1;
                        break;
                    }
                }
                for(int i=endPosition;i<recommendList.size();i++){
                    recommendKeywords.add(recommendList.get(i));
                    if(recommendKeywords.size()>=5){
                        break;
                    }
                }
                if(recommendKeywords.size()<5){
                    for(int i=start;i<recommendList.size();i++){
                        recommendKeywords.add(recommendList.get(i));
                        if(recommendKeywords.size()>=5){
                            break;
                        }
                    }
                }
            }else {
                // When nothing was shown, or the last shown keyword is not in the list (as after a
                // new reply), the first five items are taken.
                for(int i=start;i<recommendList.size();i++){
                    recommendKeywords.add(recommendList.get(i));
                    if(recommendKeywords.size()>=5){
                        break;
                    }
                }
            }
            if(null!=recommendAdapter){
                recommendAdapter.setList(recommendKeywords);
            }
        }
    }
}
