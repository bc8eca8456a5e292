/*
 * Helpers for finding child views, one of which caches results in the holder view's tag.
 */
package cn.tornenix.communitypost.other;

import android.util.SparseArray;
import android.view.View;

public class ViewUtils {

    /**
     * 从视图中取出控件,如果存在，直接返回，如果不存在则进行查找并缓存到视图的tag里
     */
    public static <T extends View> T getCachedView(View holderView, int id) {
        // The holder's tag has to be either unset or a SparseArray from this method; any other tag
        // object makes this cast fail.
        SparseArray<View> viewHolder = (SparseArray<View>) holderView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            holderView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // An id that is not found stores null, so the next call finds no cached entry and searches
        // again.
        if (childView == null) {
            childView = holderView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    /**
     * 从视图中查找控件，不做缓存
     */
    public static <T extends View> T findView(View holderView, int id) {
        return (T) holderView.findViewById(id);
    }


}
