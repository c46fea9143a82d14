/*
 * Detects device makers and reads system properties. isMiui depends on getSystemProperty, which
 * runs the shell command "getprop <name>" and reads one line of its output.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class RomUtils {

    public static boolean isHuawei() {
        // The match is case-sensitive, so a manufacturer reported as "Huawei" returns false.
        return Build.MANUFACTURER.contains("HUAWEI");
    }

    public static boolean isMiui() {
        // MIUI is assumed whenever this property returns a non-empty value. A null result from a
        // failed read counts as false.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }


    public static boolean isVivo() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer.contains("vivo") || manufacturer.contains("VIVO");
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first output line is returned. It may be null if the process printed
            // nothing, and an unset property usually prints an empty line.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("RomUtils", "Unable to read sysprop " + propName, ex);
            // An IOException from starting or reading the process returns null. The finally block
            // still closes the reader.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e("RomUtils", "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }


}
