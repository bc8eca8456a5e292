/*
 * BaseAdapter for ListView and GridView. getView inflates a row only when none is offered for
 * reuse, keeps the row's CommentViewHolder in its tag, and passes holder, item and position to
 * convert.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter over one row layout and a list, used for the reply lists and image
 * grids inside comment rows. Subclasses fill each row in convert.
 */
public abstract class CommentReplyAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData;
    protected int layoutId;

    public CommentReplyAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items when they move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new CommentViewHolder(convertView);
        } else {
            // The CommentViewHolder constructor stored the holder as the row's tag.
            holder = (CommentViewHolder) convertView.getTag();
        }
        // convert also runs for reused rows, so it must reset every view it touches.
        convert(holder, getItem(position), position);
        return convertView;
    }

    public abstract void convert(CommentViewHolder holder, T item, int position);
}
