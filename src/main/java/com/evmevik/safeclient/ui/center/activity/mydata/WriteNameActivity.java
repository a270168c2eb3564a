/*
 * Lets the user edit a name passed in the "parameter" extra and returns it, trimmed, under
 * "result" with result code 1. A text watcher keeps the save button enabled only for non-blank
 * input and refreshes a remaining-characters counter out of 15. The back controls finish without
 * returning a result.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;

public class WriteNameActivity extends BaseActivity {

    private EditText et_name;
    private TextView number;
    private Button save_bt;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_writename;
    }

    @Override
    protected void initView() {
        setTitle("您的称谓", "", "返回", true, true, true);
        et_name = (EditText) findViewById(R.id.et_name);
        number = (TextView) findViewById(R.id.left_number);
        save_bt = (Button) findViewById(R.id.save_bt);
        save_bt.setOnClickListener(this);
        // An absent or empty extra leaves the field blank; otherwise the cursor is placed after
        // the prefilled text.
        String resultparameter = getIntent().getStringExtra("parameter");
        //避免传递过来的参数为空字符
        if (resultparameter != null && !resultparameter.equals("")) {
            et_name.setText(resultparameter);
            et_name.setSelection(resultparameter.length());
        }
        // Called once here so the counter is correct before any typing, since the watcher only
        // runs on later edits.
        setNumber();
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_name.getText().toString().trim().isEmpty()) {
                    save_bt.setEnabled(true);
                } else {
                    save_bt.setEnabled(false);
                }
                setNumber();
            }
        });

    }

    @Override
    public void initListener() {

    }

    /**
     * The remaining count is 15 minus the untrimmed length, but blank or whitespace-only input
     * counts as zero; for "abc" the label reads "12/15".
     */
    private void setNumber() {
        int leftnum = 0;
        if (!et_name.getText().toString().trim().isEmpty()) {
            leftnum = et_name.getText().toString().length();
        }
        if (15 - leftnum < 0) {
            leftnum = 0;
        }
        number.setText(15 - leftnum + "/15");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.right_btn:
                // The toolbar's right button and the save button both return the same trimmed text
                // with result code 1.
                intent.putExtra("result", et_name.getText().toString().trim());
                setResult(1, intent);
                finish();
                break;
            case R.id.save_bt:
                intent.putExtra("result", et_name.getText().toString().trim());
                setResult(1, intent);
                finish();
                break;
            case R.id.back_btn1:
            // Either back control closes the screen with no result set.
            case R.id.back_text:
                finish();
                break;
        }
    }
}
