package cn.jalmerel.bidding.views.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.datasource.AttentionSource;
import app.datasource.BiddingSearchDataSource;
import app.datasource.BrowseHistorySource;
import app.util.CenteredImageSpan;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.common.ExportBiddingBean;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.PredictionDetailActivity;
import cn.jalmerel.bidding.home.auction.AuctionDetailsActivity;
import cn.jalmerel.bidding.home.property.PropertyDetailsActivity;
import cn.jalmerel.bidding.proposed.NiJianDetailActivity;
import cn.jalmerel.bidding.subscribe.SubscribeAddInfoActivity;
import cn.jalmerel.bidding.views.bottomdialog.BottomExportDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for bidding lists. They route to detail screens, highlight keywords, draw marker
 * labels, build export and subscribe conditions, and drop duplicates.
 */
public class BiddingListHelper {


    /**
     * Routes by data type. 40 and 41 open their own screens, with the id stored under that
     * screen's simple class name. Every other type opens the general bid detail screen. A null
     * context or bean does nothing.
     */
    public static void startDetailActivity(Context context, BiddingBean bean) {
        if (context == null || bean == null) {
            return;
        }

        if (bean.getDataType() == 40) {
            Intent intent = new Intent(context, NiJianDetailActivity.class);
            intent.putExtra(NiJianDetailActivity.class.getSimpleName(), bean.getId());
            context.startActivity(intent);
            return;
        }

        if (bean.getDataType() == 41) {
            Intent intent = new Intent(context, PredictionDetailActivity.class);
            intent.putExtra(PredictionDetailActivity.class.getSimpleName(), bean.getId());
            context.startActivity(intent);
            return;
        }

        Intent intent = new Intent(context, BidInfoDetailActivity.class);
        // The same id is stored under both the information key and the related key.
        intent.putExtra("Bid_InfomationId", bean.getId());
        intent.putExtra("RelateInfomationId", bean.getId());
        intent.putExtra("isAttention", bean.getAttentionState());
        intent.putExtra("BidProcessId", bean.getProcessId());
        context.startActivity(intent);
    }

    /**
     * 高亮关键词
     */
    public static void showMarkSubtitle(TextView textView, String content, String keyword) {
        // Only the first occurrence is wrapped, and the result is parsed as HTML, so any markup
        // already in content is interpreted too. For example, "road works" with keyword "road"
        // becomes "<font color='#EC191B'>road</font> works". If the keyword is missing, indexOf
        // gives -1 and replace throws. That exception is printed and the plain content is shown.
        try {
            StringBuilder finaSubtitle = new StringBuilder(content);
            int startIndex = finaSubtitle.indexOf(keyword);
            String replaceString = "<font color='#EC191B'>" + keyword + "</font>";
            finaSubtitle.replace(startIndex, startIndex + keyword.length(), replaceString);
            textView.setText(Html.fromHtml(finaSubtitle.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            textView.setText(content);
        }
    }

    /**
     * Picks a background drawable and a text colour for each label code. Unknown codes, including
     * 0, keep the defaults assigned first.
     */
    public static void showMarkText(TextView textView, int markLabel) {
        try {
            int labelResult = R.drawable.mark_label_default;
            String labelResultColor = "#0284FF";
            if (1 == markLabel) {
                labelResult = R.drawable.bg_mark_d_code1;
                labelResultColor = "#0083FF";
            } else if (3 == markLabel) {
                labelResult = R.drawable.bg_mark_e_code3;
                labelResultColor = "#0092D2";
            } else if (4 == markLabel) {
                labelResult = R.drawable.bg_mark_a_code4;
                labelResultColor = "#E85203";
            } else if (5 == markLabel) {
                labelResult = R.drawable.bg_mark_h_code5;
                labelResultColor = "#0006FF";
            } else if (2 == markLabel) {
                labelResult = R.drawable.bg_mark_i_code2;
                labelResultColor = "#E72929";
            } else if (10 == markLabel) {
                labelResult = R.drawable.bg_mark_f_code10;
                labelResultColor = "#005EE7";
            } else if (14 == markLabel) {
                labelResult = R.drawable.bg_mark_c_code14;
                labelResultColor = "#EC5302";
            } else if (15 == markLabel) {
                labelResult = R.drawable.bg_mark_b_code15;
                labelResultColor = "#3A00DD";
            } else if (6 == markLabel) {
                labelResult = R.drawable.bg_mark_g_code6;
                labelResultColor = "#00CD5D";
            } else if (11 == markLabel) {
                labelResult = R.drawable.mark_label_b_code11;
                labelResultColor = "#06C17E";
            } else if (12 == markLabel) {
                labelResult = R.drawable.mark_label_a_code12;
                labelResultColor = "#8101D0";
            } else if (13 == markLabel) {
                labelResult = R.drawable.mark_label_c_code13;
                labelResultColor = "#EF0303";
            }
            // The background is set before the colour, so a failure in the colour step is printed
            // and leaves the background already applied.
            textView.setBackgroundResource(labelResult);
            textView.setTextColor(Color.parseColor(labelResultColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 标亮位置
     *
     * @param content  内容
     */
    public static void showMarkTitleText(Context context, TextView textView,
                                          String content, String keyword,
                                          List<String> wordList, int result) {

        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // A non-empty wordList takes precedence. keyword is used only when the list is null or
        // empty.
        if (wordList != null && wordList.size() > 0) {
            for (int i = 0; i < wordList.size(); i++) {
                int keywordStart = content.indexOf(wordList.get(i));//获取关键词位置
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ec191b"));
                if (keywordStart >= 0) {
                    ssb.setSpan(colorSpan, keywordStart, keywordStart + wordList.get(i).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        } else if (!TextUtils.isEmpty(keyword)) {
            int keywordStart = content.indexOf(keyword);//获取关键词位置
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ec191b"));
            if (keywordStart >= 0) {
                ssb.setSpan(colorSpan, keywordStart, keywordStart + keyword.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //高亮关键词
            }
        }

        if (1 == result) {
            ssb.toString();
        }
        textView.setText(ssb);

    }


    public static void showViewByCount(View view, int count) {
        // Counts of zero or below use GONE, so the view also gives up its layout space.
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the same routing as the Context variant, but it is started for a result with request
     * code 12. Only the context is checked, so bean must be non-null.
     */
    public static void startDetailActivityForResult(Fragment fragment, BiddingBean bean) {
        if (fragment.getContext() == null) {
            return;
        }
        if (bean.getDataType() == 40) {
            Intent intent = new Intent(fragment.getContext(), NiJianDetailActivity.class);
            intent.putExtra(NiJianDetailActivity.class.getSimpleName(), bean.getId());
            fragment.startActivityForResult(intent, 12);
            return;
        }
        if (bean.getDataType() == 41) {
            Intent intent = new Intent(fragment.getContext(), PredictionDetailActivity.class);
            intent.putExtra(PredictionDetailActivity.class.getSimpleName(), bean.getId());
            fragment.startActivityForResult(intent, 12);
            return;
        }

        Intent intent = new Intent(fragment.getContext(), BidInfoDetailActivity.class);
        intent.putExtra("Bid_InfomationId", bean.getId());
        intent.putExtra("RelateInfomationId", bean.getId());
        intent.putExtra("isAttention", bean.getAttentionState());
        intent.putExtra("BidProcessId", bean.getProcessId());
        fragment.startActivityForResult(intent, 12);
    }

    /**
     * This Activity variant also routes types 44 and 43 to the auction and property screens, which
     * the Context and Fragment variants send to the general bid screen. bean must be non-null.
     */
    public static void startDetailActivityForResult(Activity fragment, BiddingBean bean) {
        if (fragment == null) {
            return;
        }
        if (bean.getDataType() == 40) {
            Intent intent = new Intent(fragment, NiJianDetailActivity.class);
            intent.putExtra(NiJianDetailActivity.class.getSimpleName(), bean.getId());
            fragment.startActivityForResult(intent, 12);
            return;
        }
        if (bean.getDataType() == 41) {
            Intent intent = new Intent(fragment, PredictionDetailActivity.class);
            intent.putExtra(PredictionDetailActivity.class.getSimpleName(), bean.getId());
            fragment.startActivityForResult(intent, 12);
            return;
        }

        if (bean.getDataType() == 44) {
            Intent intent = new Intent(fragment, AuctionDetailsActivity.class);
            intent.putExtra(AuctionDetailsActivity.class.getSimpleName(), bean.getId());
            fragment.startActivityForResult(intent, 12);
            return ;
        }

        if (bean.getDataType() == 43) {
            Intent intent = new Intent(fragment, PropertyDetailsActivity.class);
            intent.putExtra(PropertyDetailsActivity.class.getSimpleName(), bean.getId());
            fragment.startActivityForResult(intent, 12);
            return ;
        }

        Intent intent = new Intent(fragment, BidInfoDetailActivity.class);
        intent.putExtra("Bid_InfomationId", bean.getId());
        intent.putExtra("RelateInfomationId", bean.getId());
        intent.putExtra("isAttention", bean.getAttentionState());
        intent.putExtra("BidProcessId", bean.getProcessId());
        fragment.startActivityForResult(intent, 12);
    }

    /**
     * Codes 1 to 4 and 100 put an icon in front of the text. Any other code shows content
     * unchanged.
     */
    public static void showMarkText(Context context, TextView textView, String content, int resultType) {
        int imagResId = 0;
        if (1 == resultType) {
            imagResId = R.drawable.icon_mark_a_type1;
        } else if (2 == resultType) {
            imagResId = R.drawable.icon_mark_e_type2;
        } else if (3 == resultType) {
            imagResId = R.drawable.icon_mark_c_type3;
        } else if (4 == resultType) {
            imagResId = R.drawable.icon_mark_b_type4;
        } else if (100 == resultType) {
            imagResId = R.drawable.icon_mark_d_type100;
        }

        SpannableStringBuilder ssb;
        if (imagResId != 0) {
            // The "-" is a placeholder that the image span covers, and the two spaces keep a gap.
            // The text itself starts at index 3.
            ssb = new SpannableStringBuilder("-  " + content);
            Drawable drawable = context.getResources().getDrawable(imagResId);
            // An ImageSpan draws within its drawable's bounds, so the intrinsic minimum size is
            // set before the span is created.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            ssb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ssb = new SpannableStringBuilder(content);
        }

        textView.setText(ssb);
    }


    /**
     * 高亮关键词
     */
    public static void showMarkSubtitle(TextView textView, String content, List<String> keyword) {
        try {
            StringBuilder finaSubtitle;
            // A single keyword that equals the whole content is wrapped as it is, without changing
            // its case.
            if (keyword.size() == 1 && keyword.get(0).equals(content)) {
                finaSubtitle = new StringBuilder();
                String replaceString = "<font color='#EC191B'>" + keyword.get(0) + "</font>";
                finaSubtitle.append(replaceString);
                textView.setText(Html.fromHtml(finaSubtitle.toString(), 0));
            } else {
                finaSubtitle = new StringBuilder(content);
                for (int i = 0; i < keyword.size(); i++) {
                    // Each keyword is uppercased, so only upper-case occurrences in content match.
                    // For example, keyword "led" marks "LED" but not "led". The keyword is taken
                    // as literal text, and every occurrence is replaced.
                    String replaceString = "\u0001" + keyword.get(i).toUpperCase() + "\u0002";
                    String replaced = finaSubtitle.toString().replace(keyword.get(i).toUpperCase(), replaceString);
                    finaSubtitle = new StringBuilder(replaced);
                }
                textView.setText(Html.fromHtml(finaSubtitle.toString().replace("\u0001", "<font color='#EC191B'>").replace("\u0002", "</font>"), 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception falls back to the plain content. This includes a null list.
            textView.setText(content);
        }
    }

    /**
     * Only the first occurrence of each keyword is coloured. keywords must be non-null, because
     * nothing here catches the exception.
     */
    public static void showMarkText(Context context, TextView textView, String content,
                                    List<String> keywords, int resultType) {
        int imagResId = 0;
        if (1 == resultType) {
            imagResId = R.drawable.icon_mark_a_type1;
        } else if (2 == resultType) {
            imagResId = R.drawable.icon_mark_e_type2;
        } else if (3 == resultType) {
            imagResId = R.drawable.icon_mark_c_type3;
        } else if (4 == resultType) {
            imagResId = R.drawable.icon_mark_b_type4;
        } else if (100 == resultType) {
            imagResId = R.drawable.icon_mark_d_type100;
        }

        SpannableStringBuilder ssb;
        if (imagResId != 0) {
            ssb = new SpannableStringBuilder("-  " + content);
            Drawable drawable = context.getResources().getDrawable(imagResId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            ssb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (int i = 0; i < keywords.size(); i++) {
                int keywordStart = content.indexOf(keywords.get(i));//获取关键词位置
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ec191b"));
                if (keywordStart >= 0) {
                    // The offsets move by 3 to skip the "-  " prefix. For example, "new bridge"
                    // with "bridge" found at 4 colours 7 to 13 in "-  new bridge". With
                    // EXCLUSIVE_INCLUSIVE, text inserted at the span's end takes on the colour.
                    ssb.setSpan(colorSpan, keywordStart + 3, keywordStart + keywords.get(i).length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //高亮关键词
                }
            }
        } else {
            ssb = new SpannableStringBuilder(content);
            for (int i = 0; i < keywords.size(); i++) {
                int keywordStart = content.indexOf(keywords.get(i));//获取关键词位置
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ec191b"));
                if (keywordStart >= 0) {
                    ssb.setSpan(colorSpan, keywordStart, keywordStart + keywords.get(i).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //高亮关键词
                }
            }
        }

        textView.setText(ssb);
    }


    public static void showMarkText(Context context, TextView textView,
                                          String content, List<String> wordList) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // wordList must be non-null. Only the first occurrence of each word is considered.
        for (int i = 0; i < wordList.size(); i++) {
            int keywordStart = content.indexOf(wordList.get(i));//获取关键词位置
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ec191b"));
            if (keywordStart >= 0) {
                ssb.setSpan(colorSpan, keywordStart, keywordStart + wordList.get(i).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        textView.setText(ssb);
    }


    /**
     * Copies the current search filters into an ExportBiddingBean and passes it as Gson JSON to
     * the export dialog with the all-info report type. A null source or fragment does nothing.
     */
    public static void exportBiddingList(BiddingSearchDataSource biddingSearchDataSource, BaseFragment context) {
        if (biddingSearchDataSource == null || context == null) {
            return;
        }

        ExportBiddingBean exportBiddingBean = new ExportBiddingBean();
        exportBiddingBean.setOrderType(biddingSearchDataSource.getOrderType());
        exportBiddingBean.setPPP(biddingSearchDataSource.isPPP());
        // Empty string filters are left unset rather than copied.
        if (!StringUtils.isEmpty(biddingSearchDataSource.getKeyWord()))
            exportBiddingBean.setKeyWord(biddingSearchDataSource.getKeyWord());
        if (!StringUtils.isEmpty(biddingSearchDataSource.getExcludeWords()))
            exportBiddingBean.setExcludeWords(biddingSearchDataSource.getExcludeWords());
        exportBiddingBean.setKeyWordType(biddingSearchDataSource.getKeyWordType());
        exportBiddingBean.setExcludedWordType(biddingSearchDataSource.getExcludedWordType());
        exportBiddingBean.setIsFuzzyMatching(biddingSearchDataSource.getFuzzyMatching());
        if (!StringUtils.isEmpty(biddingSearchDataSource.getCityIds()))
            exportBiddingBean.setCityIds(biddingSearchDataSource.getCityIds());
        exportBiddingBean.setBidIndustryClassId(biddingSearchDataSource.getBidIndustryClassId());
        if (!StringUtils.isEmpty(biddingSearchDataSource.getBidProjectClassId()))
            exportBiddingBean.setBidProjectClassId(biddingSearchDataSource.getBidProjectClassId());
        // The process id is copied only when it is positive.
        if (biddingSearchDataSource.getBidProcessId() > 0)
            exportBiddingBean.setBidProcessId(biddingSearchDataSource.getBidProcessId());
        // "-1" counts as no publish-time bound, in the same way as an empty value.
        if (!StringUtils.isEmpty(biddingSearchDataSource.getPubTime1()) &&
                !"-1".equals(biddingSearchDataSource.getPubTime1()))
            exportBiddingBean.setPubTime1(biddingSearchDataSource.getPubTime1());
        if (!StringUtils.isEmpty(biddingSearchDataSource.getPubTime2()) &&
                !"-1".equals(biddingSearchDataSource.getPubTime2()))
            exportBiddingBean.setPubTime2(biddingSearchDataSource.getPubTime2());
        exportBiddingBean.setDirectProcurement(biddingSearchDataSource.isDirectProcurement());
        exportBiddingBean.setFileTypes(biddingSearchDataSource.getFileTypes());
        exportBiddingBean.setContactTypes(biddingSearchDataSource.getContactTypes());
        exportBiddingBean.setBidProcessTypes(biddingSearchDataSource.getBidProcessTypes());
        exportBiddingBean.setStartBudgetAmount(biddingSearchDataSource.getStartBudgetAmount());
        exportBiddingBean.setEndBudgetAmount(biddingSearchDataSource.getEndBudgetAmount());
        exportBiddingBean.setStartBidAmount(biddingSearchDataSource.getStartBidAmount());
        exportBiddingBean.setEndBidAmount(biddingSearchDataSource.getEndBidAmount());
        exportBiddingBean.setProjectPhaseIds(biddingSearchDataSource.getProjectPhaseIds());
        exportBiddingBean.setTransactionTypes(biddingSearchDataSource.getTransactionTypes());
        exportBiddingBean.setTransactionPriceType(biddingSearchDataSource.getTransactionPriceType());
        exportBiddingBean.setAuctionTypes(biddingSearchDataSource.getAuctionTypes());
        exportBiddingBean.setDataType(biddingSearchDataSource.getDataType());
        // Only one time filter is exported. The contract period wins over the prediction time,
        // which wins over the general time type. The first two must be positive, while the general
        // type counts whenever it is non-zero.
        if (biddingSearchDataSource.getContractPeriodTimeType() > 0) {
            exportBiddingBean.setContractPeriodTimeType(biddingSearchDataSource.getContractPeriodTimeType());
        } else if (biddingSearchDataSource.getPredictionTimeType() > 0) {
            exportBiddingBean.setPredictionTimeType(biddingSearchDataSource.getPredictionTimeType());
        } else if (biddingSearchDataSource.getTimeType() != 0) {
            exportBiddingBean.setTimeType(biddingSearchDataSource.getTimeType());
        }

        if (!TextUtils.isEmpty(biddingSearchDataSource.getProductClassifys()))
            exportBiddingBean.setProductClassifys(biddingSearchDataSource.getProductClassifys());

        if (!TextUtils.isEmpty(biddingSearchDataSource.getUnDeadlineType())){
            exportBiddingBean.setUnDeadlineType(biddingSearchDataSource.getUnDeadlineType());
        }

        if (!StringUtils.isEmpty(biddingSearchDataSource.getPredictionBeginTime()))
            exportBiddingBean.setPredictionBeginTime(biddingSearchDataSource.getPredictionBeginTime());
        if (!StringUtils.isEmpty(biddingSearchDataSource.getPredictionEndTime()))
            exportBiddingBean.setPredictionEndTime(biddingSearchDataSource.getPredictionEndTime());

        Gson gson = new Gson();
        String json = gson.toJson(exportBiddingBean);

        BottomExportDialog bottomExportDialog = new BottomExportDialog();
        bottomExportDialog.setExportCondition(json);
        bottomExportDialog.setReportType(BottomExportDialog.ALL_INFO_TYPE);
        // The dialog goes into the fragment's child fragment manager, so it is bound to that
        // fragment.
        bottomExportDialog.show(context.getChildFragmentManager());
    }

    /**
     * For attention lists, only the type is exported, with the attention report type.
     */
    public static void exportBiddingList(AttentionSource attentionSource, BaseLazyFragment context) {
        if (attentionSource == null || context == null) {
            return;
        }
        ExportBiddingBean exportBiddingBean = new ExportBiddingBean();
        exportBiddingBean.setType(attentionSource.getType());

        Gson gson = new Gson();
        String json = gson.toJson(exportBiddingBean);

        BottomExportDialog bottomExportDialog = new BottomExportDialog();
        bottomExportDialog.setExportCondition(json);
        bottomExportDialog.setReportType(BottomExportDialog.ALL_ATTENTION_TYPE);
        bottomExportDialog.show(context.getChildFragmentManager());
    }


    /**
     * For browse history, only the type is exported, with the footer report type.
     */
    public static void exportBiddingList(BrowseHistorySource browseHistorySource, BaseFragment context) {
        if (browseHistorySource == null || context == null) {
            return;
        }
        ExportBiddingBean exportBiddingBean = new ExportBiddingBean();
        exportBiddingBean.setType(browseHistorySource.getType());

        Gson gson = new Gson();
        String json = gson.toJson(exportBiddingBean);

        BottomExportDialog bottomExportDialog = new BottomExportDialog();
        bottomExportDialog.setExportCondition(json);
        bottomExportDialog.setReportType(BottomExportDialog.ALL_FOOTER_TYPE);
        bottomExportDialog.show(context.getChildFragmentManager());
    }


    /**
     * A null source still opens the subscribe screen, with an empty content object. context must
     * be non-null.
     */
    public static void query2Subscribe(Context context, BiddingSearchDataSource searchDataSource) {
        SubscribeSetPageContent subscribeSetPageContent = new SubscribeSetPageContent();
        if (searchDataSource != null) {
            subscribeSetPageContent.setCityIds(searchDataSource.getCityIds());
            subscribeSetPageContent.setCityNames(searchDataSource.getCityName());
            // The numeric ids are turned into strings as they stand. For example, a process id of
            // 0 becomes "0".
            subscribeSetPageContent.setProcessIds(searchDataSource.getBidProcessId() + "");
            subscribeSetPageContent.setProcessNames(searchDataSource.getIndustryName());
            subscribeSetPageContent.setKeyword(searchDataSource.getKeyWord());
            subscribeSetPageContent.setProcessTypes(searchDataSource.getBidProcessTypes());
            subscribeSetPageContent.setIsFuzzyMatching(searchDataSource.getFuzzyMatching());
            subscribeSetPageContent.setExcludeWords(searchDataSource.getExcludeWords());
            subscribeSetPageContent.setIndustryIds(searchDataSource.getBidIndustryClassId() + "");
            subscribeSetPageContent.setStartBidAmount(searchDataSource.getStartBidAmount());
            subscribeSetPageContent.setEndBidAmount(searchDataSource.getEndBidAmount());
            subscribeSetPageContent.setStartBudgetAmount(searchDataSource.getStartBudgetAmount());
            subscribeSetPageContent.setEndBudgetAmount(searchDataSource.getEndBudgetAmount());
            subscribeSetPageContent.setContactType(searchDataSource.getContactTypes());
            subscribeSetPageContent.setTenderType(searchDataSource.getTenderTypes());
            subscribeSetPageContent.setFileTypes(searchDataSource.getFileTypes());
        }
        Intent intent = new Intent(context, SubscribeAddInfoActivity.class)
                .putExtra("SubscribeSetPageContent", subscribeSetPageContent);
        context.startActivity(intent);
    }

    /**
     * Returns the web items whose id is not among the local ids, keeping their order. For example,
     * local [1,2] and web [2,3,3] give [3,3]. A null or empty local list returns the web list
     * itself. Local ids must be non-null for equals.
     */
    public static List<BiddingBean> repeatedBiddingList(List<BiddingBean> localBiddingBeans,
                                                              List<BiddingBean> webBiddingBeans) {
        List<BiddingBean> temp = new ArrayList<>();
        if (localBiddingBeans == null || localBiddingBeans.size() <= 0) {
            return webBiddingBeans;
        }
        for (int i = 0; i < webBiddingBeans.size(); i++) {
            boolean isRepeated = false;
            for (int j = 0; j < localBiddingBeans.size(); j++) {
                if (localBiddingBeans.get(j).getId().equals(webBiddingBeans.get(i).getId())) {
                    isRepeated = true;
                    break;
                }
            }
            if (!isRepeated) {
                temp.add(webBiddingBeans.get(i));
            }
        }
        return temp;
    }


}
