/*
 * Builds the intent the WeChat SDK would hand back for a share the user cancelled. It does so by
 * running the SDK's own MMessageActV2.send and taking the activity start Robolectric recorded,
 * then launches WXEntryActivity with that intent. The first test checks the 发送取消 toast, that the
 * activity finishes, and that a dialog with the same text appears. The second sets the
 * is_if_share_to_activity preference first and checks that exactly one dialog is showing
 * afterwards.
 */
package com.evmevik.safeclient.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.util.SharedPreferencesUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** WeChat hands the result of a share back to WXEntryActivity, which tells the user and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aCancelledShareIsToldAndTheScreenCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent fromWeChat = cancelledShare(app);
        // The SDK addresses the intent to WXEntryActivity under the package given as
        // targetPkgName, which this assert confirms before the activity is built.
        assertEquals(WXEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        assertEquals("发送取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        LoggedIn.until(() -> LoggedIn.dialogMessage().length() > 0);
        assertEquals("发送取消", LoggedIn.dialogMessage());
    }

    @Test
    public void aCancelledActivityShareIsToldInOneDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as ActivityDetailsActivity marks its share
        SharedPreferencesUtil.saveBoolean(app, "is_if_share_to_activity", true);
        Intent fromWeChat = cancelledShare(app);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        assertTrue(entry.isFinishing());
        LoggedIn.until(() -> LoggedIn.dialogMessage().length() > 0);
        // An extra second of looper time lets a later dialog appear before counting, so a second
        // dialog would make the count 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int shown = 0;
        // getShownDialogs also keeps dismissed dialogs, so only those still showing are counted.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) shown++;
        }
        assertEquals(1, shown);
    }

    /** The intent by which WeChat hands back a cancelled share, signed the way the SDK checks it. */
    private static Intent cancelledShare(Application app) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }
}
