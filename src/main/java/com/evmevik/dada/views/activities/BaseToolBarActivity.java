/*
 * Wraps each activity layout in a toolbar frame from ToolBarHelper, installs that toolbar as the
 * support action bar with a back icon, and maps the home button to back navigation. The helpers
 * below find a centered title, a right text and two right images in the toolbar by view id, so
 * they only work after setContentView(int) has run.
 */
package com.evmevik.dada.views.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.evmevik.dada.views.utils.ToolBarHelper;
import com.evmevik.safeclient.R;

public abstract class BaseToolBarActivity extends BaseActivity {
    private ToolBarHelper mToolBarHelper;

    public Toolbar mToolbar;

    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {

        // The helper takes the layout id and returns both the toolbar and the combined view, which
        // goes to the View overload, so this override does not call itself again.
        mToolBarHelper = new ToolBarHelper(this, layoutResID);

        mToolbar = mToolBarHelper.getToolBar();

        setContentView(mToolBarHelper.getContentView());

        // The hook runs before setSupportActionBar, so subclasses can change the toolbar before it
        // becomes the action bar.
        onCreateCustomToolBar(mToolbar);

        setSupportActionBar(mToolbar);
        setLeftButtonResoure(R.drawable.icon_back);

    }

    @Override
    public void setLeftButtonResoure(int resId) {
        // mActionBar is set only here, so setHomeEnable and setBarBg must come after
        // setContentView(int).
        mActionBar = getSupportActionBar();
        mActionBar.setHomeAsUpIndicator(resId);
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void setHomeEnable(boolean bool) {
        mActionBar.setDisplayHomeAsUpEnabled(bool);
    }

    public void setBarBg(int resourceId) {
        mActionBar.setBackgroundDrawable(getResources().getDrawable(resourceId));
    }

    /**
     * 对toolbar 进行自定义
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        //消除ToolBar左侧的空隙
        toolbar.setContentInsetsRelative(0, 0);
    }

    public void setTitle(String text) {
        mToolbar.setTitle(text);
        setSupportActionBar(mToolbar);
    }

    public void setTitleColorForAc(int colorRes){
        mToolbar.setTitleTextColor(colorRes);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow reports android.R.id.home; it runs the normal back path instead of the
        // superclass handler.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setCenterTitle(String text, int color) {
        TextView title = (TextView) mToolbar.findViewById(R.id.toolbar_title_text);
        title.setText(text);
        title.setTextColor(color);
        title.setVisibility(View.VISIBLE);
    }

    public TextView getRightText(){

        return (TextView) mToolbar.findViewById(R.id.toolbar_right_text);
    }

    public Toolbar getToolBar() {
        return mToolbar;
    }

    public ImageView getRightImage1(){
       return (ImageView) mToolbar.findViewById(R.id.toolbar_right_im1);
    }

    public ImageView getRightImage2(){
        return (ImageView) mToolbar.findViewById(R.id.toolbar_right_im2);
    }
}
