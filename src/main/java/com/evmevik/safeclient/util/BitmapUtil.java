/*
 * Wraps Glide behind a lazily created singleton. A caller first picks the lifecycle owner with one
 * of the with overloads, which stores a RequestManager on the shared instance, and then loads
 * images. The URL and file overloads all pass through the two seven-argument methods, which apply
 * an optional circle transform, placeholder and error images. Every load returns silently when the
 * target is null, the URL is empty or with has not been called. Because the manager is shared, the
 * most recent with call decides the owner for all later loads.
 */
package com.evmevik.safeclient.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.BaseTarget;

import java.io.File;

public class BitmapUtil {
    /**
     * Created on the first get call and reused after that.
     */
    private static BitmapUtil instance;
    /**
     * Null until a with overload runs; until then every load method returns without doing
     * anything.
     */
    private RequestManager with;

    private BitmapUtil() {
    }

    public static BitmapUtil get() {
        if (instance == null) {
            synchronized (BitmapUtil.class) {
                if (instance == null) {
                    instance = new BitmapUtil();
                }
            }
        }
        return instance;
    }

    public void loadImage(String url, ImageView target) {
        // Chain: isCircle false, then border 0, then the seven-argument method with placeholder
        // and error both 0.
        loadImage(url, target, false);
    }

    public void loadImage(String url, ImageView target, int placeHolder) {
        // The same resource serves as both placeholder and error image.
        loadImage(url, placeHolder, placeHolder, target, false, 0, 0);
    }

    public void loadImage(String url, ImageView target, boolean isCircle) {
        loadImage(url, target, isCircle, 0, 0);
    }

    public void loadImage(String url, ImageView target, boolean isCircle, int borderWidth, int borderColor) {
        loadImage(url, 0, 0, target, isCircle, borderWidth, borderColor);
    }

    public void loadImageFile(String url, ImageView target) {
        loadImageFile(url, 0, 0, target, false, 0, 0);
    }

    public void loadImageFile(String url, ImageView target, int placeHolder) {
        loadImageFile(url, placeHolder, placeHolder, target, false, 0, 0);
    }

    public void loadImageFile(String url, ImageView target, boolean isCircle, int borderWidth, int borderColor) {
        loadImageFile(url, 0, 0, target, isCircle, borderWidth, borderColor);
    }

    /**
     * An int placed after the target becomes the placeholder, and the error image stays 0.
     */
    public void loadImage(String url, ImageView target, int emptyImgRes, boolean isCircle, int borderWidth, int borderColor) {
        loadImage(url, emptyImgRes, 0, target, isCircle, borderWidth, borderColor);
    }

    public void loadImageFile(String url, ImageView target, int emptyImgRes, boolean isCircle, int borderWidth, int borderColor) {
        loadImageFile(url, emptyImgRes, 0, target, isCircle, borderWidth, borderColor);
    }

    /**
     * An int placed before the target becomes the error image, not the placeholder as in the
     * overload that takes it after the target.
     */
    public void loadImage(String url, int emptyImgRes, ImageView target, boolean isCircle, int borderWidth, int borderColor) {
        loadImage(url, 0, emptyImgRes, target, isCircle, borderWidth, borderColor);
    }

    public void loadImageFile(String url, int emptyImgRes, ImageView target, boolean isCircle, int borderWidth, int borderColor) {
        loadImageFile(url, 0, emptyImgRes, target, isCircle, borderWidth, borderColor);
    }

    public BitmapUtil with(Activity activity) {
        with = Glide.with(activity);
        // Returns the shared instance so a call can chain, as in
        // get().with(activity).loadImage(url, view).
        return instance;
    }

    public BitmapUtil with(FragmentActivity activity) {
        with = Glide.with(activity);
        return instance;
    }

    public BitmapUtil with(Fragment fragment) {
        with = Glide.with(fragment);
        return instance;
    }

    public BitmapUtil with(Context context) {
        with = Glide.with(context);
        return instance;
    }

    public void loadImage(String url, int emptyImgRes, int errorImgRes, ImageView target, boolean isCircle, int borderWidth, int borderColor) {
        if (target == null) {
            return;
        }
        if (TextUtils.isEmpty(url)){
            return;
        }
        if (with == null) {
            return;
        }
        DrawableTypeRequest<String> s = with.load(url);
        if (isCircle) {
            // A border width of 0 selects the GlideCircleTransform without a border; any other
            // width passes the width and color. RESULT caches the transformed image on disk.
            s.transform(new BitmapTransformation[]{borderWidth == 0 ? new GlideCircleTransform(target.getContext()) : new GlideCircleTransform(target.getContext(), borderWidth, borderColor)})
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(emptyImgRes)
                    .error(errorImgRes)
                    .into(target);
        } else {
            // A thumbnail multiplier of 1.0 requests the thumbnail at full size; this branch
            // applies no transform.
            s.thumbnail(1.0f)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(emptyImgRes)
                    .error(errorImgRes)
                    .into(target);
        }
    }
    public  void loadImageRes(int imgRes,ImageView target){
        // Unlike the URL overloads, resource loads default to a circle.
        loadImageRes(imgRes,target,true);
    }
    public  void loadImageRes(int imgRes,ImageView target,boolean isCircle){
        if (target == null) {
            return;
        }
        if (with == null) {
            return;
        }
        // Resource loads set no placeholder and no error image.
        DrawableTypeRequest<Integer> s = with.load(imgRes);
        if (isCircle) {
            s.transform(new BitmapTransformation[]{new GlideCircleTransform(target.getContext())})
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(target);
        }else {
            s.diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(target);
        }
    }
    public void loadImageFile(String url, int emptyImgRes, int errorImgRes, ImageView target, boolean isCircle, int borderWidth, int borderColor) {
        if (target == null) {
            return;
        }
        if (TextUtils.isEmpty(url)){
            return;
        }
        if (with == null) {
            return;
        }
        // The url argument is treated as a local file path.
        File file = new File(url);
        DrawableTypeRequest<File> s = with.load(file);
        if (isCircle) {
            s.transform(new BitmapTransformation[]{borderWidth == 0 ? new GlideCircleTransform(target.getContext()) : new GlideCircleTransform(target.getContext(), borderWidth, borderColor)})
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(emptyImgRes)
                    .error(errorImgRes)
                    .into(target);
        } else {
            s.diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(emptyImgRes)
                    .error(errorImgRes)
                    .into(target);
        }
    }

    /**
     * Decodes the URL as a Bitmap and hands it to the custom target instead of an ImageView; the
     * target is not null-checked.
     */
    public void loadImageBitmap(String url, BaseTarget<Bitmap> target) {
        if (TextUtils.isEmpty(url)){
            return;
        }
        if (with == null) {
            return;
        }
        with.load(url).asBitmap().thumbnail(1.0f).into(target);
    }
}
