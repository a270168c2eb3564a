/*
 * Shows a screen whose whole content is the toolbar, used as the action bar, with the title taken
 * from the KEY_TAG extra.
 */
package com.evmevik.dada.views.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evmevik.dada.constants.IntentKey;
import com.evmevik.safeclient.R;

/**
 * BaseFragment.toActivity(title) 打开的页面, 标题由 IntentKey.KEY_TAG 带来, 显示在标题栏 (R.layout.toolbar) 上
 */
public class BaseTabsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so layout parameters from the XML root are not applied.
        Toolbar toolbar = (Toolbar) getLayoutInflater().inflate(R.layout.toolbar, null);
        setContentView(toolbar);
        setSupportActionBar(toolbar);
        setTitle(getIntent().getStringExtra(IntentKey.KEY_TAG));
    }
}
