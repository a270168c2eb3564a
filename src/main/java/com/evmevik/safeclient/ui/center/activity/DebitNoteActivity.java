/*
 * Lets the user apply for an invoice. On opening, it requests the maximum invoiceable amount and
 * the list of invoice types. debitnote_money_CallBack stores them in debitNoteBean and str_type,
 * shows the limit and fills the type spinner. The amount field is checked on every change against
 * that limit and a fixed 1000 cap. On submit, the amount is checked again, then the title, phone,
 * recipient and address, before the application is sent. If the limit cannot be fetched, a dialog
 * closes the screen; a successful application also closes it.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.model.DebitNoteBean;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;

/* 发票界面 */
public class DebitNoteActivity extends BaseActivity {

    private Spinner debitnote_type;
    /**
     * Stays null until the limit response arrives. It is filled before the spinner gets its
     * adapter, so the selection listener only sees a filled array.
     */
    private String[] str_type;
    private EditText debitonte_this_money;
    private EditText debitonte_rise;
    private EditText debitonte_phone;
    private EditText debitonte_recipients;
    private EditText debitonte_address;
    private TextView debitonte_usable_money;

    private Button debitonte_submit;

    private TextView chaoguo_ed;

    private String TAG = "DebitNoteActivity";

    /**
     * Null until the limit request succeeds. Until then every comparison with getMax_money throws,
     * and that exception is caught by the amount checks.
     */
    private DebitNoteBean debitNoteBean;//发票实体类

    /**
     * Set to the first type when the types arrive and replaced on each spinner selection; it is
     * sent as the invoice type in Invoice_Apply.
     */
    private String type_name;//选中的发票类型

    @Override
    protected int getLayoutViewId() {

        return R.layout.activity_debitnote;
    }

    @Override
    protected void initView() {

        initTiele();
        initDatas();
    }


    /**
     * 获取最大发票额度
     */
    private void loadDatas() {

        // The reply is handled in debitnote_money_CallBack, which supplies debitNoteBean, the
        // shown limit and the spinner entries.
        UserApi.get_Max_Invoice(app.getHttpUtil(), app.getUserPhone(), new debitnote_money_CallBack());

    }

    private void initTiele() {
        setTitle("发票", "", "返回", true, true, false);
    }

    private void initDatas() {

        debitonte_this_money = (EditText) findViewById(R.id.debitonte_this_money);

        chaoguo_ed = (TextView) findViewById(R.id.chaoguo_ed);


        //获取需要开发票的金额
        debitonte_this_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String money = s.toString().trim();

                try {
                    // The checks run in order and the first match wins: empty, then a leading zero
                    // not followed by a point ("05" is rejected, "0.5" goes on), then not
                    // positive, then above the server limit, then above 1000. With a limit of
                    // "800", "900" fails the limit check; with "2000", "1500" fails only the 1000
                    // cap.
                    if (AdjStrUtil.ifStrEmpty(money)) {
                        chaoguo_ed.setText("*请输入开票金额");
                        chaoguo_ed.setVisibility(View.VISIBLE);
                    } else if (money.startsWith("0") && !money.startsWith("0.")) {

                        chaoguo_ed.setText("*输入的开票金额有误");
                        showToast("输入的开票金额有误");
                        setChang();
                    } else if (Double.parseDouble(money) <= 0) {
                        chaoguo_ed.setText("*开票金额不能小于0元");
                        showToast("开票金额不能小于0元");
                        setChang();
                    } else if (Double.parseDouble(money) > Double.parseDouble(debitNoteBean.getMax_money())) {
                        chaoguo_ed.setText("*金额不能大于可开票额度");
                        showToast("金额不能大于可开票额度");
                        setChang();

                    } else if (Double.parseDouble(money) > 1000) {
                        chaoguo_ed.setText("*开票额度不能超过1000元");
                        showToast("开票额度不能超过1000元");
                        setChang();
                    } else {
                        // A valid amount leaves a bare "*" and hides the label.
                        chaoguo_ed.setText("*");
                        chaoguo_ed.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException | NullPointerException e) {
                    // 输入尚不是合法数字（如只输入了 "."），或尚未取得可开票额度
                    chaoguo_ed.setText("*请输入合法金额");
                    chaoguo_ed.setVisibility(View.VISIBLE);
                }

            }

            // Clearing the field calls this watcher again with an empty string, so the label ends
            // up showing the enter-amount hint while the toast carries the specific reason.
            private void setChang() {
                chaoguo_ed.setVisibility(View.VISIBLE);
                debitonte_this_money.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }


            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        debitonte_rise = (EditText) findViewById(R.id.debitonte_rise);// 发票抬头

        debitonte_phone = (EditText) findViewById(R.id.debitonte_phone);// 电话
        debitonte_recipients = (EditText) findViewById(R.id.debitonte_recipients);// 收件人姓名
        debitonte_address = (EditText) findViewById(R.id.debitonte_address);//收件人地址
        debitonte_usable_money = (TextView) findViewById(R.id.debitonte_usable_money);// 可开票额度

        // The phone field starts with the logged-in user's number but can be edited; the edited
        // value is what is sent as tel.
        debitonte_phone.setText(app.getUserPhone());
        // 开票类型
        debitnote_type = (Spinner) findViewById(R.id.debitnote_type);

        debitonte_submit = (Button) findViewById(R.id.debitonte_submit);

        // The request only starts here; the spinner has no adapter until the reply is parsed, and
        // its listener is attached right after.
        loadDatas();
        initSpinnerListener();
    }


    /**
     * @param str_type 发票类型
     */
    private void initAdapter(String[] str_type) {
        // Uses the platform's simple spinner layouts with the type names as the items.
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, str_type);

        // 设置下拉列表框的下拉选项样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // 将适配器加入到下拉列表中去

        debitnote_type.setAdapter(adapter);

    }

    private void initSpinnerListener() {
        //监听下拉框
        debitnote_type
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                               @Override
                                               public void onItemSelected(AdapterView<?> parent, View view,
                                                                          int position, long id) {
                                                   // Guards against an empty type list; position comes
                                                   // from the adapter built over this same array.
                                                   if (str_type.length > 0) {
                                                       type_name = str_type[position];
                                                   }
                                               }

                                               @Override
                                               public void onNothingSelected(AdapterView<?> parent) {
                                               }
                                           }
                );

    }


    @Override
    public void initListener() {

        // The click is handled in onClick below, which only acts on the submit button's id.
        debitonte_submit.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.debitonte_submit:
                submitData();
                break;

            default:
                break;
        }
    }

    /**
     * 有效性判断
     */
    private void submitData() {

        String money = debitonte_this_money.getText().toString().trim();

        String titles = debitonte_rise.getText().toString().trim();// 发票抬头

        String tel = debitonte_phone.getText().toString().trim();

        String reciever = debitonte_recipients.getText().toString().trim();

        String receiver_address = debitonte_address.getText().toString().trim();

        // Repeats the watcher's amount checks, because the field may hold a value that was never
        // rejected, such as before the limit arrived. Any exception, for example a non-numeric
        // amount or a missing limit, stops the submit with "请输入合法金额".
        try {
            if (AdjStrUtil.ifStrEmpty(money)) {
                showToast("请输入开票金额");
                return;
            } else if (money.startsWith("0") && !money.startsWith("0.")) {

                showToast("输入的开票金额有误");
                return;
            } else if (Double.parseDouble(money) <= 0) {

                showToast("开票金额不能小于0元");
                return;
            } else if (Double.parseDouble(money) > Double.parseDouble(debitNoteBean.getMax_money())) {
                showToast("金额不能大于可开票额度");
                return;
            } else if (Double.parseDouble(money) > 1000) {
                showToast("开票额度不能超过1000元");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("请输入合法金额");
            return;
        }


        // The title, phone, recipient and address are checked in that order; only the first empty
        // one is reported, and nothing is sent until all are filled.
        if (titles == null || titles.equals("")) {

            showToast("请输入发票抬头");
        } else {

            if (AdjStrUtil.ifStrEmpty(tel)) {

                showToast("电话号码不能为空");
            } else if (AdjStrUtil.ifStrEmpty(reciever)) {
                showToast("请输入收件人姓名");
            } else if (AdjStrUtil.ifStrEmpty(receiver_address)) {
                showToast("请输入收件地址");

            } else {


                // The logged-in user's phone identifies the account, while tel is the contact
                // number typed in the form; both are sent.
                UserApi.Invoice_Apply(app.getHttpUtil(), app.getUserPhone(), money, type_name, titles, tel, reciever, receiver_address, new debitnote_CallBack());
            }

        }
    }


    // 发票申请
    class debitnote_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, String content) {

            ADJLogUtil.debugD(TAG, "onSuccess = " + content);

            if (content == null) {
                showToast("数据异常");

            } else {
                // 去掉文本中 bom 请求的特殊字符串
                if (null != content && content.startsWith("\ufeff")) {
                    // Removes every leading U+FEFF so the JSON parser starts at the real content.
                    while (content.startsWith("\ufeff"))
                        content = content.substring(1);
                }
                // A body that held nothing but BOM characters is empty after stripping and is
                // reported as a data error.
                if (AdjStrUtil.ifStrEmpty(content)) {

                    showToast("数据异常");
                } else {

                    try {

                        // Statuses -2, -1, 0 and 1 each have a message; any other value shows
                        // nothing, and the screen stays open.
                        int status = JsonUtil.getStatus(content);

                        switch (status) {


                            case -2:
                                showToast("超过了最大额度");
                                break;

                            case -1://参数不全
                                showToast("参数不全");
                                break;

                            case 0://提交失败
                                showToast("申请失败");
                                break;

                            case 1:
                                showToast("您的申请已提交，我们会在7天内以邮寄的方式寄给您，谢谢 ");
                                // Only a successful application closes the screen; the other
                                // statuses leave the form filled so it can be corrected and sent
                                // again.
                                finish();
                                break;

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure is reported with the same message as a network failure.
                        showToast("网络连接失败");

                    }
                }
            }
        }

        @Override
        public void onStart() {
            ADJLogUtil.debugD(TAG, "onStart");
            // Every application request shows the dialog, and onFinish dismisses it.
            showProgressDialog();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
            showToast("网络连接失败");


        }

        @Override
        public void onFinish() {
            ADJLogUtil.debugD(TAG, "onFinish");

            dissmissProgressDialog();
        }

    }


    // 获取最大发票额度
    class debitnote_money_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, String content) {

            ADJLogUtil.debugD(TAG, "onSuccess = " + content);

            if (content == null) {
                showToast("数据异常");

            } else {
                // 去掉文本中 bom 请求的特殊字符串
                if (null != content && content.startsWith("\ufeff")) {
                    while (content.startsWith("\ufeff"))
                        content = content.substring(1);
                }
                if (AdjStrUtil.ifStrEmpty(content)) {

                    showToast("数据异常");
                } else {


                    try {
                        debitNoteBean = (DebitNoteBean) JsonUtil.getMode(content, DebitNoteBean.class);

                        // Any status other than "1" leaves the limit and types unset, so later
                        // amount checks keep failing on the null bean.
                        if (debitNoteBean.getStatus().equals("1")) {

                            // A null limit, "0" or a single space is shown as "￥ 0.0"; any other
                            // value is shown as the server sent it.
                            if (debitNoteBean.getMax_money() != null && !debitNoteBean.getMax_money().equals("0") && !debitNoteBean.getMax_money().equals(" ")) {

                                debitonte_usable_money.setText("￥" + debitNoteBean.getMax_money());

                            } else {

                                debitonte_usable_money.setText("￥ 0.0");
                            }


                            // Defaulting to the first entry means a submit without touching the
                            // spinner still sends a type. An empty array makes str_type[0] throw,
                            // which ends in the "网络连接失败" toast.
                            str_type = debitNoteBean.getInvoice_type();
                            type_name = str_type[0];
                            initAdapter(str_type);

                        } else {

                            showToast("参数不全");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("网络连接失败");

                    }
                }
            }
        }

        @Override
        public void onStart() {
            ADJLogUtil.debugD(TAG, "onStart");
            showProgressDialog();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Unlike the application request, a failure here does not leave the form open: the
            // dialog's button closes the screen.
            super.onFailure(error, content);
            ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());

            // Without the limit no amount can be validated, so the screen closes once the dialog
            // for this failure is confirmed.
            DialogUtil.create(DebitNoteActivity.this, "温馨提示", "网络连接失败", "我知道了", null, false,
                    (dialog, which) -> finish());

        }

        @Override
        public void onFinish() {
            ADJLogUtil.debugD(TAG, "onFinish");
            // Runs after success or failure, so the dialog from onStart is always dismissed.
            dissmissProgressDialog();
        }

    }


}
