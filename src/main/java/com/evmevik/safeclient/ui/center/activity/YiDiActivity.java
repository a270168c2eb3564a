/*
 * Shows a screen that signs the user out as soon as it is created. It clears the saved user on the
 * application and registers itself on the shared activity stack. It offers two ways out: the
 * confirm button opens LoginActivity with an extra "value" of 10, and the left button closes every
 * activity on that stack.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.evmevik.frame.util.ActivityStackUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.coming.LoginActivity;

public class YiDiActivity extends Activity {
    private AdjApplication app;
    private ActivityStackUtil activityStackUtil;

    private static final String TAG = "YiDiActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yidi);

        app = (AdjApplication) getApplication();

        activityStackUtil = ActivityStackUtil.getInstance();
        // Registering here lets popAllActivity close this screen along with the others, and
        // onDestroy removes it from the stack again.
        activityStackUtil.pushActivity(this);

        // This runs in onCreate, before either button is tapped, so the stored user is cleared as
        // soon as the screen appears.
        app.saveUser(null);

        findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(YiDiActivity.this, LoginActivity.class);
                intent2.putExtra("value", 10);
                startActivity(intent2);
            }
        });

        findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThisActivity();
            }
        });
    }

    private void finishThisActivity() {
        activityStackUtil.popAllActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityStackUtil.popActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key code also consumes Back, so only the two buttons can leave
        // this screen.
        return true;
    }
}
