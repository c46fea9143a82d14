/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry serves (the served
 * PhotoView 1.2.4 has another package): the app only uses it as an image target, so it is an ImageView
 * that fits the whole picture in the view, without PhotoView's pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
