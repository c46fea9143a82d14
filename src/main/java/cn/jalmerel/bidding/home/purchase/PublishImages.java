package cn.jalmerel.bidding.home.purchase;

import android.app.Activity;
import android.net.Uri;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.FileOpenUtil;
import cn.jalmerel.bidding.bean.home.ImageUpload;
import cn.jalmerel.bidding.views.GlideEngine;

/**
 * The images of the publish forms (purchase, product, supplier logo and licence): picked from the gallery,
 * then uploaded one by one; the answer's ImageUpload gives the id and URL the forms send.
 */
final class PublishImages {

    private PublishImages() {
    }

    /** Opens the gallery for up to max images; they come back to onActivityResult under PictureConfig.CHOOSE_REQUEST. */
    static void pick(PictureSelector selector, int selectionMode, int max) {
        selector.openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(selectionMode)
                .setMaxSelectNum(max)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** Uploads the picked image; false, with nothing sent, when its file can't be read. */
    static boolean upload(Activity activity, Object tag, LocalMedia media, NetCallback<ImageUpload> callback) {
        File file = FileOpenUtil.getFileFromUri(Uri.parse(media.getPath()), activity);
        if (file == null || !file.exists()) {
            return false;
        }
        ApiRequest request = new ApiRequest("/jrzb-supply-demand/api/file/uploadImg");
        OkHttpUtils.post().url(request.url).tag(tag).params(request.buildParams())
                .addFile("file", FileOpenUtil.getFileName(file.getPath()), file)
                .build().execute(callback);
        return true;
    }
}
