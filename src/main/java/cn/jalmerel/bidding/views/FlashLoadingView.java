/*
 * A repeating animator moves mProgress from 0 to 1 and invalidates the view on every frame. onDraw
 * paints the image, then covers the whole view with a gradient shader shifted by mProgress, so
 * only the bright band shows. The shader is rebuilt at each new size, and detaching from the
 * window stops the animation.
 */
package cn.jalmerel.bidding.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Loading placeholder: shows an image (setImage) with a band of light sweeping across it from left
 * to right while the animation plays (start/stop).
 */
public class FlashLoadingView extends ImageView {

    private static final long SWEEP_DURATION = 1200;

    private final Paint mFlashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mFlashMatrix = new Matrix();
    private LinearGradient mFlashShader;
    private ValueAnimator mAnimator;
    private float mProgress;

    public FlashLoadingView(Context context) {
        this(context, null);
    }

    public FlashLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }

    public void setImage(int resId) {
        setImageResource(resId);
    }

    public void start() {
        // A running sweep is left alone, so repeated calls never stack animators.
        if (isPlaying()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(SWEEP_DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Redraws once more so the band vanishes; onDraw skips the band when nothing plays.
        invalidate();
    }

    public boolean isPlaying() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float band = w / 3f;
        // The band is a third of the width, clear at both ends and half-opaque white in the
        // middle. CLAMP carries the clear end colours past it, so the rest of the view is
        // untouched.
        mFlashShader = new LinearGradient(0, 0, band, 0,
                new int[]{Color.TRANSPARENT, Color.argb(140, 255, 255, 255), Color.TRANSPARENT},
                null, Shader.TileMode.CLAMP);
        mFlashPaint.setShader(mFlashShader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isPlaying() || mFlashShader == null) {
            return;
        }
        float band = getWidth() / 3f;
        // The shift runs from -band to the full width. For width 300, progress 0 puts the band at
        // -100 to 0, fully off the left edge; 0.5 puts it at 100 to 200; 1 puts it at 300, off the
        // right edge.
        mFlashMatrix.setTranslate(-band + (getWidth() + band) * mProgress, 0);
        mFlashShader.setLocalMatrix(mFlashMatrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mFlashPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
