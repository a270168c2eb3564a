package com.evmevik.safeclient.ui.coming.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evmevik.safeclient.application.AdjApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The login (user id + token) is kept on disk by UserModel through LocalCache/XCache, so a fresh
 * reader (as after a restart) sees it, and logging out ("" saved) clears it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserModelTest {

    @Test
    public void loginIsReadBackByAFreshCacheAndClearedByLogout() {
        AdjApplication app = new AdjApplication();
        ReflectionHelpers.callInstanceMethod(app, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
        AdjApplication.adjApplication = app;

        UserModel.INSTANCE.saveUserId("1001");
        UserModel.INSTANCE.saveToken("tok-9");

        assertEquals("1001", new UserModel.WrappedCachedString("driver_id", "").get());
        assertEquals("tok-9", new UserModel.WrappedCachedString("token", "").get());

        UserModel.INSTANCE.saveUserId("");
        UserModel.INSTANCE.saveToken("");
        assertEquals("", new UserModel.WrappedCachedString("driver_id", "x").get());
    }
}
