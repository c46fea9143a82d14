/*
 * Stand-in for Huawei HMS Core ResolvableApiException (com.huawei.hms.common), which no registry serves: a failed HMS
 * call the user can resolve through a PendingIntent or an Intent.
 */
package com.huawei.hms.common;

import android.app.PendingIntent;
import android.content.Intent;

public class ResolvableApiException extends ApiException {

    private final PendingIntent resolution;
    private final Intent resolutionIntent;

    public ResolvableApiException(String message, PendingIntent resolution, Intent resolutionIntent) {
        super(message);
        this.resolution = resolution;
        this.resolutionIntent = resolutionIntent;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    public Intent getResolutionIntent() {
        return resolutionIntent;
    }
}
