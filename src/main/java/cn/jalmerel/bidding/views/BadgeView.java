package cn.jalmerel.bidding.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Small badge over a tab: a number above 0 shows that number, -1 shows a plain dot, 0 hides it.
 */
public class BadgeView extends TextView {

    private int badgeNumber;

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadgeNumber(int number) {
        badgeNumber = number;
        setText(number > 0 ? String.valueOf(number) : "");
        setVisibility(number == 0 ? View.GONE : View.VISIBLE);
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }
}
