/*
 * A builder fills the fields of one overlay, and show() adds it to the activity's decor view
 * across the whole window. On each layout the hole is computed from the target's position relative
 * to the overlay, and the guide view is placed beside it. onDraw paints the tint into an offscreen
 * layer and clears the hole from it. The guide child is drawn after onDraw, so it sits above the
 * tint.
 */
package cn.jalmerel.bidding.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Guide overlay over the whole window: a tinted background with a hole over the target view
 * (a circle of the given radius around its centre, or its bounds with rounded corners), and the
 * custom guide view placed next to the hole in the given direction, moved by the offset.
 * Touches are caught by the overlay; with setOnclickExit(true) a touch hides it.
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        BOTTOM,
        LEFT_BOTTOM
    }

    public enum MyShape {
        CIRCULAR,
        RECTANGULAR
    }

    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape myShape = MyShape.CIRCULAR;
    private int backgroundColor = 0xCC000000;
    /**
     * Circle radius for CIRCULAR, corner radius for RECTANGULAR.
     */
    private int radius;
    private int offsetX;
    private int offsetY;
    private int pageType;
    private boolean onClickExit;

    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();

    public GuideView(Context context) {
        super(context);
        // FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        // Being clickable, the overlay takes every touch, so nothing beneath it reacts while it
        // shows.
        setClickable(true);
        // CLEAR mode erases whatever the paint covers, which cuts the hole out of the tint.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void show() {
        // show() needs a target and returns when the overlay is already attached, so calling it
        // twice adds the overlay only once.
        if (targetView == null || getParent() != null) {
            return;
        }
        if (customGuideView != null && customGuideView.getParent() == null) {
            addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // getContext() must be an Activity; the overlay goes on its decor view so it spans the
        // whole window.
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void updateHole() {
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        // Both views' window coordinates are subtracted to place the target inside the overlay.
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        if (myShape == MyShape.CIRCULAR) {
            float cx = left + targetView.getWidth() / 2f;
            float cy = top + targetView.getHeight() / 2f;
            // For example, a target at (100, 200) sized 80 by 40 with radius 50 has its centre at
            // (140, 220), so the hole runs from (90, 170) to (190, 270).
            hole.set(cx - radius, cy - radius, cx + radius, cy + radius);
        } else {
            hole.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super first places the guide view at the top-left; it is moved next to the hole below.
        super.onLayout(changed, left, top, right, bottom);
        updateHole();
        if (customGuideView == null) {
            return;
        }
        int w = customGuideView.getMeasuredWidth();
        int h = customGuideView.getMeasuredHeight();
        int x;
        if (direction == Direction.LEFT_BOTTOM) {
            // LEFT_BOTTOM puts the guide's right edge on the hole's left edge, and BOTTOM centres
            // it under the hole. In both cases its top sits on the hole's bottom, and then the
            // offsets apply.
            x = (int) hole.left - w + offsetX;
        } else {
            x = (int) hole.centerX() - w / 2 + offsetX;
        }
        int y = (int) hole.bottom + offsetY;
        customGuideView.layout(x, y, x + w, y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The offscreen layer lets CLEAR cut through the tint alone. restoreToCount then blends
        // the layer, hole included, over the window.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(backgroundColor);
        if (myShape == MyShape.CIRCULAR) {
            canvas.drawCircle(hole.centerX(), hole.centerY(), radius, holePaint);
        } else {
            canvas.drawRoundRect(hole, radius, radius, holePaint);
        }
        canvas.restoreToCount(save);
    }

    public static class Builder {

        private final GuideView guideView;

        /**
         * Private, so guides are created through newInstance.
         */
        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        /**
         * Page the guide belongs to; the value is kept with the guide.
         */
        public Builder setPageType(int pageType) {
            guideView.pageType = pageType;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.myShape = shape;
            return this;
        }

        public Builder setOnclickExit(boolean onClickExit) {
            guideView.onClickExit = onClickExit;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.backgroundColor = color;
            return this;
        }

        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public GuideView build() {
            // The listener is set only if setOnclickExit(true) came before build; a later call to
            // it does not affect this overlay.
            if (guideView.onClickExit) {
                guideView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guideView.hide();
                    }
                });
            }
            return guideView;
        }
    }
}
