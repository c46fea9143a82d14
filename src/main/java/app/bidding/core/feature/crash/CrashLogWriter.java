package app.bidding.core.feature.crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of a crash to files/crash/crash-yyyyMMdd-HHmmss.log in the app's storage.
 */
public final class CrashLogWriter {

    private CrashLogWriter() {
    }

    public static void saveCrashLog(Context context, Throwable e) {
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(new File(dir, name)));
            e.printStackTrace(writer);
        } catch (Exception ignored) {
            // nothing more can be done while crashing
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
