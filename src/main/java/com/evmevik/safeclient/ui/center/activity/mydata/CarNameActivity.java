/*
 * Edits one plate-number string and hands it back to the screen that opened it. The field is
 * prefilled from the "parameter" extra. The save button and the title's right button both return
 * the trimmed text under "result" with result code 3 and close the screen. The two back controls
 * close it without setting a result. While the user edits, the save button is enabled only when
 * the trimmed text is non-empty.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;

public class CarNameActivity extends BaseActivity {

    private EditText et_carNumber;
    private TextView save_bt;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_carname;
    }

    @Override
    protected void initView() {
        setTitle("常用车牌", "", "返回", true, true, true);

        et_carNumber = (EditText) findViewById(R.id.et_carNumber);
        save_bt = (TextView) findViewById(R.id.save_bt);
        save_bt.setOnClickListener(this);

        Intent intent = getIntent();
        String result = intent.getStringExtra("parameter");
        // Prefills only for a non-null, non-empty value; otherwise the field keeps its layout
        // default.
        if(result != null && !result.equals("")){
            et_carNumber.setText(result);
        }

    }

    @Override
    public void initListener() {
        et_carNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input counts as empty, so typing "   " disables
                // save.
                String temperature = et_carNumber.getText().toString().trim();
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
            // No setResult here, so the caller receives Android's default RESULT_CANCELED and no
            // "result" extra.
            case R.id.back_btn1:
                finish();
                break;
            case R.id.back_text:
                finish();
                break;
            // This path and the save_bt path build identical results; the caller tells this
            // screen's reply apart by result code 3.
            case R.id.right_btn:
                Intent intent = new Intent();
                intent.putExtra("result", et_carNumber.getText().toString().trim());
                setResult(3, intent);
                finish();
                break;

            case R.id.save_bt:
                Intent intent1 = new Intent();
                intent1.putExtra("result", et_carNumber.getText().toString().trim());
                setResult(3, intent1);
                finish();
                break;

        }

    }
}
