// Stand-in for youth banner 1.4's DefaultTransformer (banner 1.4 is not served): the plain slide
// between pages.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
