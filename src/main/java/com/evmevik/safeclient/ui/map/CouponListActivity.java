/*
 * Lists the coupons of the current order, which live in the static DriverSiteActivity.orderInfo,
 * and lets the user apply one. A tap marks the item, opens a blocking loading dialog and sends a
 * coupon request three seconds later. CouponRequestCallback then handles the reply. On success it
 * stores the coupon's money in selectedCouponMoney, leaves only that item marked and closes the
 * screen. On failure it clears the mark and shows a toast. The click and the callback share two
 * fields: selectedIndex carries the tapped position, and loadingDialog is the dialog to dismiss.
 */
package com.evmevik.safeclient.ui.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evmevik.frame.http.HttpCallback;
import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.util.Logger;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.CouponApi;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.model.CouponListBean;
import com.evmevik.safeclient.ui.map.adapter.CouponAdapter;

import java.util.ArrayList;

public class CouponListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeButton;
    private ListView couponListView;
    /**
     * Static, so the chosen amount can be read after this activity finishes. It is written only
     * when the server answers with status 1.
     */
    public static String selectedCouponMoney;
    /**
     * The position of the last tapped item. The callback reads this field rather than the position
     * captured in the click.
     */
    private int selectedIndex;
    private CouponAdapter couponAdapter;
    /**
     * The dialog most recently built by showLoadingDialog, which every callback branch dismisses.
     */
    private AlertDialog loadingDialog;
    private String tag = CouponListActivity.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    /**
     * Builds and shows a dialog that touching outside it or pressing back, search or home cannot
     * close, so the user waits for the request's outcome.
     */
    public AlertDialog showLoadingDialog(Context context) {
        loadingDialog = new AlertDialog.Builder(context).create();
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the key so the dialog stays open; any other key is
                // passed on.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_SEARCH:
                    case KeyEvent.KEYCODE_HOME:
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Inflated with no parent because the layout becomes the dialog's whole content view.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_loading_new_dialog, null);
        loadingDialog.setContentView(layout);
        return loadingDialog;
    }

    @Override
    protected void initView() {
        findViewById(R.id.titleview).setVisibility(View.GONE);
        closeButton = (ImageView) findViewById(R.id.close_coupon);
        couponListView = (ListView) findViewById(R.id.coupon_listview);
        couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                selectedIndex = position;
                // An item whose isShow is already true is ignored, so tapping a marked coupon
                // again sends no second request.
                if (!DriverSiteActivity.orderInfo.getList().get(position).isShow()) {
                    showLoadingDialog(CouponListActivity.this);
                    // The item is marked before the request so the adapter shows it as chosen
                    // while the dialog is up.
                    DriverSiteActivity.orderInfo.getList().get(position).setShow(true);
                    couponAdapter.notifyDataSetChanged();

                    // send the coupon request after a short delay
                    Handler handler = new Handler();
                    // The Handler is created on the UI thread, so the runnable runs there after
                    // 3000 ms. It uses the final position to pick the coupon id.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CouponApi.requestCoupon(appState.getToken(), appState.getCurrentUser().getId()
                                    , DriverSiteActivity.orderInfo.getOrder_id(), DriverSiteActivity.orderInfo.getList().get(position).getId(), new CouponRequestCallback());
                        }
                    }, 3000);
                }
            }
        });
        // The adapter wraps the same list object, so setShow changes appear after
        // notifyDataSetChanged.
        initAdapter(DriverSiteActivity.orderInfo.getList());
    }

    public void selectItem(int index) {
        // Leaves exactly the item at index marked. For example, with three coupons and index 1,
        // items 0 and 2 are cleared and item 1 is set. An index outside the list clears all of
        // them.
        for (int i = 0; i < DriverSiteActivity.orderInfo.getList().size(); i++) {
            if (i == index) {
                DriverSiteActivity.orderInfo.getList().get(i).setShow(true);
            } else {
                DriverSiteActivity.orderInfo.getList().get(i).setShow(false);
            }
        }
        couponAdapter.notifyDataSetChanged();
    }

    private void initAdapter(ArrayList<CouponListBean.CouponListInfo> list) {
        // Only the first call creates the adapter; later calls do nothing.
        if (couponAdapter == null) {
            couponAdapter = new CouponAdapter(this, list);
            couponListView.setAdapter(couponAdapter);
        }
    }

    @Override
    public void initListener() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_coupon:
                finish();
                break;
            default:
                break;
        }
    }

    class CouponRequestCallback extends HttpCallback {


        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            // The dialog is dismissed first so that every branch below ends with it closed.
            loadingDialog.dismiss();
            Logger.d(tag, "onSuccess = " + content);
            // A null body is handled like a failed request: the tapped item is unmarked.
            if (content == null) {
                showToast(CouponListActivity.this, "数据异常");
                DriverSiteActivity.orderInfo.getList().get(selectedIndex).setShow(false);
                couponAdapter.notifyDataSetChanged();
            } else {
                if (content != null && content.startsWith("\ufeff")) {
                    // Strips any number of leading U+FEFF byte order marks so JSON parsing starts
                    // at the first real character.
                    while (content.startsWith("\ufeff")) {
                        content = content.substring(1);
                    }
                }
                try {
                    int ok = JsonUtil.getStatus(content);
                    String msg = JsonUtil.getMessage(content);
                    // Status 1 means success. Any other status shows the server's message and
                    // unmarks the item.
                    if (ok == 1) {
                        //成功
                        selectedCouponMoney = DriverSiteActivity.orderInfo.getList().get(selectedIndex).getMoney();
                        // Clears marks left on other items before the screen closes.
                        selectItem(selectedIndex);
                        finish();
                    } else {
                        showToast(CouponListActivity.this, msg);
                        DriverSiteActivity.orderInfo.getList().get(selectedIndex).setShow(false);
                        couponAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Any exception from JsonUtil while reading the body ends here, and the tapped
                    // item is unmarked.
                    e.printStackTrace();
                    showToast(CouponListActivity.this, "解析数据错误");
                    DriverSiteActivity.orderInfo.getList().get(selectedIndex).setShow(false);
                    couponAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onFailure(Throwable arg0, String content) {
            super.onFailure(arg0, content);
            loadingDialog.dismiss();
            // A network failure also unmarks the item so it can be tapped again.
            DriverSiteActivity.orderInfo.getList().get(selectedIndex).setShow(false);
            couponAdapter.notifyDataSetChanged();
            showToast(CouponListActivity.this, "网络异常，请检查网络");
        }

        @Override
        public void onFinish() {
        }
    }

}
