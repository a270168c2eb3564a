/*
 * Assorted device helpers: number formatting for display, copying the custom map style asset to
 * private storage, focusing an input, checking that one fixed package is installed,
 * runtime-permission checks, opening the SMS composer, and a dialog that leads to this app's
 * settings page.
 */
package com.evmevik.safeclient.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class PhoneUtil {

    /** 公里数等: 最多两位小数 (5.0 -> "5", 2.345 -> "2.35") */
    public static String decimalFormat(double value) {
        // Uses the default locale's symbols, so the decimal separator can be a comma.
        return new DecimalFormat("0.##").format(value);
    }

    public static PackageInfo getAppPackageInfo(Context context) {
        return OtherUtil.getAppPackageInfo(context);
    }

    /** 个性化地图样式文件: 从 assets 复制到私有目录后的路径 */
    public static String getCustomStyleFilePath(Context context) {
        String name = "custom_map_config.sty";
        File file = new File(context.getFilesDir(), name);
        // Copies on every call and overwrites any earlier file. A missing asset or a write error
        // returns null, possibly after part of the file was written.
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /** 输入框获得焦点, 光标移到末尾 */
    public static void highInput(EditText editText) {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    public static Boolean isWxAppInstalled(Context context, String appId) {
        try {
            // Whether this fixed package exists decides the result; NameNotFoundException means it
            // is absent.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean lacksPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;
    }

    public static boolean verifyPermissions(int[] grantResults) {
        // Any result other than GRANTED fails the whole check. An empty array, which an
        // interrupted request can produce, returns true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** 打开短信编辑 */
    public static void sendSMS(Context context, String phone, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        // sms_body prefills the message text. If the device has no app that handles smsto:, the
        // exception is caught and the method returns without notice.
        intent.putExtra("sms_body", message);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有可发送短信的应用
        }
    }

    /** 权限被拒: 提示去设置页打开 */
    public static void showTipsDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()))))
                .show();
    }
}
