/*
 * Shows one page of an intro carousel: an image, a title and message chosen by page type, and
 * optional skip and end buttons. newInstance stores the settings on the instance. onCreateView
 * inflates the layout once, reuses that view on later calls, binds the widgets and fills them in.
 * A tap on either button passes the page type to the listener. The binding made in onCreateView is
 * released in onDestroyView, so the two calls run in pairs.
 */
package cn.tornenix.communitypost.ui.init;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

/**
 * 引导页面
 */

public class InitFragment extends RecyclerFragment {
    private int pageType = -1;// 引导页的类型
    private boolean skipVisible = false;// 跳过按钮显示与否
    private boolean endVisible = true;// 结束按钮显示与否
    private int imageRes = 0;// 图片
    private OnPageActionListener listener;// 回调
    Unbinder unbinder;
    @BindView(R.id.mx)
    ImageView mInitImg;
    @BindView(R.id.mw)
    TextView mInitSkipView;
    @BindView(R.id.n0)
    TextView mInitEndView;
    @BindView(R.id.my)
    TextView mFiTitle;
    @BindView(R.id.mz)
    TextView mFiMes;
    private View rootView;


    /**
     * Settings go straight into fields rather than into an arguments bundle, so they live only on
     * this instance.
     */
    public static InitFragment newInstance(int pageType, boolean skipVisible, boolean endVisible, int imageRes, OnPageActionListener listener) {
        InitFragment initFragment = new InitFragment();
        initFragment.pageType = pageType;
        initFragment.skipVisible = skipVisible;
        initFragment.listener = listener;
        initFragment.endVisible = endVisible;
        initFragment.imageRes = imageRes;
        return initFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only on the first call, and later calls reuse the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ci, null);
        }

        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Binding runs on every call, after the view has been detached, and the returned unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        mInitImg.setImageResource(imageRes);
        updateContent();

        return rootView;
    }

    private void updateContent() {
        // Any value other than 0 or 1, including the default -1, falls through to the third page's
        // text.
        if (pageType == 0) {
            mFiTitle.setText("互帮互助");
            mFiMes.setText("三个臭皮匠，顶个诸葛亮");
        } else if (pageType == 1) {
            mFiTitle.setText("交友互动");
            mFiMes.setText("多一个朋友，就多一条路");
        } else {
            mFiTitle.setText("话题广场");
            mFiMes.setText("逛话题广场，知天下大事");
        }

        if (endVisible) {
            mInitEndView.setVisibility(View.VISIBLE);
        } else {
            mInitEndView.setVisibility(View.GONE);
        }

        if (skipVisible) {
            mInitSkipView.setVisibility(View.VISIBLE);
        } else {
            mInitSkipView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Skip and end share this handler, so the listener receives only the page type and cannot tell
     * which button was tapped.
     */
    @OnClick({R.id.mw, R.id.n0})
    public void onViewClicked() {
        listener.onPageAction(pageType);
    }
}
