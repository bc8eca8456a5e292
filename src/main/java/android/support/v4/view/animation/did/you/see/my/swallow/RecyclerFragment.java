/*
 * Extends the support Fragment with helpers its subclasses share: tracking attachment, showing
 * short toasts, giving a RecyclerView a vertical, horizontal or grid layout, marking a list as
 * fixed-size and non-nested-scrolling, and turning objects into JSON. attachState is written by
 * onAttach and cleared by onDetach, and isAttached reads it.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;
import android.support.annotation.Size;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.tornenix.communitypost.other.ToastUtil;
import cn.tornenix.communitypost.widget.mRvLayoutManager;

import com.google.gson.GsonBuilder;

public class RecyclerFragment extends Fragment {
    public String attachState = "";

    /**
     * Reports true unless onDetach has set attachState to null.
     */
    public boolean isAttached() {
        return attachState != null;
    }

    @Override

    public void onAttach(Activity activity) {

        super.onAttach(activity);
        LogUtil.log("onBefore:","onAttach Activity");
        attachState = "onAttach Activity";

    }


    @Override
    public void onDetach() {
        super.onDetach();
        attachState = null;
    }


    /**
     * Does nothing when the fragment has no activity, for example after detach, because the toast
     * needs a context.
     */
    public void showToast(@Size(min = 1) String message) {//在fragment中弹出吐司
        if (getActivity() != null) {
            ToastUtil.showShortToast(getActivity(), message);
        }
    }
    /**
     * 设置recyclerView样式为垂直排列
     *
     * @param recyclerView 对应的列表
     */
    public void setVerticalLayout(RecyclerView recyclerView) {
        mRvLayoutManager linearLayoutManager = new mRvLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 设置recyclerView样式为水平排列
     *
     * @param recyclerView 对应的列表
     */
    public void setHorizontalLayout(RecyclerView recyclerView) {
        mRvLayoutManager linearLayoutManager = new mRvLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 设置recyclerView为垂直网格样式
     *
     * @param recyclerView 对应的列表
     * @param span         列数
     */
    public void setGridLayout(RecyclerView recyclerView, int span) {
        // Lays out span columns that scroll vertically and are not reversed; with span 3, items 0
        // to 2 fill the first row and item 3 starts the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), span, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public void setupFixedList(RecyclerView recyclerView) {
        // Lets the RecyclerView skip re-measuring itself when adapter contents change, and stops
        // it from taking part in nested scrolling.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Returns an empty string for null rather than the JSON text null. Otherwise it builds a new
     * Gson on each call that also writes null fields, so a field left null appears as a key with
     * value null instead of being dropped.
     */
    public String toJson2(Object object) {
        if(object == null)
            return "";

        return new GsonBuilder().serializeNulls().create().toJson(object);
    }
}
