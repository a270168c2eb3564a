// Stand-in for youth banner 1.4's OnBannerListener (banner 1.4 is not served): a click on a page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
