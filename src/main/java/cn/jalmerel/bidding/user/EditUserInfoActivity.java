/*
 * Edits the user's nickname. The current nick arrives in the "nick" extra and is prefilled with
 * the cursor at its end. On save, a non-empty value goes back to the caller as RESULT_OK under the
 * same "nick" key.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

public class EditUserInfoActivity extends BaseActivity {
    public String nick;
    public EditText nickInput;

    public final void initTitleBar() {
        TextView titleBase = findViewById(R.id.titlebar_title_tv_centre);
        titleBase.setText("更改昵称");
        findViewById(R.id.imageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView save = findViewById(R.id.titlebar_save_tv);
        save.setText("保存");
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(nickInput.getText())) {
                    showToast("请输入昵称");
                    return;
                }
                // Reuses the launching intent as the result, so any other extras it carried go
                // back to the caller too. The back arrow finishes without setResult, which yields
                // RESULT_CANCELED.
                Intent result = getIntent();
                result.putExtra("nick", nickInput.getText().toString());
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    public final void initInput() {
        nickInput = findViewById(R.id.nick_input);
        if (!StringUtils.isEmpty(nick)){
            nickInput.setText(nick);
            nickInput.setSelection(nick.length());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = getIntent();
        // Read before the layout is set because initInput, which runs after setContentView, needs
        // both this value and the input view.
        nick = data.getStringExtra("nick");
        setContentView(R.layout.activity_edit_user_info);
        initTitleBar();
        initInput();
    }
}
