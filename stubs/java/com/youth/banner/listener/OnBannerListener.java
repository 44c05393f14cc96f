/*
 * Stand-in for the banner library's OnBannerListener (com.youth.banner is not served at the API
 * that this app uses).
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
