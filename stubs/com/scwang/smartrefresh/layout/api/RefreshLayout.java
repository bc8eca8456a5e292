// Stand-in for the SmartRefreshLayout library's RefreshLayout interface, written from this app's calls.
package com.scwang.smartrefresh.layout.api;

/**
 * What the refresh and load-more listeners receive: the layout that ran them, so the page can end
 * the refresh or load-more it started.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
