/*
 * Wraps one image load as a Runnable: a null or empty url shows the default resource, otherwise
 * ImageLoader displays the url into the view with the given options.
 */
package com.evmevik.dada.runnable;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 把 url 的图片装入 imageView; 没有 url 时显示默认图
 */
public class DownloadImageRunnable implements Runnable {
    private ImageView mImageView;
    private String mUrl;
    private int mDefaultRes;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mOpt;

    public DownloadImageRunnable(ImageView imageView, String url, int defaultRes,
            ImageLoader imageLoader, DisplayImageOptions opt) {
        mImageView = imageView;
        mUrl = url;
        mDefaultRes = defaultRes;
        mImageLoader = imageLoader;
        mOpt = opt;
    }

    /**
     * Calls the ImageView directly, so it has to run on the main thread; the fields are fixed at
     * construction, so each load needs its own instance.
     */
    @Override
    public void run() {
        if (TextUtils.isEmpty(mUrl)) {
            mImageView.setImageResource(mDefaultRes);
        } else {
            mImageLoader.displayImage(mUrl, mImageView, mOpt);
        }
    }
}
