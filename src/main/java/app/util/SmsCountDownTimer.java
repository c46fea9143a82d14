/*
 * Runs the resend countdown on a verification-code button. While it ticks, the TextView is
 * disabled and shows the seconds left; when it finishes, the view is re-enabled with the retry
 * text.
 */
package app.util;

import android.text.SpannableString;
import android.widget.TextView;

import cn.jalmerel.bidding.views.CountDownTimer;

public class SmsCountDownTimer extends CountDownTimer {

    public TextView textView;

    public SmsCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    /**
     * Empty or null text leaves the current text as it is.
     */
    public void setTextIfNotEmpty(String text) {
        if (!StringUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    @Override
    public void onTick(long l) {
        if (null == textView) {
            return;
        }
        textView.setClickable(false);
        // Integer division truncates, so 59999 ms left shows 59s.
        textView.setText("重发" + l / 1000 + "s");
        textView.setEnabled(false);
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        textView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        if (null == textView) {
            return;
        }
        textView.setText("重新获取");
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
