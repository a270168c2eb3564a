// Stand-in for the Bugly SDK's CrashReport (crash reporting to Tencent's servers, with native
// code): reports nothing; it logs what it is given.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        Log.i(TAG, "initCrashReport appId=" + appId + " debug=" + isDebug);
    }

    public static void postCatchedException(Throwable thr) {
        Log.w(TAG, "postCatchedException", thr);
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setAppReportDelay(long delayMillis) {
        }
    }
}
