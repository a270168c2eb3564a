/*
 * Shows one driver's profile, passed in as the serialized "DriverInfo" extra, and a filterable
 * list of that driver's user comments fetched over HTTP. initView hides the title and runs
 * initData. initData wires the views and fills the profile through bindDriverInfo, which also
 * requests the first comment page. It then builds the adapter and shows zero counts until a reply
 * arrives. CommentResponseHandler parses each reply into commentBean and comments, updates the
 * four count labels and hands the list to commentAdapter. Tapping a filter button refetches with a
 * new way code, and choosing an available driver returns its id to the caller or goes through
 * login.
 */
package com.evmevik.safeclient.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.HttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evmevik.frame.util.LogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.DriverApi;
import com.evmevik.safeclient.model.DriverBean;
import com.evmevik.safeclient.model.DriverCommentBean;
import com.evmevik.safeclient.ui.coming.LoginActivity;
import com.evmevik.safeclient.ui.map.adapter.DriverCommentAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.NetworkUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 司机详情页
 */
public class LaobingDriverDetailActivity extends BaseActivity {
    /**
     * DecimalFormat patterns with a literal unit suffix: KM_FORMAT keeps one decimal and M_FORMAT
     * none, both rounding half-even, so 3.46 becomes "3.5公里" and 0.5 km, scaled to 500, becomes
     * "500米".
     */
    private static final String KM_FORMAT = "#.0" + "公里";
    private static final String M_FORMAT = "#" + "米";
    private String tag = "LaobingDriverDetailActivity";
    private TextView commentCount;
    private ImageView backButton;
    private ImageView driverPhoto;
    private TextView driverName;
    private TextView ratingText;
    private TextView signText;
    private TextView distanceText;
    private TextView drivingYearsText;
    private TextView driverCountText;
    private TextView nativePlaceText;
    private Button selectDriverButton;
    private ListView commentList;
    private TextView emptyView;
    private ProgressBar progressBar;
    /**
     * Driver being shown, taken from the launching Intent; its driver_id is used for every comment
     * request and for the result or login hand-off.
     */
    private DriverBean.DriverListInfo driverInfo;
    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;
    private AbHttpUtil httpClient;
    /**
     * Last parsed reply; replaced by an empty bean when the server reports status 0 or -1 or the
     * reply parses to null.
     */
    private DriverCommentBean commentBean;
    private DriverCommentAdapter commentAdapter;
    /**
     * List currently handed to commentAdapter; the handler swaps in a new reference and passes it
     * through setData rather than changing the old list.
     */
    private ArrayList<DriverCommentBean.CommentContent> comments;
    private Button goodButton;
    private Button mediumButton;
    private Button badButton;
    DecimalFormat kmFormat = new DecimalFormat(KM_FORMAT);
    DecimalFormat meterFormat = new DecimalFormat(M_FORMAT);

    private Button btnBusy;
    private Button btnClose;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_laobing_detail;
    }

    @Override
    protected void initView() {
        titleView.setVisibility(View.GONE);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        imageLoader = app.getImageLoader();
        imageOptions = app.getOptions();
        httpClient = app.getHttpUtil();
        driverInfo = (DriverBean.DriverListInfo) getIntent().getSerializableExtra(
                "DriverInfo");
        // Views are looked up before bindDriverInfo because it writes into them and sets button
        // visibility.
        backButton = (ImageView) findViewById(R.id.back_btn_laobing);
        driverPhoto = (ImageView) findViewById(R.id.driver_photo);
        driverName = (TextView) findViewById(R.id.driver_name);
        ratingText = (TextView) findViewById(R.id.ratingBar);
        signText = (TextView) findViewById(R.id.driver_sign_tv);
        distanceText = (TextView) findViewById(R.id.tv_disten);
        drivingYearsText = (TextView) findViewById(R.id.tv_drivingYears);
        driverCountText = (TextView) findViewById(R.id.tv_number);
        nativePlaceText = (TextView) findViewById(R.id.tv_nativePlace);
        selectDriverButton = (Button) findViewById(R.id.btn_xuanzegaisiji);
        btnBusy = (Button) findViewById(R.id.bt_select_busy);
        btnClose = (Button) findViewById(R.id.bt_select_close);
        commentList = (ListView) findViewById(R.id.ls_usere_valuate);
        emptyView = (TextView) findViewById(R.id.listview_empty);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        commentCount = (TextView) findViewById(R.id.tx_pingjia_count);
        goodButton = (Button) findViewById(R.id.haoping_btn);
        mediumButton = (Button) findViewById(R.id.zhongping_btn);
        badButton = (Button) findViewById(R.id.chaping_btn);
        // bindDriverInfo ends by calling loadComments(0), so the first request is already out
        // before the adapter below is created; the handler calls commentAdapter.setData, so the
        // adapter must exist by the time a reply is delivered.
        bindDriverInfo(driverInfo);
        commentBean = new DriverCommentBean();
        comments = new ArrayList<>();
        setupCommentList();
        // The offline check only warns; nothing is blocked, and the request issued above still
        // runs.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络不可用，请检查网络");
        }
        // Placeholder counts of zero; a status 1 reply overwrites all four labels with the server
        // totals.
        commentCount.setText("用户评价" + "（" + 0 + "条" + "）");
        goodButton.setText("好评" + "（" + 0 + "）");
        mediumButton.setText("中评" + "（" + 0 + "）");
        badButton.setText("差评" + "（" + 0 + "）");
    }

    /**
     * Requests page "1" with a page size of "20" for the current driver; way is 0 on opening and
     * 1, 2 or 3 from the good, medium and bad filter buttons, and each call gets a fresh handler.
     */
    private void loadComments(int way) {
        DriverApi.get_driver_comment(httpClient, driverInfo.getDriver_id(), "1", "20", way,
                new CommentResponseHandler());
    }

    /**
     * Inner class so its callbacks can reach the activity's views and fields directly.
     */
    class CommentResponseHandler extends HttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, String content) {
            LogUtil.info(tag, "onSuccess = " + content);
            if (null == content) {
                showToast("数据异常");
            } else {
                // strip leading byte-order marks
                if (content != null && content.startsWith("\uFEFF")) {
                    // A loop rather than one substring because several marks may precede the JSON:
                    // two leading marks are both removed, leaving the text that follows them.
                    while (content.startsWith("\uFEFF")) {
                        content = content.substring(1);
                    }
                }
                try {
                    commentBean = (DriverCommentBean) JsonUtil.fromJson(content, DriverCommentBean.class);
                    if (null != commentBean) {
                        // A non-numeric or missing status throws here and is caught below, leaving
                        // the list and counts as they were.
                        switch (Integer.parseInt(commentBean.getStatus())) {
                            case 1:
                                comments = commentBean.getList();
                                commentCount.setText("用户评价" + "（" + commentBean.getTotal_num() + "条）");
                                goodButton.setText("好评" + "（" + commentBean.getTotal_good_num() + "）");
                                mediumButton.setText("中评" + "（" + commentBean.getTotal_nomal_num() + "）");
                                badButton.setText("差评" + "（" + commentBean.getTotal_bad_num() + "）");
                                break;
                            // Status 0 and -1 clear the list but leave the count labels showing
                            // their previous values.
                            case 0:
                            case -1:
                                commentBean = new DriverCommentBean();
                                comments = new ArrayList<>();
                                break;

                            // Any other status keeps the previous comments, which are then set on
                            // the adapter again.
                            default:
                                break;
                        }
                    } else {
                        commentBean = new DriverCommentBean();
                        comments = new ArrayList<>();
                    }
                    // Runs for every reply that parses, so switching filters replaces the whole
                    // list with the new page.
                    commentAdapter.setData(comments);
                    commentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStart() {
            LogUtil.info(tag, "onStart");
            // The spinner shown here is hidden again in onFinish.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Only logs; no toast is shown and the list keeps what it had.
            super.onFailure(error, content);
            LogUtil.info(tag, "onFailure ==>" + error.getMessage());
        }

        @Override
        public void onFinish() {
            LogUtil.info(tag, "onFinish");
            progressBar.setVisibility(View.GONE);
        }
    }

    private void bindDriverInfo(DriverBean.DriverListInfo driver) {
        imageLoader.displayImage(driver.getPortrait(), driverPhoto, imageOptions);
        driverName.setText(driver.getName());
        ratingText.setText("等级：" + driver.getDriver_level() + "级");
        // Concatenating with "" makes a null intro show as the text "null" rather than throwing.
        signText.setText("" + driver.getIntro());
        try {
            // If the distance (in km) does not parse, the raw text is shown instead. A distance up
            // to 1 km, exactly 1 included, shows in whole metres.
            double distance = Double.parseDouble(driver.getDistance());
            // Example: "3.46" takes the km branch, while "1" and "0.25" take the metre branch,
            // giving "1000米" and "250米".
            if (distance > 1) {
                distanceText.setText("距离" + "\n" + kmFormat.format(distance));
            } else {
                distanceText.setText("距离" + "\n" + meterFormat.format(distance * 1000));
            }
        } catch (Exception e) {
            distanceText.setText("距离" + "\n" + driver.getDistance());
        }
        drivingYearsText.setText("驾龄" + "\n" + driver.getDrive_year() + "年");
        driverCountText.setText("代驾次数" + "\n" + driver.getProxy_driver_count() + "次");
        nativePlaceText.setText("籍贯" + "\n" + driver.getNative_place());

        // Status "2" shows the select button, "1" the busy button, and any other value the
        // off-duty button; exactly one of the three is visible, and each leads to a different
        // click path.
        String str = driver.getStatus();

        if (str.equals("2")){
            selectDriverButton.setVisibility(View.VISIBLE);
            btnBusy.setVisibility(View.GONE);
            btnClose.setVisibility(View.GONE);
        }else if (str.equals("1")){
            selectDriverButton.setVisibility(View.GONE);
            btnBusy.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.GONE);
        }else{
            selectDriverButton.setVisibility(View.GONE);
            btnBusy.setVisibility(View.GONE);
            btnClose.setVisibility(View.VISIBLE);
        }
        loadComments(0);
    }

    @Override
    public void initListener() {
        // Every control routes to onClick below, which dispatches on view id.
        backButton.setOnClickListener(this);
        selectDriverButton.setOnClickListener(this);
        btnBusy.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        goodButton.setOnClickListener(this);
        mediumButton.setOnClickListener(this);
        badButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // BaseActivity's handler runs first, before the ids specific to this screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_select_busy:
                showDialogForMe(this, "该司机正在服务中");
                break;
            case R.id.bt_select_close:
                showDialogForMe(this, "该司机已下班");
                break;
            case R.id.back_btn_laobing:
                finish();
                break;
            case R.id.btn_xuanzegaisiji:
                // Offline taps stop here without returning a result or opening login.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    showToast("网络不可用，请检查网络");
                    break;
                }
                if (app.isLogin()) {
                    Intent i = new Intent();
                    // The id is sent as a string, and RESULT_OK tells the launching screen which
                    // driver was chosen.
                    i.putExtra("driver_id", driverInfo.getDriver_id() + "");
                    setResult(Activity.RESULT_OK, i);
                    finish();
                } else {
                    showToast("请先登录");
                    Intent login = new Intent(this, LoginActivity.class);
                    // Without a login this screen closes and LoginActivity receives the value 9
                    // and the driver id instead, so no result goes back to the caller.
                    login.putExtra("value", 9);
                    login.putExtra("driver_id", driverInfo.getDriver_id() + "");
                    startActivity(login);
                    finish();

                }
                break;
            case R.id.haoping_btn:
                loadComments(1);
                // The active filter is made unclickable so tapping it again does not refetch; its
                // background switches to the selected drawable and the other two go back to the
                // normal selector, as the two cases below mirror.
                goodButton.setClickable(false);
                mediumButton.setClickable(true);
                badButton.setClickable(true);
                goodButton.setBackgroundResource(R.drawable.pingjia_btn_f);
                mediumButton.setBackgroundResource(R.drawable.button_selector_pingjia);
                badButton.setBackgroundResource(R.drawable.button_selector_pingjia);
                break;
            case R.id.zhongping_btn:
                loadComments(2);
                goodButton.setClickable(true);
                mediumButton.setClickable(false);
                badButton.setClickable(true);
                goodButton.setBackgroundResource(R.drawable.button_selector_pingjia);
                mediumButton.setBackgroundResource(R.drawable.pingjia_btn_f);
                badButton.setBackgroundResource(R.drawable.button_selector_pingjia);
                break;
            case R.id.chaping_btn:
                loadComments(3);
                goodButton.setClickable(true);
                mediumButton.setClickable(true);
                badButton.setClickable(false);
                goodButton.setBackgroundResource(R.drawable.button_selector_pingjia);
                mediumButton.setBackgroundResource(R.drawable.button_selector_pingjia);
                badButton.setBackgroundResource(R.drawable.pingjia_btn_f);
                break;
            default:
                break;
        }
    }

    /**
     * This runs once when the screen opens, whether or not the network is available.
     */
    private void setupCommentList() {
        // The adapter starts on the empty list created in initData, and the ListView shows
        // emptyView while the adapter has no rows.
        commentAdapter = new DriverCommentAdapter(this, comments);
        commentList.setAdapter(commentAdapter);
        commentList.setEmptyView(emptyView);
    }
}
