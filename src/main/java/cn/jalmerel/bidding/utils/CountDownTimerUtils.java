/*
 * Counts down on a TextView used as a resend button. While ticking, the view shows the remaining
 * whole seconds, cannot be clicked, and uses a gray background. When the countdown finishes, it
 * shows "重新获取", becomes clickable again, and gets its selector background back.
 */
package cn.jalmerel.bidding.utils;

import app.util.StringUtils;
import android.text.SpannableString;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.views.CountDownTimer;

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }


    @Override
    public void onTick(long millisUntilFinished) {

        // Every update is skipped when no TextView was given.
        if (mTextView != null) {
            mTextView.setClickable(false);
            // Integer division drops the remainder, so 59500 ms remaining shows "59s后重新获取".
            mTextView.setText(millisUntilFinished / 1000 + "s后重新获取");
            mTextView.setBackgroundResource(R.drawable.corner_dp4_bg_by_dark_gray_bg);
            SpannableString spannableString = new SpannableString(mTextView.getText().toString());
            mTextView.setText(spannableString);
        }
    }

    @Override
    public void onFinish() {
        if (mTextView != null) {
            mTextView.setText("重新获取");
            mTextView.setClickable(true);
            mTextView.setBackgroundResource(R.drawable.button_bg_selector);
        }
    }

    /**
     * 手动调用该方法，改变TextView的text
     */
    public void setTipText(String string) {
        // A null or empty string is ignored, so the current text stays.
        if (!StringUtils.isEmpty(string)) {
            mTextView.setText(string);
        }

    }
}
