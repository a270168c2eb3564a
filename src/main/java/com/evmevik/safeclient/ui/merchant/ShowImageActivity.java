/*
 * Shows the images named in the "images" extra as swipeable pages and starts on the page given by
 * "index". Each page displays a counter such as "2/5", and tapping any image closes the viewer.
 * The activity registers itself with ActivityStackUtil in onCreate and removes itself in
 * onDestroy, and it reports resume and pause to Umeng analytics.
 */
package com.evmevik.safeclient.ui.merchant;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evmevik.frame.util.ActivityStackUtil;
import com.evmevik.frame.view.sliding.AbSlidingPlayView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ShowImageActivity extends Activity {
    private AdjApplication app;
    private AbSlidingPlayView viewPage;
    private List<String> imagePath ;
    private List<PhotoView> imageViews;
    public LayoutInflater mInflater;
    private int index =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        mInflater = LayoutInflater.from(this);
        ActivityStackUtil.getInstance().pushActivity(this);
        app = (AdjApplication) getApplication();
        viewPage = (AbSlidingPlayView) findViewById(R.id.viewpage);
        imagePath = getIntent().getStringArrayListExtra("images");
        imageViews = new ArrayList<>();
        // The start page defaults to 0 when the "index" extra is missing.
        index = getIntent().getIntExtra("index",0);

        initPage();
    }

    private void initPage() {
        viewPage.setPageLineImage(((BitmapDrawable)getResources().getDrawable(R.drawable.point2_n)).getBitmap(),
                ((BitmapDrawable)getResources().getDrawable(R.drawable.point2_f)).getBitmap());
        // One page is built per path, in list order, so page i shows imagePath[i].
        for(int i=0;i < imagePath.size();i++){
            addImage(i);
        }
        viewPage.setOnPageChangeListener(new AbSlidingPlayView.AbOnChangeListener() {
            @Override
            public void onChange(int position) {
                // Tracks the page currently on screen.
                index = position;
            }
        });
        // The start page is set only after every page has been added, so the index refers to an
        // existing page.
        viewPage.getViewPager().setCurrentItem(index);
    }
    private void addImage(int i) {
        String id = imagePath.get(i);
        View view = mInflater.inflate(R.layout.show_image_item, null);
        PhotoView mPlayImage = (PhotoView) view.findViewById(R.id.img);
        mPlayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // The path string is handed to the application's image loader with its shared display
        // options.
        app.imageLoader.displayImage(id, mPlayImage,
                app.getOptions());
        imageViews.add(mPlayImage);
        TextView page = (TextView)view.findViewById(R.id.show_num);
        // The counter is 1-based: with three images, the first page reads "1/3".
        page.setText(new StringBuilder(String.valueOf(i + 1)).append("/")
                .append(imagePath.size()).toString());
        viewPage.addView(view);

    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the shared activity stack before the platform teardown.
        ActivityStackUtil.getInstance().popActivity(this);
        super.onDestroy();
    }
}
