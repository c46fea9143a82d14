/*
 * A pop-up panel with three single-choice grids and a confirm button. Each grid's click handler
 * parses the tapped item's id as an int and stores it in titleType, matchType or showType. Nothing
 * is reported until confirm, which derives the toggle label from matchType and titleType, closes
 * the pop-up and passes all three values to the listener. The first two grids get their items from
 * setData, while the third is filled here with two fixed items.
 */
package com.obvavio.expandtab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.RadioAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopTextListView extends LinearLayout implements View.OnClickListener {
    public OnConfirmListener listener;
    /**
     * Defaults are titleType 0, matchType 1 and showType 0, and they seed the highlighted names
     * set in initView.
     */
    public int titleType = 0;
    public int matchType = 1;
    public int showType = 0;
    public RadioAdapter titleAdapter;
    public RadioAdapter matchAdapter;
    public RadioAdapter showAdapter;
    public ExpandPopTabView tabView;
    public String selectorText = "智能";

    public PopTextListView(Context context) {
        super(context);
        initView(context);
    }

    public PopTextListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PopTextListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.expand_tab_text_layout, this, true);

        GridView titleGridView = (GridView) findViewById(R.id.gv_search);
        GridView likeGridView = (GridView) findViewById(R.id.gv_matching_type);
        GridView showGridView = (GridView) findViewById(R.id.gv_show_type);

        findViewById(R.id.btn_sure).setOnClickListener(this);

        titleAdapter = new RadioAdapter(context);
        // Selection works by display name: a titleType of 1 maps to one label and any other value
        // maps to the other.
        titleAdapter.setSelectedName(titleType == 1 ? "标题" : "全文");
        titleGridView.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new RadioAdapter.OnRadioItemClickListener() {
            @Override
            public void onItemClick(RadioAdapter adapter, int position) {
                // Item ids must be integer strings. A non-numeric id throws inside the try, gets
                // logged, and leaves titleType unchanged.
                try {
                    ExpandItem item = (ExpandItem) adapter.getItem(position);
                    int value = Integer.parseInt(item.getId());
                    titleType = value;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        matchAdapter = new RadioAdapter(context);
        // matchType 1 and 0 each map to their own label, and any other value, for example 2, maps
        // to the third.
        matchAdapter.setSelectedName(matchType == 1 ? "模糊" : matchType == 0 ? "精准" : "推荐");
        likeGridView.setAdapter(matchAdapter);
        matchAdapter.setOnItemClickListener(new RadioAdapter.OnRadioItemClickListener() {
            @Override
            public void onItemClick(RadioAdapter adapter, int position) {
                try {
                    ExpandItem item = (ExpandItem) adapter.getItem(position);
                    int value = Integer.parseInt(item.getId());
                    matchType = value;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        showAdapter = new RadioAdapter(context);
        // The third grid's items are fixed here with ids 1 and 2, so taps can only set showType to
        // 1 or 2. setData never touches this grid.
        ExpandItem item1 = new ExpandItem("1", "简约");
        ExpandItem item2 = new ExpandItem("2", "明细");
        List<ExpandItem> showList = new ArrayList<>();
        showList.add(item1);
        showList.add(item2);
        showAdapter.setItems(showList);
        // Because the default showType of 0 is not 1, the second label, with id 2, is highlighted
        // at first. The stored 0 stays until a tap or setShowType changes it.
        showAdapter.setSelectedName(showType == 1 ? "简约" : "明细");
        showGridView.setAdapter(showAdapter);
        showAdapter.setOnItemClickListener(new RadioAdapter.OnRadioItemClickListener() {
            @Override
            public void onItemClick(RadioAdapter adapter, int position) {
                try {
                    ExpandItem item = (ExpandItem) adapter.getItem(position);
                    int value = Integer.parseInt(item.getId());
                    showType = value;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Supplies only the first two grids' items. The highlighted names chosen in initView or by the
     * setters stay in effect.
     */
    public void setData(List<ExpandItem> titleList,
                        List<ExpandItem> matchList,
                        ExpandPopTabView tabView,
                        OnConfirmListener listener) {
        titleAdapter.setItems(titleList);
        matchAdapter.setItems(matchList);
        this.listener = listener;
        this.tabView = tabView;

    }

    /**
     * The label is picked by matchType first, then titleType. For example, matchType 0 with
     * titleType 1 takes the third branch, and matchType 0 with titleType 0 falls to the fourth. A
     * matchType outside 0 to 2 leaves the label unchanged, but the pop-up still closes.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            if (tabView != null) {

                if (1 == matchType && 1 != titleType) {
                    tabView.setToggleButtonText("模糊全文");
                } else if (1 == matchType) {
                    tabView.setToggleButtonText("模糊标题");
                } else if (0 == matchType && 1 == titleType) {
                    tabView.setToggleButtonText("精准标题");
                } else if (0 == matchType) {
                    tabView.setToggleButtonText("精准全文");
                } else if (2 == matchType && 1 == titleType) {
                    tabView.setToggleButtonText("推荐标题");
                } else if (2 == matchType) {
                    tabView.setToggleButtonText("推荐全文");
                }
                tabView.closePopView();
            }
            // The listener is called even without a tab view, with the values as they were last
            // stored.
            if (listener != null) {
                listener.onConfirm(titleType, matchType, showType);
            }
        }
    }

    /**
     * Updates the field and, once initView has run, the highlighted name using the same mapping as
     * initView; the match and show setters below follow the same pattern.
     */
    public void setTitleType(int titleType) {
        this.titleType = titleType;
        if (null != titleAdapter) {
            titleAdapter.setSelectedName(titleType == 1 ? "标题" : "全文");
        }
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
        if (null != matchAdapter) {
            matchAdapter.setSelectedName(matchType == 1 ? "模糊" : matchType == 0 ? "精准" : "推荐");
        }
    }

    public void setShowType(int showType) {
        this.showType = showType;
        if (null != showAdapter) {
            showAdapter.setSelectedName(showType == 1 ? "简约" : "明细");
        }
    }

    /**
     * Empty text only updates selectorText and leaves the highlight alone. Non-empty text is set
     * directly as the match grid's highlighted name, without changing matchType.
     */
    public void setSelectorText(String text) {
        if (null != matchAdapter && !TextUtils.isEmpty(text))
            matchAdapter.setSelectedName(text);
        selectorText = text;
    }

    public interface OnConfirmListener {
        void onConfirm(int type, int like, int show);
    }
}
