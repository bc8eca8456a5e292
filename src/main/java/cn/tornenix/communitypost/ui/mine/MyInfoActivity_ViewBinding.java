/*
 * Connects a MyInfoActivity's view fields and click handlers to the views in its layout, and later
 * disconnects them. The constructor looks up each view id under source and stores the view in the
 * matching target field. For every id except info_phone, it also attaches a debounced click
 * listener that forwards to one of the target's handler methods, and keeps the view in a private
 * field. unbind nulls the target fields, detaches those listeners and drops the kept views. It may
 * run only once per instance, because a second call throws.
 */
package cn.tornenix.communitypost.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.RoundImageView2;

/**
 * T is bounded by MyInfoActivity so the constructor can assign the target's view fields and call
 * its handlers directly, which requires those members to be non-private.
 */
public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Each View field keeps one clickable view only so that unbind can remove its listener.
     * info_phone has no listener, so it has no such field.
     */
    private View nameView;

    private View imgView;

    private View paypwdView;

    private View getUserView;

    private View getNameView;

    private View closeView;

    private View updateAppView;

    private View returnView;

    private View getText1View;

    private View getText2View;

    private View zxView;

    @UiThread
    public MyInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source. The description string names
        // the field and method that needed it, so a layout lacking info_name fails here at bind
        // time rather than with a later null dereference.
        view = Utils.findRequiredView(source, R.id.info_name, "field 'mInfoName' and method 'onViewClicked'");
        target.mInfoName = Utils.castView(view, R.id.info_name, "field 'mInfoName'", TextView.class);
        nameView = view;
        // DebouncingOnClickListener drops clicks that arrive before a previous click's reset has
        // run. A rapid double tap therefore calls onViewClicked once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_img, "field 'mInfoImg' and method 'onViewClicked'");
        target.mInfoImg = Utils.castView(view, R.id.info_img, "field 'mInfoImg'", RoundImageView2.class);
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // info_phone is only looked up and cast to TextView. It gets no listener, so tapping it
        // never reaches a handler.
        target.mInfoPhone = Utils.findRequiredViewAsType(source, R.id.info_phone, "field 'mInfoPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.info_paypwd, "field 'mInfoPaypwd' and method 'onViewClicked'");
        target.mInfoPaypwd = Utils.castView(view, R.id.info_paypwd, "field 'mInfoPaypwd'", TextView.class);
        paypwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_get_user, "field 'mInfoGetUser' and method 'onViewClicked'");
        target.mInfoGetUser = Utils.castView(view, R.id.info_get_user, "field 'mInfoGetUser'", TextView.class);
        getUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_get_name, "field 'mInfoGetName' and method 'onViewClicked'");
        target.mInfoGetName = Utils.castView(view, R.id.info_get_name, "field 'mInfoGetName'", TextView.class);
        getNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_close, "field 'mInfoClose' and method 'onViewClicked'");
        target.mInfoClose = Utils.castView(view, R.id.info_close, "field 'mInfoClose'", TextView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_updataapp, "field 'mInfoUpdataapp' and method 'onViewClicked'");
        target.mInfoUpdataapp = Utils.castView(view, R.id.info_updataapp, "field 'mInfoUpdataapp'", TextView.class);
        updateAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_btn_return, "field 'mInfoBtnReturn' and method 'onViewClicked'");
        target.mInfoBtnReturn = Utils.castView(view, R.id.info_btn_return, "field 'mInfoBtnReturn'", TextView.class);
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Both info_get_text1 and info_get_text2 route to onViewClicked1 rather than
        // onViewClicked. That handler receives the tapped view and can tell the two apart by its
        // id.
        view = Utils.findRequiredView(source, R.id.info_get_text1, "field 'mInfoGetText1' and method 'onViewClicked1'");
        target.mInfoGetText1 = Utils.castView(view, R.id.info_get_text1, "field 'mInfoGetText1'", TextView.class);
        getText1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked1(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_get_text2, "field 'mInfoGetText2' and method 'onViewClicked1'");
        target.mInfoGetText2 = Utils.castView(view, R.id.info_get_text2, "field 'mInfoGetText2'", TextView.class);
        getText2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked1(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_get_zx, "field 'mInfoGetZx' and method 'onViewClicked'");
        target.mInfoGetZx = Utils.castView(view, R.id.info_get_zx, "field 'mInfoGetZx'", TextView.class);
        zxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Unlike the other listeners, this one calls the no-argument onViewClicked, so
                // that handler cannot tell which view was tapped.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran. Calling it again is rejected with an exception
        // rather than silently doing nothing, and no listener removal is attempted on the
        // already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's view fields releases its references to the views, so the activity
        // no longer reaches the view tree through them.
        target.mInfoName = null;
        target.mInfoImg = null;
        target.mInfoPhone = null;
        target.mInfoPaypwd = null;
        target.mInfoGetUser = null;
        target.mInfoGetName = null;
        target.mInfoClose = null;
        target.mInfoUpdataapp = null;
        target.mInfoBtnReturn = null;
        target.mInfoGetText1 = null;
        target.mInfoGetText2 = null;
        target.mInfoGetZx = null;

        // Each listener's anonymous class captures target, so removing it stops the view from
        // keeping the activity reachable and stops later clicks from reaching a cleared target.
        nameView.setOnClickListener(null);
        nameView = null;
        imgView.setOnClickListener(null);
        imgView = null;
        paypwdView.setOnClickListener(null);
        paypwdView = null;
        getUserView.setOnClickListener(null);
        getUserView = null;
        getNameView.setOnClickListener(null);
        getNameView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        updateAppView.setOnClickListener(null);
        updateAppView = null;
        returnView.setOnClickListener(null);
        returnView = null;
        getText1View.setOnClickListener(null);
        getText1View = null;
        getText2View.setOnClickListener(null);
        getText2View = null;
        zxView.setOnClickListener(null);
        zxView = null;

        // Clearing target last marks this binding as unbound. It is also the condition the null
        // check above uses to reject a second call.
        this.target = null;
    }
}
