/*
 * Turns one page of saved project contacts into list data for a ProjectContactSource. The row
 * count decides whether more contacts remain. A missing network, transport errors and failure
 * messages go to the sender as errors.
 */
package app.datasource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.ProjectContactRoot;

import app.error.ErrorHandler;
import app.net.callback2.NetCallback;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

/**
 * 联系人callback
 */
public class ProjectContactCallback extends NetCallback<ProjectContactRoot> {

    public final ProjectContactSource source;
    public final ResponseSender sender;

    public ProjectContactCallback(ProjectContactSource source, ResponseSender sender) {
        this.source = source;
        this.sender = sender;
    }

    @Override
    public void onSuccess(ProjectContactRoot root, int resCode) {
        // An empty or null page closes paging but still sends an empty list, so the list receives
        // data rather than nothing.
        if (root.getPageContent() == null || root.getPageContent().size() <= 0) {
            ProjectContactSource.setMoreAvailable(source, false);
            sender.sendData(new ArrayList<>());
        } else {
            // With the source's page size of 10, a reply of 4 rows marks the end. A full reply of
            // 10 keeps loadMore available until an empty page arrives.
            if (root.getPageContent().size() < ProjectContactSource.getPageSize(source)) {
                ProjectContactSource.setMoreAvailable(source, false);
            } else {
                ProjectContactSource.setMoreAvailable(source, true);
            }
            sender.sendData(root.getPageContent());
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // The error goes out while the base setup has already run. Nothing here returns early.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender, e);
    }

    /**
     * The failure text becomes an Exception so it can travel through the sender's error path.
     */
    @Override
    public void onFail(String errorInfo) {
        sender.sendError(new Exception(errorInfo));
    }

}
