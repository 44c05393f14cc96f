/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener (not served at the API that this app uses).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
