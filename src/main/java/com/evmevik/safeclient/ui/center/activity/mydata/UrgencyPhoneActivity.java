/*
 * Screen for entering an emergency contact number that is handed back to the screen that opened
 * it. initView pre-fills the field from the "parameter" extra and attaches a watcher that enables
 * the save button only while the trimmed text is non-empty. onClick checks the number and, if it
 * passes, returns it under "result" with result code 2 before finishing. The checks run in order:
 * empty input, then AbStrUtil.isMobileNo, then a match with app.getUserPhone(). The title bar's
 * right button returns the current text with the same code but skips these checks.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.util.AbStrUtil;
import com.evmevik.safeclient.R;

/**
 * Description 紧急号码页面
 */
public class UrgencyPhoneActivity extends BaseActivity {
    private EditText et_urgencyPhone;
    private Button save_bt;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_urgencyphone;
    }

    @Override
    protected void initView() {
        setTitle("紧急联系电话", "", "返回", true, true, true);
        et_urgencyPhone = (EditText) findViewById(R.id.et_urgencyPhone);

        String parameterPhone = getIntent().getStringExtra("parameter");
        save_bt = (Button) findViewById(R.id.save_bt);
        save_bt.setOnClickListener(this);
        // Only a non-empty extra pre-fills the field, and setSelection puts the cursor after the
        // last character, e.g. at index 11 for an 11-character number. This setText runs before
        // the watcher below is attached, so it does not change the save button's state.
        if (parameterPhone != null && !parameterPhone.equals("")) {
            et_urgencyPhone.setText(parameterPhone);
            et_urgencyPhone.setSelection(parameterPhone.length());
        }
        et_urgencyPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so whitespace-only input such as "   " disables the
                // button. Until the first edit, the button keeps the state the layout gives it.
                if (!et_urgencyPhone.getText().toString().trim().isEmpty()) {
                    save_bt.setEnabled(true);
                } else {
                    save_bt.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first, including the title bar views handled below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.save_bt:

                String phone = et_urgencyPhone.getText().toString().trim();
                if (phone == null || phone.equals("")) {
                    showDialogForMe(this, "请输入紧急联系电话");
                } else {
                    // Format is checked before comparing with the user's own phone, so a badly
                    // formed number always gets the format message.
                    if (!AbStrUtil.isMobileNo(phone)) {
                        showDialogForMe(this, "请输入正确紧急联系电话");
                    }else if (TextUtils.equals(et_urgencyPhone.getText().toString().trim(), app.getUserPhone())){
                        showDialogForMe(UrgencyPhoneActivity.this,"紧急联系电话不能跟自己的手机号码一样！");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("result", et_urgencyPhone.getText().toString().trim());
                        // The key "result" and code 2 are what the calling screen reads back in
                        // its result handling. Both save paths use the same pair.
                        setResult(2, intent);
                        finish();
                    }
                }

                break;
            // Both back views finish without calling setResult, so the caller gets no "result"
            // extra from them.
            case R.id.back_btn1:
                finish();
                break;
            case R.id.back_text:
                finish();
                break;
            // Returns whatever is typed, even an empty string, without the format or own-number
            // checks that save_bt applies.
            case R.id.right_btn:

                Intent intent = new Intent();
                intent.putExtra("result", et_urgencyPhone.getText().toString().trim());
                setResult(2, intent);
                finish();
                break;
        }

    }

    /**
     * Left empty because save_bt's listener is already attached in initView.
     */
    @Override
    public void initListener() {

    }
}
