package app.filter;

import app.net.callback2.NetCallback;

import app.util.SpUtils;

import cn.jalmerel.bidding.bean.common.ClassificationRoot;

import com.google.gson.Gson;

/**
 * Network callback that receives the classification data. Caches the response,
 * stamped with the current time, in preferences and hands its content to the
 * filter options.
 */
public class ClassificationCallback extends NetCallback<ClassificationRoot> {
    public final FilterOptions presenter;

    public ClassificationCallback(FilterOptions presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ClassificationRoot result, int id) {
        try {
            // The time is stamped before serialization so that the cached string carries it.
            result.setLastTime(System.currentTimeMillis());
            String dataResult = new Gson().toJson(result);
            SpUtils.getDefault().putString("ClassificationData", dataResult);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This call sits outside the try, so the options are applied even when caching throws.
        FilterOptions.applyContentTo(presenter, result.getJsonContent());
    }

    @Override
    public void onFail(String message) {
    }
}
