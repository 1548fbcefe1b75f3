/*
 * Lets the user type a new nickname and hands it back to the calling screen as result code 103
 * with the extra "name"; nothing is saved here. The back arrow finishes without setting a result,
 * so the caller gets the default cancelled result and no name.
 */
package com.example.educationmodad.ui.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.utils.ToastUtil;

/**
 * 修改昵称: returns the new name to PersonalInfoActivity (request 102) with result code 103 and
 * the extra "name"; PersonalInfoActivity saves it.
 */
public class ModifyNicknameActivity extends BaseActivity {

    private EditText mEdtInputNickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        mEdtInputNickname = findViewById(R.id.edt_input_nickname);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.stv_save).setOnClickListener(v -> {
            // Trimmed, so a name made only of spaces counts as empty and is refused with a toast
            // instead of being returned.
            String name = mEdtInputNickname.getText().toString().trim();
            if ("".equals(name)) {
                ToastUtil.showToast("请输入昵称");
            } else {
                setResult(103, new Intent().putExtra("name", name));
                finish();
            }
        });
    }
}
