/*
 * Feeds a Gallery with one ImageView per MerchantBean.ImgInfo and loads each image from its
 * pic_path through the ImageLoader and DisplayImageOptions the caller supplies. Views are
 * recycled: getView reuses convertView when the Gallery passes one back, and builds a full-size,
 * center-cropped ImageView only when it does not.
 */
package com.evmevik.safeclient.ui.merchant.adatpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evmevik.safeclient.model.MerchantBean;

import java.util.ArrayList;

/**
 * 商家图片 Gallery：每张图片按 pic_path 加载。
 */
public class ImagesAdatpter extends BaseAdapter {

    private Context context;
    private ArrayList<MerchantBean.ImgInfo> datas;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ImagesAdatpter(Context context, ArrayList<MerchantBean.ImgInfo> datas, ImageLoader imageLoader, DisplayImageOptions options) {
        this.context = context;
        this.datas = datas;
        this.imageLoader = imageLoader;
        this.options = options;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty gallery instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because getView only ever returns ImageViews, so any recycled view it
        // gets back is one it made.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Runs on every bind, including recycled views, so the ImageView always gets the URL for
        // its current position.
        imageLoader.displayImage(datas.get(position).getPic_path(), imageView, options);
        return imageView;
    }
}
