/*
 * Scroller whose scrolls always run for one duration, chosen at construction, whatever duration
 * the caller asks for.
 */
package app.banner;

import android.content.Context;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {
    public int duration = 1000;

    public FixedSpeedScroller(Context context, int time) {
        super(context);
        this.duration = time;
    }

    @Override // android.widget.Scroller
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override // android.widget.Scroller
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored, so a 250 ms request still takes this.duration, e.g.
        // 1000 ms.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
