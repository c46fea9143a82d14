/*
 * Click handler that forwards the clicked view, a wrapped index and an optional matching element
 * through the owner's enclosing BGABanner.
 */
package app.banner;

import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

public class BannerItemClickListener extends BannerClickListener {
    public final BGABanner.g_2 owner;

    public BannerItemClickListener(BGABanner.g_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The modulo wraps an index that can run past the end of the list, e.g. item 7 with size 3
        // gives 1; a size of zero would throw ArithmeticException.
        int currentItem = BGABanner.l(this.owner.this$0).getCurrentItem() % BGABanner.h(this.owner.this$0).size();
        BGABanner.k(this.owner.this$0).a(this.owner.this$0, view, BGABanner.c(this.owner.this$0) == null ? null : BGABanner.c(this.owner.this$0).get(currentItem), currentItem);
    }
}
