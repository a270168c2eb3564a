/*
 * Edits one company-name string and hands it back to the screen that opened it. The field is
 * prefilled from the "parameter" extra. The save button and the title's right button both return
 * the trimmed text under "result" with result code 5 and close the screen. The back controls close
 * it without a result. While the user edits, save is enabled only when the trimmed text is
 * non-empty.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;

public class DesignatedAddressActivity extends BaseActivity {

    private EditText et_address;
    private Button save_bt;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_designatedaddress;
    }

    @Override
    protected void initView() {
        setTitle("公司名称", "", "返回", true, true, true);

        et_address = (EditText) findViewById(R.id.et_address);
        save_bt = (Button) findViewById(R.id.save_bt);
        save_bt.setOnClickListener(this);

        Intent intent = getIntent();
        String result = intent.getStringExtra("parameter");
        // Prefills only for a non-null, non-empty value.
        if(result != null && !result.equals("")){
            et_address.setText(result);
        }

    }

    @Override
    public void initListener() {
        et_address.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input trims to empty and disables save.
                String temperature = et_address.getText().toString().trim();
                if (!temperature.isEmpty()) {
                    save_bt.setEnabled(true);
                } else {
                    save_bt.setEnabled(false);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // No setResult, so the caller gets RESULT_CANCELED and no "result" extra.
            case R.id.back_btn1:
                finish();
                break;
            case R.id.back_text:
                finish();
                break;
            // This path and the save_bt path return the same trimmed text; result code 5 is what
            // identifies this screen's reply.
            case R.id.right_btn:
                Intent intent = new Intent();
                intent.putExtra("result", et_address.getText().toString().trim());
                setResult(5, intent);
                finish();
                break;

            case R.id.save_bt:
                Intent intent1 = new Intent();
                intent1.putExtra("result", et_address.getText().toString().trim());
                setResult(5, intent1);
                finish();
                break;

        }

    }
}
