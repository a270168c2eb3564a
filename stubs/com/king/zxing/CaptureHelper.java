// Stand-in for ZXingLite 1.1's CaptureHelper (ZXingLite 1.1 is not served). The camera is a
// device that can't be had here, so nothing is scanned: a scanned text comes from the starting
// intent's extra EXTRA_SCANNED_TEXT (delivered once, after the activity resumes) or from a test
// calling onResult. As in the library, it goes to onResultCallback; unless that returns true
// (or has finished the activity itself, or scanning is continuous) the activity finishes with
// RESULT_OK and the text under "SCAN_RESULT".
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.Result;
import com.king.zxing.camera.FrontLightMode;

public class CaptureHelper {
    /** Extra of the starting intent holding the text the camera would have scanned. */
    public static final String EXTRA_SCANNED_TEXT = "com.king.zxing.SCANNED_TEXT";
    /** The library's Intents.Scan.RESULT. */
    private static final String SCAN_RESULT = "SCAN_RESULT";

    private final Activity activity;
    private final OnCaptureCallback onCaptureCallback;
    private boolean isContinuousScan;
    private boolean scannedTextDelivered;

    CaptureHelper(Activity activity, OnCaptureCallback onCaptureCallback) {
        this.activity = activity;
        this.onCaptureCallback = onCaptureCallback;
    }

    void onResume() {
        final String text = activity.getIntent().getStringExtra(EXTRA_SCANNED_TEXT);
        if (text != null && !scannedTextDelivered) {
            scannedTextDelivered = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        onResult(new Result(text, null, null, null));
                    }
                }
            });
        }
    }

    /** A decoded code. */
    public void onResult(Result result) {
        String text = result.getText();
        if (isContinuousScan) {
            onCaptureCallback.onResultCallback(text);
            return;
        }
        // On a device the result sent by an activity's first finish() stands; Robolectric keeps
        // the last one set, so a callback that has finished with its own result keeps it here.
        if (!onCaptureCallback.onResultCallback(text) && !activity.isFinishing()) {
            Intent intent = new Intent();
            intent.putExtra(SCAN_RESULT, text);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    public CaptureHelper playBeep(boolean playBeep) {
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode mode) {
        return this;
    }

    public CaptureHelper tooDarkLux(float tooDarkLux) {
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        isContinuousScan = continuousScan;
        return this;
    }

    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        return this;
    }

    interface OnCaptureCallback {
        boolean onResultCallback(String result);
    }
}
