package app.core.common.view;

import cn.jalmerel.bidding.views.AutoEditText;

import com.shizhefei.mvc.MVCHelper;

/**
 * The search screen that hosts the query result fragments (QueryActivity, QueryFragment): it holds
 * the keyword, the chosen city, industry and display type, and runs the search.
 */
public interface QueryView {

    void searchResult();

    void saveEnterpriseCity(String cityId, String cityName);

    String getCityID();

    String getCityName();

    AutoEditText getEtSearchKeyword();

    int getIndustryId();

    void setCityID(String cityId);

    void setCityName(String cityName);

    String getKeyword();

    void hideSoftInput();

    int getKeyWordType();

    boolean isDirectProcurement();

    void showUserState(MVCHelper listHelper, int type);

    int getShowType();

    void saveShowType(int type);
}
