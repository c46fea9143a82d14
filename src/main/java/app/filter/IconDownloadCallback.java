/*
 * Receives an OkHttp file download for one icon, records where the file landed on its ImageBean
 * and saves that row, then tells the waiting UserCheckView that the request is over.
 */
package app.filter;

import app.db.DaoSession;

import app.ui.callback.UserCheckView;

import cn.jalmerel.bidding.bean.common.ImageBean;

import com.zhy.http.okhttp.callback.FileCallBack;

import okhttp3.Request;

import java.io.File;

public class IconDownloadCallback extends FileCallBack {
    public final PopupManager manager;
    public final ImageBean bean;
    public final DaoSession dao;
    public final UserCheckView listener;
    public final String path;
    public final String fileName;

    public IconDownloadCallback(PopupManager manager, String path, String fileName, ImageBean bean, DaoSession dao, UserCheckView listener, String path2, String fileName2) {
        super(path, fileName);
        this.manager = manager;
        this.bean = bean;
        this.dao = dao;
        this.listener = listener;
        // The second path and file name are kept on the callback, while the first pair goes to
        // FileCallBack, which writes the download there.
        this.path = path2;
        this.fileName = fileName2;
    }

    @Override
    public void onResponse(File file, int id) {
        super.onResponse(file, id);
        // Saving the absolute path lets later batches find the file and skip the request.
        this.bean.setIconPath(file.getAbsolutePath());
        this.dao.update(this.bean);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // The listener advances here rather than in onResponse.
        if (this.listener != null) {
            this.listener.checkUserInfo();
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }
}
