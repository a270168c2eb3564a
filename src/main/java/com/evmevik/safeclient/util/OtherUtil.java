/*
 * Static helpers that each stand alone: opening the dialer, checking connectivity through
 * NetworkUtils, reading this app's PackageInfo, deriving a device identifier, reading a picked
 * contact's number, and showing a small confirm popup built in code.
 */
package com.evmevik.safeclient.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** 拨号、网络、包信息、设备标识、通讯录等杂项 */
public class OtherUtil {

    /** 打开拨号界面 */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a context that is not an Activity start the dialer. ACTION_DIAL only fills
        // in the number and needs no call permission.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 网络是否可用 */
    public static boolean detect(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public static PackageInfo getAppPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo means callers never get null, although its versionName and
            // other fields are unset.
            return new PackageInfo();
        }
    }

    /** 设备标识 (用作 device_id): WiFi MAC, 取不到时为 ANDROID_ID */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            // A null address or the one fixed value excluded here falls through to the ANDROID_ID
            // fallback, and a RuntimeException from the WiFi lookup does the same.
            if (mac != null && !"02:00:00:00:00:00".equals(mac)) {
                return mac;
            }
        } catch (RuntimeException ignored) {
        }
        return getPhoneMIEI(context);
    }

    /** 设备标识: ANDROID_ID (IMEI 已不对应用开放) */
    @SuppressLint("HardwareIds")
    public static String getPhoneMIEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from Settings becomes "", so callers always get a non-null string.
        return id == null ? "" : id;
    }

    /** 通讯录选人返回的 Intent 里取出电话号码 (去掉空格和横线), 没有时为 "" */
    public static String getContact(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return "";
        }
        // Only the NUMBER column of the picked row is queried, and the first row is kept.
        Cursor cursor = context.getContentResolver().query(data.getData(),
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        String number = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                number = cursor.getString(0);
            }
            cursor.close();
        }
        // Spaces and hyphens are removed, so "12 34-56" becomes "123456"; a null column value also
        // gives "".
        return number == null ? "" : number.replaceAll("[\\s-]", "");
    }

    /** 在 anchor 上方弹出确认框: 提示文字 + 确定(listener)/取消 */
    public static PopupWindow createPopupwind(View anchor, Context context, String text, View.OnClickListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        TextView title = new TextView(context);
        title.setText(text);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);
        LinearLayout buttons = new LinearLayout(context);
        Button ok = new Button(context);
        ok.setText("确定");
        // The confirm button only runs the caller's listener and does not dismiss the popup
        // itself; the returned PopupWindow lets the caller do that.
        ok.setOnClickListener(listener);
        Button cancel = new Button(context);
        cancel.setText("取消");
        buttons.addView(ok);
        buttons.addView(cancel);
        layout.addView(buttons);
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cancel.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setOutsideTouchable(true);
        // CENTER places the popup in the middle of the window that anchor belongs to; anchor only
        // supplies that window.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return popupWindow;
    }
}
