/*
 * Lets the user pick a service city and build a list of up to five business keywords, shown as
 * chips in a 16-column grid. createContentView calls bindViews, which wires the views and then
 * calls setupKeywordList to create the adapter over mainBusinessList. initData then prefills the
 * city and keywords from the SupplierInfoBean of the hosting SupplyPublishActivity. The adapter,
 * addKeyword, the chip delete handler and the span lookup all work on the same mainBusinessList
 * object, so every change is made to that list in place. joinKeywords and getCityId return the
 * result as a comma-separated string and a city id.
 */
package cn.jalmerel.bidding.home.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.SupplyKeywordAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.home.SupplierInfoBean;
import cn.jalmerel.bidding.subscribe.SelectSubscribeCityActivity;
import cn.jalmerel.bidding.views.ClearEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Arrays;

public class BusinessFragment extends BaseLazyFragment implements View.OnClickListener {

    public TextView cityText;
    public ClearEditText searchInput;
    public TextView addButton;
    public RecyclerView keywordList;

    /**
     * The same list object is given to the adapter, the delete handler and the span lookup.
     */
    public ArrayList<String> mainBusinessList = new ArrayList<>();
    public SupplyKeywordAdapter keywordAdapter;
    /**
     * Set by initData from the bean and replaced by each successful picker result; both stay null
     * if neither happens.
     */
    public String cityId, cityName;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_supply_info_item, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // The cast assumes the host is SupplyPublishActivity, and any other host throws
        // ClassCastException; keywordAdapter must already exist, which holds once
        // createContentView has run.
        SupplyPublishActivity activity = (SupplyPublishActivity) getActivity();
        if (activity != null && activity.getSupplierInfoBean() != null) {
            SupplierInfoBean bean = activity.getSupplierInfoBean();
            cityText.setText(bean.getCityIdNames());

            if (!TextUtils.isEmpty(bean.getMainBusiness())) {
                // A value such as "steel,cement" becomes two entries; split keeps inner empty
                // pieces, so "a,,b" yields three entries.
                String[] temp = bean.getMainBusiness().split(",");
                mainBusinessList.addAll(Arrays.asList(temp));
                // Only a refresh is signalled, because the adapter already holds this list object.
                keywordAdapter.notifyDataSetChanged();
            }
            cityId = bean.getCityIds();
            cityName = bean.getCityIdNames();
        }
    }

    public String getCityId() {
        return cityId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 30 is the request code that onClick uses to launch the picker; a cancel or a missing
        // result leaves the previous city untouched.
        if (requestCode == 30 && resultCode == Activity.RESULT_OK && data != null) {
            cityId = data.getStringExtra("CITY_ID");
            cityName = data.getStringExtra("CITY_NAME");
            cityText.setText(data.getStringExtra("CITY_NAME"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.select_area_view == id) {
            // The current id and name are sent to the picker as extras keyed by its simple and
            // canonical class names, and the choice comes back through onActivityResult.
            startActivityForResult(new Intent(getContext(), SelectSubscribeCityActivity.class)
                    .putExtra(SelectSubscribeCityActivity.class.getSimpleName(), cityId)
                    .putExtra(SelectSubscribeCityActivity.class.getCanonicalName(), cityName), 30);
        } else if (R.id.add_button == id) {
            addKeyword();
        }
    }

    /**
     * Called from the add button and from the keyboard's Done action. It hides the keyboard,
     * refuses when five keywords are present, and otherwise adds the trimmed input unless it is
     * empty or already listed.
     */
    public final void addKeyword() {
        // getActivity() is dereferenced directly, so this must run while the fragment is attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && searchInput != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        if (mainBusinessList == null) {
            mainBusinessList = new ArrayList<>();
        }
        // This branch returns before the input is cleared, so the typed text stays in the field.
        if (mainBusinessList.size() == 5) {
            ToastUtils.showToast(GyApplication.instance, "最多只能添加5个主营业务！");
            return;
        }
        String keyword = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword) && keywordAdapter != null) {
            // Matching is exact after trimming, so "Steel" and "steel" count as different
            // keywords; on a duplicate, checkDuplicate shows its own toast.
            if (!checkDuplicate(mainBusinessList, keyword)) {
                mainBusinessList.add(keyword);
                keywordAdapter.setList(mainBusinessList);
            }
        } else {
            ToastUtils.showToast(getContext(), "请输入关键词！");
        }
        // Reached after a success, a duplicate or an empty input, so the field is cleared in each
        // of those cases.
        searchInput.setText(null);

    }

    /**
     * The separator depends on whether the builder is still empty: ["a","b","c"] gives "a,b,c",
     * and an empty list gives "".
     */
    public String joinKeywords() {
        if (mainBusinessList != null && mainBusinessList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mainBusinessList.size(); i++) {
                if (TextUtils.isEmpty(sb.toString())) {
                    sb.append(mainBusinessList.get(i));
                } else {
                    sb.append(",").append(mainBusinessList.get(i));
                }
            }
            return sb.toString();
        }
        return "";
    }

    public final void setupKeywordList() {
        // Each row has sixteen spans and each chip's width comes from computeSpan, so short
        // keywords share a row; for example, chips of 6, 6 and 4 spans fill one row.
        keywordAdapter = new SupplyKeywordAdapter(R.layout.item_supplier_kyeword, mainBusinessList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 16);
        keywordList.setLayoutManager(gridLayoutManager);
        keywordList.setAdapter(keywordAdapter);
        keywordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the entry at the adapter position from the shared list, and setList then
                // refreshes the chips.
                mainBusinessList.remove(position);
                keywordAdapter.setList(mainBusinessList);
            }

        });
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Called for each position on every layout pass, so the spans follow the list's
                // current contents.
                return computeSpan(position, mainBusinessList);
            }
        });
    }

    public final void bindViews(View rootView) {
        // select_area_view is both the displayed city text and the trigger that opens the picker.
        cityText = (TextView) rootView.findViewById(R.id.select_area_view);
        rootView.findViewById(R.id.select_area_view).setOnClickListener(this);
        searchInput = (ClearEditText) rootView.findViewById(R.id.search_input);
        addButton = (TextView) rootView.findViewById(R.id.add_button);
        keywordList = (RecyclerView) rootView.findViewById(R.id.keyword_list);

        addButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addKeyword();
                    return true;
                }
                return false;
            }
        });
        // Runs last because it needs keywordList, which is bound above.
        setupKeywordList();
    }

    public final boolean checkDuplicate(ArrayList<String> businessList, String keyword) {
        // An empty keyword is never treated as a duplicate; addKeyword filters out empty input
        // before this point.
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }
        if (businessList != null && businessList.size() > 0) {
            for (int i = 0; i < businessList.size(); i++) {
                if (keyword.equals(businessList.get(i))) {
                    ToastUtils.showToast(getContext(), "主营业务不可重复添加！");
                    return true;
                }
            }
        }
        return false;
    }

    public TextView getCityText() {
        return cityText;
    }

    // Span width of a keyword chip in the 16-column grid, based on the keyword length
    public final int computeSpan(int position, ArrayList<String> mainBusinessList) {
        // Traced: "ab" (2 chars) gives 4 spans, "steel" (5) gives 6, a 20-character keyword is
        // capped at 16 (a full row), and an empty entry gives 0.
        if (!TextUtils.isEmpty(mainBusinessList.get(position))) {
            if (mainBusinessList.get(position).length() >= 16) {
                return 16;
            } else if (mainBusinessList.get(position).length() <= 2) {
                return mainBusinessList.get(position).length() + 2;
            } else {
                return mainBusinessList.get(position).length() + 1;
            }
        }
        return 0;
    }
}
