/*
 * Lays out a screen with three buttons that share one click handler. The crash button throws at
 * runtime, the disable button turns off the first button, and clicks on the first button itself
 * fall through to the default case and do nothing.
 */
package cn.jalmerel.bidding.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.jalmerel.bidding.R;

import java.util.ArrayList;
import java.util.List;

public class ANRTestActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Points at btnFirst after onCreate; the disable button acts on the first button through this
     * field.
     */
    public Button btnTarget;
    public Button btnFirst;
    public Button btnCrash;
    public Button btnDisable;

    @Override
    public void onClick(View View) {
        switch (View.getId()) {
            case R.id.btn_crash:
                List list = new ArrayList<>();
                // Reading index 1 of a newly created empty list throws IndexOutOfBoundsException.
                // Nothing here catches it, so the click ends with an uncaught exception.
                String s = (String) list.get(1);
                break;

            case R.id.btn_disable:
                // Nothing here enables the button again, so it stays disabled for the life of this
                // activity instance.
                btnTarget.setEnabled(false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anr_test);

        btnFirst = findViewById(R.id.btn_first);
        btnCrash = findViewById(R.id.btn_crash);
        btnDisable = findViewById(R.id.btn_disable);
        // Must follow the lookups, since the disable handler reads btnTarget.
        btnTarget = btnFirst;

        btnFirst.setOnClickListener(this);
        btnCrash.setOnClickListener(this);
        btnDisable.setOnClickListener(this);
    }
}
