package com.evmevik.safeclient.ui.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.image.display.DisplayOptions;
import com.evmevik.frame.image.display.scale.ImageScaleType;
import com.evmevik.frame.util.AppManager;
import com.evmevik.frame.util.Logger;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AddressCallback;
import com.evmevik.safeclient.application.AppImageCallback;
import com.evmevik.safeclient.application.UserInfoCallback;
import com.evmevik.safeclient.util.PreferenceUtil;
import com.evmevik.safeclient.util.StringUtils;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.PersonCenterActivity;
import com.evmevik.safeclient.ui.center.activity.ReferralCodeActivity;
import com.evmevik.safeclient.ui.coming.LoginActivity;

/**
 * Home screen with service entry points, the city label, an unread badge on the person-center icon
 * and a banner image.
 */
public class HomeActivity extends BaseActivity {

    private ImageView locationIcon;
    private TextView addressText;

    private ImageView ledImage, evmevikIcon, ladyIcon, laobingIcon,
            xicheIcon, pocheIcon, maintenanceIcon;
    private TextView evmevikText, ladyText, laobingText,
            pocheText, xicheText, maintenanceLabel;
    private long lastBackTime = 0;
    private String logTag = "HomeActivity";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        findViewById(R.id.titleview).setVisibility(View.GONE);
        ledImage = (ImageView) this.findViewById(R.id.img_home_led);
        addressText = (TextView) this.findViewById(R.id.tx_dizhi);
        locationIcon = (ImageView) this.findViewById(R.id.img_location);
        evmevikIcon = (ImageView) this.findViewById(R.id.img_evmevik);
        evmevikText = (TextView) this.findViewById(R.id.tx_evmevik);
        ladyIcon = (ImageView) this.findViewById(R.id.img_lady);
        ladyText = (TextView) this.findViewById(R.id.tx_lady);
        laobingIcon = (ImageView) this.findViewById(R.id.img_laobing);
        laobingText = (TextView) this.findViewById(R.id.tx_laobing);
        pocheIcon = (ImageView) this.findViewById(R.id.img_anpoche);
        pocheText = (TextView) this.findViewById(R.id.tx_anpoche);
        xicheIcon = (ImageView) this.findViewById(R.id.img_anxiche);
        xicheText = (TextView) this.findViewById(R.id.tx_anxiche);
        maintenanceIcon = (ImageView) this.findViewById(R.id.img_anbaoyang);
        maintenanceLabel = (TextView) this.findViewById(R.id.tx_anbaoyang);
        // The city label is set here only when a city with a non-empty address is already known.
        // Otherwise the layout's text stays until the address callback delivers one.
        if (appState.getCity() != null && !StringUtils.isEmpty(appState.getCity().getCityAddress()))
            addressText
                    .setText("选择服务的城市：" + appState.getCity().getCityAddress());
        personCenterIcon =(ImageView)this.findViewById(R.id.img_persion_senter);
        // The same placeholder is shown while loading, for an empty URL and on failure. RGB_565
        // uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 1080x400 banner takes about 864
        // KB rather than 1.7 MB.
        this.imageOptions = new DisplayOptions.Builder()
                .showImageOnLoading(R.drawable.load_new_car)
                .showImageForEmptyUri(R.drawable.load_new_car)
                .showImageOnFail(R.drawable.load_new_car).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
    }

    @Override
    public void initListener() {
        locationIcon.setOnClickListener(this);
        evmevikIcon.setOnClickListener(this);
        evmevikText.setOnClickListener(this);
        ladyIcon.setOnClickListener(this);
        ladyText.setOnClickListener(this);
        laobingIcon.setOnClickListener(this);
        laobingText.setOnClickListener(this);
        pocheIcon.setOnClickListener(this);
        pocheText.setOnClickListener(this);
        xicheIcon.setOnClickListener(this);
        xicheText.setOnClickListener(this);
        maintenanceIcon.setOnClickListener(this);
        maintenanceLabel.setOnClickListener(this);

        // These callbacks are registered on appState and keep references to this activity's views.
        // A new address from locating updates the label.
        appState.setAddressCallback(new AddressCallback() {

            @Override
            public void onSuccess(String address) {
                addressText.setText("选择服务的城市：" + address);

            }

            @Override
            public void onError(String message) {
            }
        });

        appState.setUserInfoCallback(new UserInfoCallback() {
            @Override
            public void onUserInfo(UserBean user) {
                // Same badge rule as in onResume: the dot icon appears when either the unsent
                // count or the uncommented count is present and not "0".
                if (user != null && !StringUtils.isEmpty(user.getNo_send_num() + "")
                        && !user.getNo_send_num().equals("0")) {
                    personCenterIcon.setImageResource(R.drawable.center_mydata_point_n);
                } else {
                    if (user != null && !StringUtils.isEmpty(user.getNo_comment_num() + "")
                            && !user.getNo_comment_num().equals("0")) {
                        personCenterIcon.setImageResource(R.drawable.center_mydata_point_n);
                    } else {
                        personCenterIcon.setImageResource(R.drawable.center_mydata_n);
                    }
                }

            }
        });

        findViewById(R.id.btn_persion_senter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, PersonCenterActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.base_lide_left,
                        R.anim.activity_open_exit);
            }
        });

        findViewById(R.id.btn_tuijianma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The referral screen needs a loaded user with a phone number. Otherwise login
                // opens with extra "value" set to 5.
                if (currentUser != null && !StringUtils.isEmpty(currentUser.getPhone())) {
                    Intent intent = new Intent(HomeActivity.this, ReferralCodeActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_lide_left,
                            R.anim.activity_open_exit);
                } else {
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class).putExtra("value", 5));
                }

            }
        });

        appState.setAppImageCallback(new AppImageCallback() {
            @Override
            public void onImageUrl(String imagUrl) {
                if (!StringUtils.isEmpty(imagUrl)) {
                    Logger.i(logTag, "=====>" + imagUrl);
                    appState.getImageLoader().display(imagUrl, ledImage, imageOptions);
                }
            }
        });

    }

    private DisplayOptions imageOptions;
    private ImageView personCenterIcon;

    /**
     * The feature flags are reread on every resume, so changes stored while away take effect on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String maintenanceValue = PreferenceUtil.getString(HomeActivity.this, "open_baoyang", "0");
        if (maintenanceValue.equals("1")) {
            maintenanceIcon.setVisibility(View.VISIBLE);
            maintenanceLabel.setVisibility(View.VISIBLE);
        } else {
            // Only "1" shows an entry; any other value, including the default "0", hides it.
            // INVISIBLE keeps the space, so the other icons do not shift.
            maintenanceIcon.setVisibility(View.INVISIBLE);
            maintenanceLabel.setVisibility(View.INVISIBLE);
        }
        String xicheValue = PreferenceUtil.getString(HomeActivity.this, "open_xiche", "0");
        if (xicheValue.equals("1")) {
            xicheIcon.setVisibility(View.VISIBLE);
            xicheText.setVisibility(View.VISIBLE);
        } else {
            xicheIcon.setVisibility(View.INVISIBLE);
            xicheText.setVisibility(View.INVISIBLE);
        }
        String pocheValue = PreferenceUtil.getString(HomeActivity.this, "open_boche", "0");
        if (pocheValue.equals("1")) {
            pocheIcon.setVisibility(View.VISIBLE);
            pocheText.setVisibility(View.VISIBLE);
        } else {
            pocheIcon.setVisibility(View.INVISIBLE);
            pocheText.setVisibility(View.INVISIBLE);
        }

        // currentUser is refreshed on each resume, and the referral click handler relies on it.
        currentUser = appState.getCurrentUser();
        if (currentUser != null && !StringUtils.isEmpty(currentUser.getNo_send_num() + "")
                && !currentUser.getNo_send_num().equals("0")) {
            personCenterIcon.setImageResource(R.drawable.center_mydata_point_n);
        } else {
            if (currentUser != null && !StringUtils.isEmpty(currentUser.getNo_comment_num() + "")
                    && !currentUser.getNo_comment_num().equals("0")) {
                personCenterIcon.setImageResource(R.drawable.center_mydata_point_n);
            } else {
                personCenterIcon.setImageResource(R.drawable.center_mydata_n);
            }
        }

        // Shows the cached banner URL. The image callback covers a URL that arrives later.
        String app_img = PreferenceUtil.getString(this, "app_img", "");
        Logger.i(logTag, "=====>" + app_img);
        if(!StringUtils.isEmpty(app_img)){
            appState.getImageLoader().display(app_img, ledImage, imageOptions);
        }

    }

    /*
     * 界面点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.img_location:
                showToast("定位中");
                appState.locate(this);
                break;
            case R.id.img_evmevik:
            case R.id.tx_evmevik:
                intent = new Intent(HomeActivity.this, HomeMapActivity.class);
                // The service kind is passed through the static HomeMapActivity.mapType, not as an
                // Intent extra. It is set before startActivity.
                HomeMapActivity.mapType = "evmevik";
                break;
            case R.id.img_lady:
            case R.id.tx_lady:
                intent = new Intent(HomeActivity.this, HomeMapActivity.class);
                HomeMapActivity.mapType = "beauty";
                break;
            case R.id.img_laobing:
            case R.id.tx_laobing:
                intent = new Intent(HomeActivity.this, HomeMapActivity.class);
                HomeMapActivity.mapType = "laobing";
                break;
            case R.id.img_anpoche:
            case R.id.tx_anpoche:
                // Parking, car wash and maintenance only show a toast, even when their flags make
                // them visible.
                showToast("此功能暂未开通");
                break;
            case R.id.img_anxiche:
            case R.id.tx_anxiche:
                showToast("此功能暂未开通");
                break;
            case R.id.img_anbaoyang:
            case R.id.tx_anbaoyang:
                showToast("此功能暂未开通");
                break;
            default:
                break;
        }
        // intent stays null for location, the unopened services and unknown ids, so nothing
        // starts.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Two back presses within 2000 ms end the app. For example, a press at 10000 ms is stored; a
     * press at 11500 ms (1500 ≤ 2000) finishes all activities and kills the process. A press at
     * 13000 ms instead starts a new window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long time = System.currentTimeMillis();
            if (lastBackTime != 0
                    && (System.currentTimeMillis() - lastBackTime <= 2000)) {
                Logger.i("AdjActivity", "systent2 out");
                AppManager.getInstance().finishAllActivities();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } else {
                lastBackTime = time;
                showToast("再按一次退出程序");
            }
        }
        return false;
    }

}
