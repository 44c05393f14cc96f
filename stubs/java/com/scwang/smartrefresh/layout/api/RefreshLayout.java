/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (not served at the API that this app uses): the
 * layout that a refresh or load-more listener is called for.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
