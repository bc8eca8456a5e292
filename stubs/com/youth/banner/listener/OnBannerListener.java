// Stand-in for the Banner library's OnBannerListener, written from this app's calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A page was clicked; position is its index in the list given to setImages. */
    void OnBannerClick(int position);
}
