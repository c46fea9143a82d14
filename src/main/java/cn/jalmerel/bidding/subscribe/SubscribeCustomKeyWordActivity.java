/*
 * Lets the user type up to five subscription keywords and choose between two mutually exclusive
 * match checkboxes, then returns the result to the calling screen. In onCreate, bindViews must run
 * before restoreKeywords, because restoring reads the input list and the empty-hint view that
 * binding fills in. Keywords arrive and leave as one comma-joined string under the class's simple
 * name. The match type arrives and leaves as an int under its canonical name. The title bar's
 * right button submits, while the return icon and the back key finish with RESULT_OK and no data.
 */
package cn.jalmerel.bidding.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

import java.util.ArrayList;

/*
 * 搜索关键字定制页面
 * */
public class SubscribeCustomKeyWordActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public AppCompatCheckBox keywordOnlyCheckBox;
    public AppCompatCheckBox keywordFuzzyCheckBox;
    /**
     * Filled in bindViews in on-screen order; its size, five, caps how many restored keywords can
     * be shown.
     */
    public ArrayList<EditText> keywordInputs=new ArrayList<>();
    public View emptyHintView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_keyword);
        initTitleBar();
        bindViews();
        restoreKeywords();
    }

    /**
     * Both listeners are attached here, so the title bar works only after setContentView has
     * inflated the layout.
     */
    public final void initTitleBar() {
        TextView titleTxt=((TextView)findViewById(R.id.txt_title));
        TextView rightTxt=((TextView)findViewById(R.id.txt_operator));
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitKeywords();
            }
        });
        titleTxt.setText("关键词定制");
        findViewById(R.id.img_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without the keyword extras, so the caller receives RESULT_OK with a null
                // data Intent.
                finishWithResult();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            // Only the back key is intercepted; every other key goes straight to the default
            // handling.
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Splits the incoming string on half-width commas and fills inputs by index, so "a,b" fills
     * the first two boxes. Keywords past the fifth are dropped by the size check.
     */
    public final void restoreKeywords() {
        String keywordStr=getIntent().getStringExtra(SubscribeCustomKeyWordActivity.class.getSimpleName());
        if (!TextUtils.isEmpty(keywordStr)){
            emptyHintView.setVisibility(View.GONE);
            String[] keywordArray=keywordStr.split(",");
            for (int i=0;i<keywordArray.length;i++){
                if (keywordInputs.size()>i){
                    keywordInputs.get(i).setText(keywordArray[i]);
                }
            }
        }else{
            emptyHintView.setVisibility(View.VISIBLE);
        }
        // A missing type extra defaults to 1, which leaves the fuzzy box unchecked; any other
        // value checks it. If this changes the fuzzy box's state, onCheckedChanged sets the only
        // box to the opposite.
        int keywordType=getIntent().getIntExtra(SubscribeCustomKeyWordActivity.class.getCanonicalName(),1);
        if (keywordType==1){
            keywordFuzzyCheckBox.setChecked(false);
        }else{
            keywordFuzzyCheckBox.setChecked(true);
        }
    }

    /*
     *绑定UI组件
     * */
    public final void bindViews() {
        EditText edit_keyword1=((EditText)findViewById(R.id.edit_keyword1));
        EditText edit_keyword2=((EditText)findViewById(R.id.edit_keyword2));
        EditText edit_keyword3=((EditText)findViewById(R.id.edit_keyword3));
        EditText edit_keyword4=((EditText)findViewById(R.id.edit_keyword4));
        EditText edit_keyword5=((EditText)findViewById(R.id.edit_keyword5));

        emptyHintView=findViewById(R.id.keywordEmptyView);

        keywordOnlyCheckBox=((AppCompatCheckBox)findViewById(R.id.keywordOnlyCheckBox));
        keywordFuzzyCheckBox=((AppCompatCheckBox)findViewById(R.id.keywordFuzzyCheckBox));

        keywordOnlyCheckBox.setOnCheckedChangeListener(this);
        keywordFuzzyCheckBox.setOnCheckedChangeListener(this);

        keywordInputs.add(edit_keyword1);
        keywordInputs.add(edit_keyword2);
        keywordInputs.add(edit_keyword3);
        keywordInputs.add(edit_keyword4);
        keywordInputs.add(edit_keyword5);
    }

    /*
     * 确定并返回关键字
     * */
    public final void submitKeywords() {
        StringBuilder keywordBuilder=new StringBuilder();
        for (int i=0;i<keywordInputs.size();i++){
            // Trimmed empty inputs are skipped, so blank boxes leave no gap in the joined string.
            String keyword=keywordInputs.get(i).getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)){
                // Both full-width and half-width commas are removed from each keyword, because a
                // comma inside a keyword would split it in two when the string is later split on
                // ",". For example, inputs " 钢材 ", "" and "水,泥" give "钢材,水泥".
                String finalKeyword=keyword.replace("，","");
                finalKeyword=finalKeyword.replace(",","");
                if (TextUtils.isEmpty(keywordBuilder.toString())){
                    keywordBuilder.append(finalKeyword);
                }else{
                    keywordBuilder.append(",").append(finalKeyword);
                }
            }
        }
        // If nothing usable was entered, a toast is shown and the screen stays open.
        if (TextUtils.isEmpty(keywordBuilder.toString())){
            ToastUtils.showToast(SubscribeCustomKeyWordActivity.this,"请输入关键字");
        }else{
            Intent intent=new Intent();
            intent.putExtra(SubscribeCustomKeyWordActivity.class.getSimpleName(),keywordBuilder.toString());
            // The fuzzy box maps to 2 and the other state to 1, matching the values
            // restoreKeywords reads back.
            if (keywordFuzzyCheckBox.isChecked()) {
                intent.putExtra(SubscribeCustomKeyWordActivity.class.getCanonicalName(),2);
            }else{
                intent.putExtra(SubscribeCustomKeyWordActivity.class.getCanonicalName(),1);
            }
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    public final void finishWithResult(){
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two boxes are exclusive: changing one sets the other to the opposite state.
        if (buttonView.getId()==R.id.keywordFuzzyCheckBox){
            keywordOnlyCheckBox.setChecked(!isChecked);
        }else{
            keywordFuzzyCheckBox.setChecked(!isChecked);
        }
    }
}
