/*
 * Lists the device's call log and returns a chosen phone number to the calling activity. onCreate
 * sets the layout and hides the base title bar in favour of its own header. It then reads the log
 * synchronously through ReadCallLog and hands the list to CallLogAdapter. Item clicks index into
 * the same list held in callLog, so adapter rows and callLog positions must stay aligned.
 */
package com.evmevik.safeclient.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmevik.frame.base.AdjActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.CallLogBean;
import com.evmevik.safeclient.ui.map.adapter.CallLogAdapter;
import com.evmevik.safeclient.util.ReadCallLog;

import java.util.List;

public class CallLogActivity extends AdjActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private AdjApplication app;
    private ListView lv;

    private List<CallLogBean> callLog;

    private CallLogAdapter mCallLogAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAdjContentView(R.layout.activity_call_log_layout);
        this.app = (AdjApplication) getApplication();
        initHeader();
        readCllLog();
    }

    private void initHeader() {
        this.lv = (ListView) findViewById(R.id.lv);
        this.lv.setOnItemClickListener(this);
        getTitleBar().setVisibility(View.GONE);
        findViewById(R.id.back_text).setOnClickListener(this);
        findViewById(R.id.back_btn1).setOnClickListener(this);
        TextView top_title1 = (TextView) findViewById(R.id.top_title1);
        top_title1.setText("通话记录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_text:
            case R.id.back_btn1:
                finish();
                break;

            default:
                break;
        }
    }

    private void readCllLog() {
        this.callLog = ReadCallLog.getCallLog(this);
        setCallLogData(this.callLog);
    }

    private void setCallLogData(List<CallLogBean> data) {
        // The adapter is built only on the first call; a later call would reattach the existing
        // adapter holding the original list.
        if (this.mCallLogAdapter == null)
            this.mCallLogAdapter = new CallLogAdapter(CallLogActivity.this, data);
        this.lv.setAdapter(this.mCallLogAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null or empty list means nothing can be selected. An item with no number is ignored,
        // and the screen stays open.
        if ((this.callLog != null) && (this.callLog.size() > 0)) {
            CallLogBean item = (CallLogBean) this.callLog.get(position);
            if (item != null) {
                String phone = item.getNumber();
                if (phone == null) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("phone", phone);
                // The caller receives result code 21 with the "phone" extra; the screen closes
                // right after.
                setResult(21, data);
                finish();
            }
        }
    }
}
