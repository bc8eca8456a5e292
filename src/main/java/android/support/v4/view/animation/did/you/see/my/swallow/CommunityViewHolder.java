/*
 * RecyclerView holder for BaseRecyclerAdapter rows. getView finds a view under itemView once and
 * caches it, and the typed getters and setters are built on getView.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Row holder of BaseRecyclerAdapter. Views are looked up once by id and kept for the rows that
 * reuse this holder.
 */
public class CommunityViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public CommunityViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A missing id is cached as null and looked up again on the next call.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public EditText getEditText(int viewId) {
        return getView(viewId);
    }

    /** The reply list inside a row; it takes a CommentReplyAdapter. */
    public ListView getListView(int viewId) {
        return getView(viewId);
    }

    /** The image grid inside a row; it takes a CommentReplyAdapter. */
    public GridView getGridView(int viewId) {
        return getView(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        // The explicit type argument is needed because nothing else tells getView which type to
        // return.
        this.<ImageView>getView(viewId).setImageResource(resId);
    }

    /** color is a "#rrggbb" string. */
    public void setTextColor(int viewId, String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
        // colour without the leading "#".
        getTextView(viewId).setTextColor(Color.parseColor(color));
    }
}
