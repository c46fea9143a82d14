/*
 * Handles the response to uploading a batch of track records. It raises TrackManager's uploading
 * flag before the request and lowers it on fail, on error and on success. On success it also
 * deletes the uploaded records from the local database, so they are not sent again.
 */
package app.util;

import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.CommonRoot;
import cn.jalmerel.bidding.bean.common.TrackBean;

import java.util.List;

public class TrackUploadCallback extends NetCallback<CommonRoot> {

    /**
     * A raw list, cast to TrackBean entries when deleting; these are the records carried by this
     * upload.
     */
    public final List tracks;

    public TrackUploadCallback(List tracks) {
        this.tracks = tracks;
    }

    @Override
    public void onFail(String msg) {
        LogUtil.logError("onFail " + msg);
        TrackManager.setUploading(false);
    }

    @Override
    public void onBefore(okhttp3.Request request, int id) {
        super.onBefore(request, id);
        TrackManager.setUploading(true);
    }

    @Override
    public void handleNoNetwork() {
        // pass
    }

    @Override
    public void handleNetworkError(Exception e, okhttp3.Call call) {
        // pass
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        super.onError(call, e, id);
        TrackManager.setUploading(false);
    }

    @Override
    public void onSuccess(CommonRoot response, int id) {
        // Any exception while deleting is printed and the flag is still cleared, so a failed
        // delete does not leave the uploading flag set.
        try {
            org.greenrobot.greendao.AbstractDaoSession ds = GyApplication.instance.getDaoSession();
            for (TrackBean bean : (List<TrackBean>) tracks) {
                ds.delete(bean);
            }
            TrackManager.setUploading(false);

        } catch (Exception e) {
            e.printStackTrace();
            TrackManager.setUploading(false);
        }
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

}
