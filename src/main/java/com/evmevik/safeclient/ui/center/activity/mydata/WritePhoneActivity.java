/*
 * Edits a phone number passed in the "parameter" extra. When the toolbar's "完成" button is pressed,
 * it returns the number trimmed under "result" with result code 0. Input that AbStrUtil.isMobileNo
 * rejects keeps the screen open and shows a dialog instead.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.util.AbStrUtil;
import com.evmevik.safeclient.R;

public class WritePhoneActivity extends BaseActivity {

    private EditText editText;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_writephone;
    }

    @Override
    protected void initView() {
        setTitle("您的手机号码", "完成", "返回", true, true, true);
        editText = (EditText) findViewById(R.id.editText);
        String resultparameter = getIntent().getStringExtra("parameter");
        //避免传递过来的参数为空字符
        if (resultparameter != null && !resultparameter.equals("")) {
            editText.setText(resultparameter);
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.right_btn:
                // The break leaves the switch before the result is set, so an invalid number never
                // reaches the caller.
                if (!AbStrUtil.isMobileNo(editText.getText().toString().trim())) {
                    showDialogForMe(WritePhoneActivity.this, "请输入正确格式的电话号码");
                    break;
                }
                intent.putExtra("result", editText.getText().toString().trim());
                setResult(0, intent);
                finish();
                break;
            case R.id.back_btn1:
            // The back controls finish without setting a result.
            case R.id.back_text:
                finish();
                break;
        }
    }
}
