/*
 * Shows the signed-in user's profile and lets each field be edited on a separate screen before
 * everything is submitted together. loadDatas fills the rows from app.getUser_2(). Each row click
 * starts an editor with startActivityForResult and passes the current text. onActivityResult then
 * uses the request code to pick which TextView receives the returned "result" extra. Sex is held
 * in the int field sex, where 0 means "男" and 1 means "女"; it is set from the user record, the
 * picker or the popup buttons. submitData checks the name and sex and sends them to UserApi. On
 * success, Mydata_CallBack copies the texts now on screen into loginBean, saves it and shows the
 * server's message; closing that message finishes the screen.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.mydata.CarNameActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.DesignatedAddressActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.MydataAddressActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.UrgencyPhoneActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.WriteNameActivity;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

/**
 * 个人资料
 *
 */

public class MydataActivity extends BaseActivity {

    private TextView mydata_photoNumber;//联系电话
    private TextView mydata_name;//姓名
    private TextView mydata_photo;//紧急联系人手机
    private TextView mydata_sex;//性别
    private TextView mydata_carNum;//车牌号
    private TextView mydata_address;//常用地址
    private TextView mydata_company;//常用公司
    private ImageView mydata_woman;
    private ImageView mydata_man;
    private LinearLayout linear_name, linear_emergencyPhoto, linear_carNumber, linear_address, linear_company, linear_sex;
    private Button center_popu_cancel, check_out_bt;
    private RelativeLayout mydata_sex_man, mydata_sex_woman;
    /**
     * 0 for "男" and 1 for "女"; submitData rejects any other value and sends it as the string "0"
     * or "1".
     */
    private int sex;//性别
    private UserBean userBean;
    private PopupWindow mPopupWindow;
    private OptionsPickerView<String> pvClientLinkOptions;// 级联数据
    private ArrayList clientSex;//性别
    /**
     * Latitude and longitude as strings, sent to the address editor and replaced by its returned
     * extras; they start as "0" until the editor returns something.
     */
    String c_lat = "0";
    String c_lng = "0";
    /**
     * Request codes that onActivityResult uses to tell which editor returned; each must stay
     * distinct.
     */
    public static final int MYDATAPHONENUMBER = 0;
    public static final int MYDATANAME = 1;
    public static final int MYDATAEMERGENCYPHOTO = 2;
    public static final int MYDATACARNUMBER = 3;
    public static final int MYDATAADDRESS = 4;
    public static final int MYDATACOMPANY = 5;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_mydata;
    }

    @Override
    protected void initView() {

        initTitle();


        linear_name = (LinearLayout) findViewById(R.id.linear_name);//姓名
        linear_sex = (LinearLayout) findViewById(R.id.linear_sex);//性别
        linear_emergencyPhoto = (LinearLayout) findViewById(R.id.linear_emergencyPhoto);//紧急联系人手机
        linear_carNumber = (LinearLayout) findViewById(R.id.linear_carNumber);//车牌号
        linear_address = (LinearLayout) findViewById(R.id.linear_address);//常用地址
        linear_company = (LinearLayout) findViewById(R.id.linear_company);//常用公司
        check_out_bt = (Button) findViewById(R.id.check_out_bt);//提交

        mydata_photoNumber = (TextView) findViewById(R.id.mydata_photoNumber);//联系电话
        mydata_name = (TextView) findViewById(R.id.mydata_name);//姓名
        mydata_sex = (TextView) findViewById(R.id.mydata_sex);//性别
        mydata_photo = (TextView) findViewById(R.id.mydata_photo);//紧急联系人手机
        mydata_carNum = (TextView) findViewById(R.id.mydata_carNum);//车牌号
        mydata_company = (TextView) findViewById(R.id.mydata_company);//常用公司
        mydata_address = (TextView) findViewById(R.id.mydata_address);//常用地址

        // loadDatas runs before the picker is built, so sex already holds the stored value when
        // the picker first appears.
        loadDatas();
        initDriversOptionsPicker();
    }

    /**
     * 性别
     */
    private void initDriversOptionsPicker() {
        pvClientLinkOptions = new OptionsPickerBuilder(MydataActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mydata_sex.setText(" " + clientSex.get(options1));
                if (TextUtils.equals(mydata_sex.getText().toString().trim(), "女")) {
                    sex = 1;
                } else {
                    sex = 0;
                }
            }
        }).build();
        setNumberDrivers();
    }

    /**
     * Builds the two-item list and gives it to the picker, only once the picker exists. It is
     * rebuilt on every sex-row click.
     */
    private void setNumberDrivers() {
        if (pvClientLinkOptions != null) {
            clientSex = new ArrayList();
            clientSex.add("男");
            clientSex.add("女");
            // setPicker gets a fresh list each time, so the picker always offers exactly the two
            // entries, index 0 "男" and index 1 "女".
            pvClientLinkOptions.setPicker(clientSex);
        }
    }

    private void loadDatas() {
        // The stored user must be non-null and have a non-null sex, or the equals call below
        // throws; any sex other than "1", such as "0" or "", shows "男" and sets sex to 0.
        userBean = app.getUser_2();
        mydata_photoNumber.setText(userBean.getPhone());
        mydata_name.setText(userBean.getUser_name());
        if (userBean.getSex().equals("1")) {
            mydata_sex.setText("女");
            sex = 1;
        } else {
            mydata_sex.setText("男");
            sex = 0;
        }
        mydata_photo.setText(userBean.getEmergency_phone());
        mydata_carNum.setText(userBean.getCar_num());
        mydata_company.setText(userBean.getCompany());
        // The address is set only when non-empty; otherwise the view keeps the text it already has
        // from the layout.
        if (userBean.getCommonly_address() != null && !userBean.getCommonly_address().equals("")) {
            mydata_address.setText(userBean.getCommonly_address());
        }


    }

    private void initTitle() {
        setTitle("个人资料", "", "", true, true, true);
    }

    @Override
    public void initListener() {
        // Every row and the submit button share the one onClick below, which dispatches on the
        // view id.
        linear_name.setOnClickListener(this);
        linear_sex.setOnClickListener(this);
        linear_emergencyPhoto.setOnClickListener(this);
        linear_carNumber.setOnClickListener(this);
        linear_address.setOnClickListener(this);
        linear_company.setOnClickListener(this);
        check_out_bt.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            // Each editor receives the current trimmed text as "parameter" and its own request
            // code, which onActivityResult uses to route the reply.
            case R.id.linear_name:
                intent = new Intent(MydataActivity.this, WriteNameActivity.class);
                intent.putExtra("parameter", mydata_name.getText().toString().trim());
                startActivityForResult(intent, MYDATANAME);
                break;

            case R.id.linear_emergencyPhoto:
                intent = new Intent(MydataActivity.this, UrgencyPhoneActivity.class);
                intent.putExtra("parameter", mydata_photo.getText().toString().trim());
                startActivityForResult(intent, MYDATAEMERGENCYPHOTO);
                break;

            case R.id.linear_carNumber:
                intent = new Intent(MydataActivity.this, CarNameActivity.class);
                intent.putExtra("parameter", mydata_carNum.getText().toString().trim());
                startActivityForResult(intent, MYDATACARNUMBER);
                break;

            // The address editor uses the key "address" instead of "parameter" and also receives
            // the current coordinates.
            case R.id.linear_address:
                //常用地址
                intent = new Intent(MydataActivity.this, MydataAddressActivity.class);
                intent.putExtra("address", mydata_address.getText().toString().trim());
                intent.putExtra("c_lat", c_lat);
                intent.putExtra("c_lng", c_lng);
                startActivityForResult(intent, MYDATAADDRESS);
                break;

            case R.id.back_text:
                finish();
                break;
            case R.id.linear_company:
                // 常用公司
                intent = new Intent(MydataActivity.this, DesignatedAddressActivity.class);
                intent.putExtra("parameter", mydata_company.getText().toString().trim());
                startActivityForResult(intent, MYDATACOMPANY);
                break;
            // These three ids belong to the popup content and reach this method only after
            // iniPopuwidow has registered them.
            case R.id.mydata_sex_man:
                changpParameter(true);
                break;
            case R.id.mydata_sex_woman:
                changpParameter(false);
                break;
            case R.id.center_popu_cancel:
                mPopupWindow.dismiss();
                break;
            case R.id.check_out_bt:
                submitData();

                break;
            case R.id.back_btn1:
                finish();
                break;
            case R.id.linear_sex:
                // The item list is rebuilt just before show, so the picker never opens empty.
                setNumberDrivers();
                pvClientLinkOptions.show();
                break;
            default:
                break;
        }
    }

    /**
     * true picks male (sex 0) and false picks female (sex 1). Both branches use the popup's icon
     * views and mPopupWindow, so iniPopuwidow must have built them first.
     */
    private void changpParameter(boolean type) {
        if (type) {
            mydata_man.setVisibility(View.VISIBLE);// 选中男
            mydata_woman.setVisibility(View.VISIBLE);
            sex = 0;
            mydata_sex.setText("男");
            mPopupWindow.dismiss();
        } else {
            mydata_man.setVisibility(View.VISIBLE);
            mydata_woman.setVisibility(View.VISIBLE);// 选中女
            sex = 1;
            mydata_sex.setText("女");
            mPopupWindow.dismiss();
        }
        // The check icons are refreshed from the new sex value after the popup closes.
        setSexIcon(sex);
    }

    /**
     * 提交数据
     */
    private void submitData() {
        String person_name = mydata_name.getText().toString().trim();
        String person_phone = mydata_photo.getText().toString().trim();
        String car_number = mydata_carNum.getText().toString().trim();
        String person_address = mydata_address.getText().toString().trim();
        String person_company = mydata_company.getText().toString().trim();

        // getText().toString() never returns null, so in practice this rejects a name that is
        // empty after trimming.
        if (person_name == null || person_name.equals("")) {
            showDialogForMe(MydataActivity.this, "请输入称呼");
            return;
        }
        // Guards the 0/1 rule before sex is turned into the string the request carries.
        if (sex != 1 && sex != 0) {
            showDialogForMe(MydataActivity.this, "请选择性别");
            return;
        }

        // The request carries sex, name, emergency phone and car number. The callback later copies
        // every field on screen into the saved user.
        UserApi.edit_user_info(app.getHttpUtil(), sex + "", person_name, person_phone, car_number, new Mydata_CallBack());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent, for example when an editor closes without setting a result, leaves all
        // fields unchanged.
        if (data == null) {
            return;
        }
        String content = "";

        // A returned intent is applied whatever resultCode is. A missing "result" extra yields
        // null, which clears the matching TextView.
        switch (requestCode) {
            case MYDATANAME:
                //个人姓名
                content = data.getStringExtra("result");
                mydata_name.setText(content);
                break;
            case MYDATAEMERGENCYPHOTO:
                //紧急联系人
                content = data.getStringExtra("result");
                mydata_photo.setText(content);
                break;
            case MYDATACARNUMBER:
                //车牌号
                content = data.getStringExtra("result");
                mydata_carNum.setText(content);
                break;
            case MYDATAADDRESS:
                //常用地址
                content = data.getStringExtra("result");
                // getStringExtra returns null for an absent key, so a reply without coordinates
                // sets c_lat and c_lng to null, and that null is what the next address edit
                // receives.
                c_lat = data.getStringExtra("latitude");
                c_lng = data.getStringExtra("longitude");
                mydata_address.setText(content);
                break;
            case MYDATACOMPANY:
                //公司名字
                content = data.getStringExtra("result");
                mydata_company.setText(content);
                break;
        }
    }

    public void iniPopuwidow() {
        // The popup and its views are built once and reused; later calls do nothing.
        if (mPopupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_mydata, null);
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is paired with setOutsideTouchable and setFocusable so that a
            // touch outside the window or the back key can close it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);// 设置点击窗口外边窗口消失
            mPopupWindow.setFocusable(true);
            mPopupWindow.setAnimationStyle(R.style.AnimBottom);
            mPopupWindow.update();
            mydata_sex_man = (RelativeLayout) contentView.findViewById(R.id.mydata_sex_man);
            mydata_sex_woman = (RelativeLayout) contentView.findViewById(R.id.mydata_sex_woman);
            mydata_man = (ImageView) contentView.findViewById(R.id.mydata_man);
            mydata_woman = (ImageView) contentView.findViewById(R.id.mydata_woman);
            center_popu_cancel = (Button) contentView.findViewById(R.id.center_popu_cancel);
            if (sex == 1) {
                mydata_man.setVisibility(View.VISIBLE);
                mydata_woman.setVisibility(View.VISIBLE);
            } else {
                mydata_man.setVisibility(View.VISIBLE);
                mydata_woman.setVisibility(View.VISIBLE);
            }
            // The check icons start out matching the current sex value.
            setSexIcon(sex);
            // The popup's buttons route into this activity's onClick, where their ids are handled.
            mydata_sex_man.setOnClickListener(this);
            mydata_sex_woman.setOnClickListener(this);
            center_popu_cancel.setOnClickListener(this);
        }
    }

    private void setSexIcon(int sex) {
        // 1 marks the female icon as chosen; every other value marks the male icon.
        if (1 == sex) {
            mydata_man.setImageResource(R.drawable.icon_no_choice);
            mydata_woman.setImageResource(R.drawable.icon_choice);
        } else {
            mydata_woman.setImageResource(R.drawable.icon_no_choice);
            mydata_man.setImageResource(R.drawable.icon_choice);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog belongs to this activity's window, so it is dismissed here in case a
        // request is still running when the screen closes.
        dissmissProgressDialog();
    }

    /**
     * 隐藏界面元素
     *
     * @param v
     */
    public void dismiss(View v) {
        // Does nothing when the popup was never built or is already hidden.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    public class Mydata_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, String content) {
            // The progress dialog is also dismissed in onFailure and onFinish, so it closes
            // whichever callback arrives.
            dissmissProgressDialog();
            ADJLogUtil.debugE(TAG, "onSuccess = " + content);
            if (content == null) {
                showDialogForMe(MydataActivity.this, "数据异常");
                return;
            }
            if (content != null && content.startsWith("\uFEFF")) {
                while (content.startsWith("\uFEFF")) {
                    content = content.substring(1);
                }
            }

            try {
                // When codeBooleanKt accepts the reply, the values saved are the ones on screen
                // now, not values echoed back by the server.
                if (KotlinSupportKt.codeBooleanKt(content)) {

                    String person_name = mydata_name.getText().toString().trim();
                    String person_phone = mydata_photo.getText().toString().trim();
                    String car_number = mydata_carNum.getText().toString().trim();
                    String person_address = mydata_address.getText().toString().trim();
                    String person_company = mydata_company.getText().toString().trim();

                    loginBean.setUser_name(person_name);
                    loginBean.setEmergency_phone(person_phone);
                    loginBean.setCommonly_address(person_address);
                    loginBean.setCar_num(car_number);
                    loginBean.setCompany(person_company);
                    loginBean.setSex(sex + "");
                    // Saving loginBean makes the edited profile the stored user for later screens.
                    app.saveUser(loginBean);
                    // The server's "message" is shown, and tapping the single button finishes the
                    // screen.
                    DialogUtil.create(MydataActivity.this, "温馨提示", JsonUtil.getValue(content, "message"), "我知道了", null, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });

                } else {
                    // On a rejected reply the screen stays open with the user's edits, so they can
                    // be corrected and submitted again.
                    showToast(JsonUtil.getValue(content, "message"));
                }
            } catch (Exception e) {
                // Any exception from the status check or the value lookups ends here with an error
                // dialog; the user is not saved.
                e.printStackTrace();
                showDialogForMe(MydataActivity.this, "解析数据错误");
            }
        }

        @Override
        public void onStart() {
            ADJLogUtil.debugD(TAG, "onStart");
            // The progress dialog stays up from the start of the request until success, failure or
            // finish dismisses it.
            showProgressDialog();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            dissmissProgressDialog();
            // error must be non-null here, since its message is read before the network-error
            // dialog appears.
            ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
            showDialogForMe(MydataActivity.this, "网络异常，请检查网络");
        }

        @Override
        public void onFinish() {
            dissmissProgressDialog();
            ADJLogUtil.debugD(TAG, "onFinish");
        }
    }
}
