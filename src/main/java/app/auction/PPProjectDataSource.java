/*
 * Feeds the project list with placeholder data. refresh and loadMore both call loadMockProjects,
 * which builds five new empty PPProjectBean objects and sends them at once without any network
 * call. pageNum advances on each loadMore and goes back to 1 on refresh. hasMore returns the field
 * of the same name, which starts out false.
 */
package app.auction;

import android.app.Activity;

import app.datasource.ActivityRequestHandle;

import cn.jalmerel.bidding.bean.home.PPProjectBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目查询的信息源
 */
public class PPProjectDataSource implements IAsyncDataSource<List<PPProjectBean>> {

    public Activity activity;
    public int projectType;
    public int cityId;

    public int total;
    /**
     * 当前的页数
     */
    public int pageNum = 1;
    /**
     * 每次请求数据的数量
     */
    public int pageSize = 15;

    public boolean canLoadMore = true;
    /**
     * 是否还有更多的数据
     */
    public boolean hasMore = false;


    public PPProjectDataSource(Activity activity, int projectType) {
        total = total;
        this.activity = activity;
        this.projectType = projectType;
    }

    /**
     * 返回固定数量的空项目，不发起网络请求
     */
    public final RequestHandle loadMockProjects(final ResponseSender<List<PPProjectBean>> responseSender, int page) {
        // Every call, whatever page is passed, builds five new blank items.
        ArrayList<PPProjectBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new PPProjectBean());
        }

        // The data is sent synchronously, before the handle is returned.
        responseSender.sendData(list);

        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }


    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * <p>
     * 是否都拥有更多的数据
     *
     * @return true表示有更多的数据、false表示没有更多的数据
     */
    @Override
    public boolean hasMore() {
        // Returns the field, which is false unless it is changed from outside this class.
        return hasMore;
    }

    @Override
    public RequestHandle loadMore(final ResponseSender<List<PPProjectBean>> responseSender) throws Exception {

        // pageNum advances on each call and is never rolled back, since nothing here can fail.
        return loadMockProjects(responseSender, ++pageNum);
    }

    @Override
    public RequestHandle refresh(final ResponseSender<List<PPProjectBean>> responseSender) throws Exception {
        // A refresh puts pageNum back to 1 and passes page 1.
        pageNum = 1;
        return loadMockProjects(responseSender, 1);
    }
}
