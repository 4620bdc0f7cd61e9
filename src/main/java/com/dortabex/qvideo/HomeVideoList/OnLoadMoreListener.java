/*
 * Single-method callback; History registers one to append the next page of rows.
 */
package com.dortabex.qvideo.HomeVideoList;

public interface OnLoadMoreListener {
    public void onLoadMore();
}
