/*
 * Stand-in for FlycoTabLayout's OnTabSelectListener (not served at the API that this app uses).
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
