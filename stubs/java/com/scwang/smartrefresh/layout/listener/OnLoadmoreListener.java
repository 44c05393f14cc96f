/*
 * Stand-in for SmartRefreshLayout's OnLoadmoreListener (not served at the API that this app uses).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
