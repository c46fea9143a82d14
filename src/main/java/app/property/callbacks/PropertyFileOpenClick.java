/*
 * Dialog click listener that opens a downloaded file, reading the file and the owning activity
 * from its PropertyFileSavedRunnable and passing both to
 * PropertyDetailsActivity.callOpenDownloadedFile.
 */
package app.property.callbacks;

import android.view.View;

import app.util.DialogFactory.DialogClickListener;

import cn.jalmerel.bidding.home.property.PropertyDetailsActivity;

public class PropertyFileOpenClick implements DialogClickListener {
    public final PropertyFileSavedRunnable fileHolder;

    public PropertyFileOpenClick(final PropertyFileSavedRunnable fileHolder) {
        super();
        this.fileHolder = fileHolder;
    }

    @Override
    public void onClick(View v) {
        PropertyDetailsActivity.callOpenDownloadedFile(fileHolder.activityHolder.activity, fileHolder.file);
    }
}
