// Stand-in for Matisse's OnSelectedListener, written from this app's calls.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

/**
 * Told what was picked (uris, their file paths, and the first uri); answers through limit how
 * many items the pick may keep.
 */
public interface OnSelectedListener {

    void onSelected(List<Uri> uriList, List<String> pathList, Limit limit, Uri uri);

    interface Limit {
        /** single: the pick is one item only (a video); maxSelectable: how many may be kept. */
        void isOK(boolean single, int maxSelectable);
    }
}
