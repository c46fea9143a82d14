package cn.jalmerel.bidding.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the ID card camera writes its two photos (front and back).
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    public static File getSaveFile2(Context context) {
        return new File(context.getFilesDir(), "pic2.jpg");
    }
}
