package com.evmevik.safeclient.ui.center.activity.mydata;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.dialogMessage;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** RechargeVIPActivity as HomeMapActivity.noticeToVip starts it, for a new user with an empty balance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdjApplication.class)
public class RechargeVIPActivityTest {

    @Test
    public void listsTheServersCardTypesAndRefusesRenewalFromAnEmptyBalance() throws Exception {
        LoggedIn.login("13800000701");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeVIPActivity.class)
                .putExtra("region_id", "101").putExtra("level_id", "").putExtra("level_name", "黄金会员").putExtra("region_name", "测试市");
        RechargeVIPActivity activity = Robolectric.buildActivity(RechargeVIPActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("黄金会员", ((TextView) list.getChildAt(0).findViewById(R.id.textView9)).getText().toString());
        assertEquals("￥199.00", ((TextView) list.getChildAt(0).findViewById(R.id.textView10)).getText().toString());

        activity.findViewById(R.id.recharge_vip_submit).performClick();
        until(() -> !dialogMessage().isEmpty());
        assertTrue(dialogMessage(), dialogMessage().contains("余额不足"));
    }
}
