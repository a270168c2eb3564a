/*
 * Tests referral codes and the invite screens against the test backend, switching the stored user
 * with LoggedIn.login so that one user can act on another's code. The main test reads user A's
 * code and binds it as user B. Then, as A, it opens the invite screen from the home map's personal
 * menu and checks the credited income, the reward record and the face-to-face QR screen. Other
 * tests cover refused codes, a bind that outlasts the person centre's refresh, saving the
 * moments-share poster and its too-fast guard, and leaving the invite screen before its data
 * returns.
 */
package com.evmevik.safeclient.ui.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.map.HomeMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A friend binds the user's referral code (推荐码 screen); the user's invite screen, opened from the
 * home menu, then shows the reward the backend stand-in credited, and its reward record and
 * face-to-face code screens open on it.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

    @Test
    public void theInviteScreenShowsTheIncomeFromAFriendWhoBoundTheCode() throws Exception {
        TestBackend.get();
        LoggedIn.login("13816160004");
        // The user's own code appears only after the server answers, so the looper runs until the
        // text is filled in.
        ReferralCodeActivity mine = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
        TextView myCode = mine.findViewById(R.id.mreferralcode);
        LoggedIn.until(() -> myCode.getText().length() > 0);
        String code = myCode.getText().toString();

        // Logging in as the friend replaces the stored user; the code read above stays A's.
        LoggedIn.login("13816160005");
        ReferralCodeActivity friend = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
        ((EditText) friend.findViewById(R.id.et_referralcode)).setText(code);
        friend.findViewById(R.id.referralcode_bangding).performClick();
        // A successful bind hides the input row, and this test waits on that signal alone.
        LoggedIn.until(() -> friend.findViewById(R.id.linear_referral).getVisibility() == View.GONE);

        LoggedIn.login("13816160004");
        // The home map reads its position from the location service, so the service runs before
        // the home is built; 8 seconds of looper time let the home's first answers arrive.
        LoggedIn.startLocationService();
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        idle(8);
        // The invite entry sits in the personal menu, which is opened and given one second of
        // looper time before the tap.
        home.findViewById(R.id.home_personal).performClick();
        idle(1);
        home.findViewById(R.id.invite_tv).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), open.getComponent().getClassName());
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class, open).setup().get();
        TextView income = invite.findViewById(R.id.shape_money_tv);
        RecyclerView rows = invite.findViewById(R.id.recyclerview);
        // Both the income total and at least one income row must be filled in before the asserts.
        // 10.00 and the friend's phone number show that B's bind was credited to A.
        LoggedIn.until(() -> income.getText().length() > 0 && rows.findViewById(R.id.content_tv) != null);
        assertEquals("10.00", income.getText().toString());
        assertEquals("邀请用户13816160005奖励", ((TextView) rows.findViewById(R.id.content_tv)).getText().toString());

        invite.findViewById(R.id.reward_record_rl).performClick();
        RewardRecordActivity record = Robolectric.buildActivity(RewardRecordActivity.class,
                shadowOf(invite).getNextStartedActivity()).setup().get();
        TextView left = record.findViewById(R.id.reward_record_money_tv);
        LoggedIn.until(() -> left.getText().length() > 0);
        assertEquals("10.00", left.getText().toString());

        // The QR image is set asynchronously, so the test waits for a drawable. The caption takes
        // the last four digits of the logged-in phone: 13816160004 gives 0004.
        invite.findViewById(R.id.face_to_face_ll).performClick();
        FaceToFaceActivity face = Robolectric.buildActivity(FaceToFaceActivity.class,
                shadowOf(invite).getNextStartedActivity()).setup().get();
        ImageView qr = face.findViewById(R.id.invitation_code_img);
        LoggedIn.until(() -> qr.getDrawable() != null);
        assertTrue(qr.getDrawable() != null);
        assertEquals("尾号0004邀请你领红包", ((TextView) face.findViewById(R.id.invitation_phone_tv)).getText().toString());
    }

    @Test
    public void theOwnOrAnUnknownCodeIsRefusedAndABindOutlivesThePersonCentresRefresh() throws Exception {
        // This first user exists only to supply a valid code that is not the tester's own.
        LoggedIn.login("13944000002");
        TextView friendsCode = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get().findViewById(R.id.mreferralcode);
        LoggedIn.until(() -> friendsCode.getText().length() > 0);

        UserBean user = LoggedIn.login("13944000003");
        ReferralCodeActivity mine = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
        TextView myCode = mine.findViewById(R.id.mreferralcode);
        LoggedIn.until(() -> myCode.getText().length() > 0);
        // Each pair holds a code to enter and the dialog message its refusal must produce: first
        // the user's own code, then a code no user has.
        String[][] tries = {{myCode.getText().toString(), "不能绑定自己的推荐码"}, {"NOSUCHCODE", "该推荐码不存在"}};
        for (String[] t : tries) {
            ((EditText) mine.findViewById(R.id.et_referralcode)).setText(t[0]);
            mine.findViewById(R.id.referralcode_bangding).performClick();
            LoggedIn.until(() -> t[1].equals(LoggedIn.dialogMessage()));
            assertEquals(t[1], LoggedIn.dialogMessage());
        }
        ((EditText) mine.findViewById(R.id.et_referralcode)).setText(friendsCode.getText());
        mine.findViewById(R.id.referralcode_bangding).performClick();
        LoggedIn.until(() -> mine.findViewById(R.id.linear_referral).getVisibility() == View.GONE);

        // the person centre stores the user as the server has it (the credited balance tells its answer came)
        LoggedIn.post(user, "/stub/wallet", "phone=13944000003&user_money=5");
        // The wallet stub sets the balance to 5, shown as 5.00, so waiting for that value proves
        // that the person centre's answer was stored. A fresh referral screen must still hide the
        // input row after that refresh.
        Robolectric.buildActivity(PersonCenterActivity.class).setup();
        LoggedIn.until(() -> AdjApplication.getAdjClientApplication().getUserUser_money().equals("5.00"));
        assertEquals("5.00", AdjApplication.getAdjClientApplication().getUserUser_money());
        ReferralCodeActivity again = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.linear_referral).getVisibility());
    }

    @Test
    public void thePosterOfTheMomentsShareIsSavedToTheGallery() throws Exception {
        LoggedIn.login("13830000004");
        saveAPoster();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondPosterIsNotSavedBeforeItsCodeHasLoaded() throws Exception {
        LoggedIn.login("13967000001");
        InviteFriendsActivity invite = saveAPoster();

        invite.findViewById(R.id.wx_friend_circle_ll).performClick();
        // the poster opens 500 ms after the tap; its code image is still on the way
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Save is tapped before the code image has loaded, so the too-fast toast appears instead
        // of the saved one.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_rl).performClick();
        assertEquals("您点击速度过快，请稍后", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheIncomeListArrivesDoesNotCrash() throws Exception {
        LoggedIn.login("13962000004");
        // create() sends the income request and destroy() ends the screen at once; the sleep lets
        // the answer return off the main thread.
        Robolectric.buildActivity(InviteFriendsActivity.class, new Intent().putExtra("activity_id", "501")).create().destroy();
        // the income list's answer comes after the screen is gone
        Thread.sleep(500);
        // Idling delivers the late answer to the destroyed screen; the test passes as long as
        // nothing throws.
        idle(1);
    }

    /** Opens the moments share's poster, waits for its code image and taps save. */
    private static InviteFriendsActivity saveAPoster() throws InterruptedException {
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class,
                new Intent().putExtra("activity_id", "501")).setup().get();
        // The moments-share row opens a dialog holding the poster; one second of looper time lets
        // it show.
        invite.findViewById(R.id.wx_friend_circle_ll).performClick();
        idle(1);
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.invitation_code_img);
        // waitFor fails the test if the code image never loads, because the save in saveAPoster is
        // meant to succeed.
        LoggedIn.waitFor(() -> qr.getDrawable() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.close_rl).performClick();
        return invite;
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock, running every task that falls due within that many
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
