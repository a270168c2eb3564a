package com.evmevik.dada.views.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evmevik.dada.constants.IntentKey;

/**
 * BaseFragment.toActivity(title) 打开的页面, 标题由 IntentKey.KEY_TAG 带来
 */
public class BaseTabsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(IntentKey.KEY_TAG));
    }
}
