/*
 * Lets the user pick sub-industries from a server-loaded list and hands them back to the caller.
 * onCreate reads pageFlag, builds the title bar and views, then posts the industry request. Its
 * success callback builds IndustryRecycleViewAdapter and attaches an IndustryTagClickListener,
 * which reaches this screen's fields through the static accessors. Selections live in
 * hasCheckedTag as pairs of row and tag index. The save button turns those pairs into SonListDTO
 * objects and returns them with RESULT_OK.
 */
package cn.jalmerel.bidding.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.bidding.subscribe.IndustryTagClickListener;
import app.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.IndustryRecycleViewAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.common.ClassificationNewRoot;
import cn.jalmerel.bidding.bean.subscribe.IndustryPageContent;
import cn.jalmerel.bidding.views.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectIndustryActivity extends BaseActivity {
    public RecyclerView mRecyclerView;
    public IndustryRecycleViewAdapter rvAdapter;
    public TagFlowLayout mTagLayout;
    /**
     * Sets the selection limit once data arrives: the value SubcribeByAllFragment allows one tag,
     * and anything else, including null, allows three.
     */
    public String pageFlag;
    public TagFlowLayout flowLayout;
    public TextView tv_number;
    public View view_space;
    /**
     * Holds -1 until a position is stored through setSelectedPosition; within this class it is
     * read and written only by those accessors.
     */
    public int selectItem=-1;
    /**
     * Each entry holds the key itemPostion (a row in the adapter data) and the key tagPos (an
     * index in that row's son list). hasTagSelected and the save button both read these exact
     * keys, so any writer must use the same spelling.
     */
    public List<Map<String,Integer>> hasCheckedTag = new ArrayList<>();

    /** The industry list request; its tag click listener reaches the screen through activity. */
    public abstract class IndustryTagOwner<T> extends NetCallback<T> {
        /**
         * Captures the enclosing activity, so a listener that is handed this callback object
         * rather than the activity can still reach the screen.
         */
        public final SelectIndustryActivity activity = SelectIndustryActivity.this;
    }

    // Accessors used by IndustryTagClickListener and IndustryTagAdapter
    public static int getSelectedPosition(SelectIndustryActivity activity) {
        return activity.selectItem;
    }

    public static void setSelectedPosition(SelectIndustryActivity activity, int position) {
        activity.selectItem = position;
    }

    public static IndustryRecycleViewAdapter getAdapter(SelectIndustryActivity activity) {
        return activity.rvAdapter;
    }

    public static TagFlowLayout getTagLayout(SelectIndustryActivity activity) {
        return activity.mTagLayout;
    }

    public static void setTagLayout(SelectIndustryActivity activity, TagFlowLayout tagLayout) {
        activity.mTagLayout = tagLayout;
    }

    public static List<Map<String,Integer>> getSelectedTags(SelectIndustryActivity activity) {
        return activity.hasCheckedTag;
    }

    /**
     * Delegates to the instance method, so the listener can test a row and tag pair without
     * walking hasCheckedTag itself.
     */
    public static boolean hasTagSelected(SelectIndustryActivity activity, int itemPosition, int tagPos) {
        return activity.hasTagSelected(itemPosition, tagPos);
    }

    public static View getPlaceholderView(SelectIndustryActivity activity) {
        return activity.view_space;
    }

    public static TagFlowLayout getFlowLayout(SelectIndustryActivity activity) {
        return activity.flowLayout;
    }

    public static TextView getCountText(SelectIndustryActivity activity) {
        return activity.tv_number;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pageFlag = intent.getStringExtra("pageFlag");
        setContentView(R.layout.activity_select_industry);
        initTitleBar();
        initViews();

        // Runs after initViews because the success callback sets the adapter on mRecyclerView.
        loadIndustryData();
    }

    public final void initTitleBar() {
        TextView tvTitle = (TextView)findViewById(R.id.tv_title_name);
        tvTitle.setText("选择行业");
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvSave = (TextView)findViewById(R.id.tv_right);
        tvSave.setText("保存");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing recorded, the user gets a toast and stays on the screen. If tags
                // are recorded but the adapter holds no rows, the click does nothing.
                if(hasCheckedTag!=null&&hasCheckedTag.size()>0){
                    if(rvAdapter.getDatas()!=null&&rvAdapter.getDatas().size()>0){
                        List<IndustryPageContent> datas = rvAdapter.getDatas();
                        ArrayList<IndustryPageContent.SonListDTO> sonLists = new ArrayList<>();
                        for(Map<String,Integer> map:hasCheckedTag){
                             // Each recorded pair picks one child entry. For example,
                             // {itemPostion=2, tagPos=0} takes the first SonListDTO of row 2. The
                             // result keeps the order in which the pairs were recorded.
                             int itemPosition = map.get("itemPostion");
                             int tagPosition = map.get("tagPos");
                            sonLists.add(datas.get(itemPosition).getSonList().get(tagPosition));
                        }
                        // Reuses the launching Intent, so extras passed in, such as pageFlag, go
                        // back along with selectData.
                        Intent intent = getIntent();
                        intent.putParcelableArrayListExtra("selectData",sonLists);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }

                }else {
                    showToast("请选择行业");
                }

            }
        });
    }

    public final void loadIndustryData() {
         /**请求行业数据*/
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getAllBaseData", new String[][]{{"type", "11"}});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new IndustryTagOwner<ClassificationNewRoot>() {
                    @Override
                    public void onSuccess(ClassificationNewRoot classificationTopRoot, int what) {
                        // When jsonContent is null or the industry list is empty, no adapter is
                        // created and the list stays blank.
                        if(classificationTopRoot.getJsonContent()!=null&&classificationTopRoot.getJsonContent().getBidindustryList().size()>0){
                            List<IndustryPageContent> bidindustryList = classificationTopRoot.getJsonContent().getBidindustryList();
                            rvAdapter = new IndustryRecycleViewAdapter(getApplicationContext(),bidindustryList);
                            if(!StringUtils.isEmpty(pageFlag)&&pageFlag.equals("SubcribeByAllFragment")){//全网订阅 行业只能选择一个
                                rvAdapter.setMaxSelect(1);
                            }else {
                                rvAdapter.setMaxSelect(3);
                            }
                            mRecyclerView.setAdapter(rvAdapter);
                            // Here this is the IndustryTagOwner callback, whose activity field
                            // gives the listener this screen.
                            rvAdapter.setOnTagClickListener(new IndustryTagClickListener(this));
                        }


                    }
                    @Override
                    public void onFail(String msg) {
                        // Only shows the message; nothing is retried and the list stays empty.
                        showToast(msg);
                    }
                });
    }

    /**
     * True when the pair (row itemPosition, tag tagPos) is already recorded. This is a linear scan, and an
     * empty list gives false.
     */
    public final boolean hasTagSelected(int itemPosition,int tagPos) {
        if(hasCheckedTag!=null&&hasCheckedTag.size()>0){
            for(Map<String,Integer> map:hasCheckedTag){
                // Every map must hold both keys; a missing one unboxes null and throws.
                if(itemPosition==map.get("itemPostion")&&tagPos==map.get("tagPos")){
                    return true;
                }
            }
        }
        return false;
    }

    public final void initViews() {
        mRecyclerView = (RecyclerView)findViewById(R.id.rv_industry);
        LinearLayoutManager manager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // These three views are only stored here, and the static accessors hand them to the tag
        // listener. mTagLayout is not found here; it arrives later through setTagLayout.
        flowLayout = (TagFlowLayout)findViewById(R.id.fl_hasselected);
        view_space = findViewById(R.id.view_space);
        tv_number = (TextView)findViewById(R.id.tv_hasChecked);


    }
}
