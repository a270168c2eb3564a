/*
 * Shrinks ViewPager pages and lowers their Z elevation as they move away from the centre, so the
 * current page looks largest and sits on top. Pages within one page of the centre scale smoothly
 * between 0.8 and 1; pages further away stay at 0.8.
 */
package com.evmevik.safeclient.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VpTranform implements ViewPager.PageTransformer {

    private float MIN_SCALE = 0.8f;//作用于缩放的比例
    private float MIN_ALPHA = 0.5f;//作用于透明度的比例
    private float MIN_TRANSLATE = 0.5f;//作用于Z轴的比例
    @Override
    public void transformPage(View page, float position) {
        // A page more than one page away keeps the minimum scale, and its Z translation is left at
        // whatever was last set.
        if (position < -1){
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            return;
        }
        if (position> 1){
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            return;
        }

        //缩放
        float scale = MIN_SCALE+(1-Math.abs(position))*(1-MIN_SCALE);
        scale = Math.max(scale,MIN_ALPHA);

        // At the edges the scale is 0.8 and at the centre it is 1, so position 0.5 gives 0.8 + 0.5
        // × 0.2 = 0.9.
        page.setScaleX(scale);
        page.setScaleY(scale);

        //平移
        float translate = MIN_ALPHA+(1-Math.abs(position))*(1-MIN_ALPHA);
        translate = Math.max(translate,MIN_ALPHA);
        // The Z lift runs from 0.5 at position ±1 to 1 at position 0, so the centred page draws
        // above its neighbours.
        page.setTranslationZ(translate);
    }
}
