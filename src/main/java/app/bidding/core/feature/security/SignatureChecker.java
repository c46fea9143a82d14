package app.bidding.core.feature.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import cn.jalmerel.bidding.BuildConfig;

import java.lang.reflect.Method;
import java.security.MessageDigest;

/**
 * Checks that the installed package is signed with the release certificate. It runs before the
 * application has a Context, so the package is looked up through the process's system context.
 */
public final class SignatureChecker {

    /**
     * SHA-256 of the release signing certificate, upper-case hex without separators.
     */
    public static final String RELEASE_CERT_SHA256 = "YOUR_RELEASE_CERT_SHA256";

    private SignatureChecker() {
    }

    /**
     * True only when every signing certificate of the package matches the release one; any
     * failure to read them counts as invalid.
     */
    public static boolean isSignatureValid() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Method getSystemContext = activityThread.getMethod("getSystemContext");
            Context systemContext = (Context) getSystemContext.invoke(thread);
            PackageInfo info = systemContext.getPackageManager()
                    .getPackageInfo(BuildConfig.APPLICATION_ID, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return false;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (Signature signature : info.signatures) {
                StringBuilder hex = new StringBuilder();
                for (byte b : digest.digest(signature.toByteArray())) {
                    hex.append(String.format("%02X", b));
                }
                if (!RELEASE_CERT_SHA256.equals(hex.toString())) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
