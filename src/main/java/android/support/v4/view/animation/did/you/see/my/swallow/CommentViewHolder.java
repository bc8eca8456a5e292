/*
 * Wraps one row view for CommentReplyAdapter and caches findViewById results per id in a
 * SparseArray, so a reused row skips repeated lookups.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of CommentReplyAdapter. It is kept as the tag of its row view, and views are looked
 * up once by id.
 */
public class CommentViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public CommentViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // An id missing from the row caches null, so it is searched again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }
}
