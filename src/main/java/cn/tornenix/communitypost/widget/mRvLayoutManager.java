/*
 * LinearLayoutManager that adds no behaviour, built from a Context only and so keeping the
 * superclass's default orientation.
 */
package cn.tornenix.communitypost.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 列表布局管理器
 */
public class mRvLayoutManager extends LinearLayoutManager {

    public mRvLayoutManager(Context context) {
        super(context);
    }
}
