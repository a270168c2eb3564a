/*
 * Base for the app's activities: onCreate takes the application object and its image options, sets
 * the layout from getContentLayoutId(), then calls initViews() and initDatas(), which subclasses
 * override.
 */
package com.evmevik.dada.views.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evmevik.safeclient.application.AdjApplication;

/**
 * Activity 基类: onCreate 里装入 getContentLayoutId() 的布局, 然后 initViews(), initDatas()
 */
public abstract class BaseActivity extends AppCompatActivity {

    public AdjApplication app;

    protected ImageLoader mImageLoader = ImageLoader.getInstance();

    protected DisplayImageOptions mOpt;

    public abstract int getContentLayoutId();

    public abstract void setLeftButtonResoure(int resId);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = AdjApplication.getAdjClientApplication();
        // mOpt is read before the layout and the hooks run, so initViews and initDatas can already
        // use it.
        mOpt = app.getOptions();
        setContentView(getContentLayoutId());
        // Views are set up after setContentView so lookups find them, and data loads only after
        // the views exist.
        initViews();
        initDatas();
    }

    protected void initViews() {
    }

    protected void initDatas() {
    }
}
