package cn.tornenix.communitypost.ui.activity.appraise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.support.v4.view.animation.did.you.see.my.swallow.oOoO0o0O0O0oO0o0;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.FoldTextView;
import cn.tornenix.communitypost.widget.RoundImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MesActivity's view fields from the source view tree and wires the two title tabs to
 * onViewClicked2. Everything set here is undone by unbind, which may run only once per instance.
 */
public class MesActivity_ViewBinding<T extends MesActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target field so unbind can still remove the click listener after the
     * target fields are nulled.
     */
    private View viewAmiTitleAll;

    private View viewAmiTitleHot;

    @UiThread
    public MesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mAamImg = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.i_, "field 'mAamImg'", RoundImageView.class);
        target.mAmTitle = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ia, "field 'mAmTitle'", TextView.class);
        target.mAmNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ib, "field 'mAmNum'", TextView.class);
        target.mAmMes = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.id, "field 'mAmMes'", FoldTextView.class);
        target.mAmiTitleNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h1, "field 'mAmiTitleNum'", TextView.class);
        // The h2 view is looked up once and reused for both the typed field and the listener, so
        // unbind detaches the listener from the same view the field held.
        viewAmiTitleAll = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
        target.mAmiTitleAll = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(viewAmiTitleAll, R.ViewIds.h2, "field 'mAmiTitleAll'", TextView.class);
        // Both tabs share onViewClicked2, so the target must tell them apart by the view passed
        // in.
        viewAmiTitleAll.setOnClickListener(new oOoO0o0O0O0oO0o0() {
            @Override
            public void oOoO0o0O0O0oO0o0(View v) {
                target.onViewClicked2(v);
            }
        });
        viewAmiTitleHot = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
        target.mAmiTitleHot = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(viewAmiTitleHot, R.ViewIds.h3, "field 'mAmiTitleHot'", TextView.class);
        viewAmiTitleHot.setOnClickListener(new oOoO0o0O0O0oO0o0() {
            @Override
            public void oOoO0o0O0O0oO0o0(View v) {
                target.onViewClicked2(v);
            }
        });
        target.mAmiRv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ie, "field 'mAmiRv'", RecyclerView.class);
        target.mNoneLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g7, "field 'mNoneLin'", LinearLayout.class);
        target.mHomepageRefreshLayout = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
        target.mAmiBomBtnAddmes = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fz, "field 'mAmiBomBtnAddmes'", TextView.class);
        target.mAmiBomNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h6, "field 'mAmiBomNum'", TextView.class);
        target.mAmiBomNumLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h5, "field 'mAmiBomNumLin'", RelativeLayout.class);
        target.mAmiBomAdd = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h7, "field 'mAmiBomAdd'", ImageView.class);
        target.mAmiBomPut = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h8, "field 'mAmiBomPut'", ImageView.class);
        target.mAmiBomLin1 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fy, "field 'mAmiBomLin1'", LinearLayout.class);
        target.mMaiEdit = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g1, "field 'mMaiEdit'", EditText.class);
        target.mMaiPut = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g2, "field 'mMaiPut'", TextView.class);
        target.mAmiBomLin2 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g0, "field 'mAmiBomLin2'", LinearLayout.class);
        target.mALin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.i9, "field 'mALin'", LinearLayout.class);
        target.mAmvTitle = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.action0, "field 'mAmvTitle'", TextView.class);
        target.mAmvRv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ig, "field 'mAmvRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAamImg = null;
        target.mAmTitle = null;
        target.mAmNum = null;
        target.mAmMes = null;
        target.mAmiTitleNum = null;
        target.mAmiTitleAll = null;
        target.mAmiTitleHot = null;
        target.mAmiRv = null;
        target.mNoneLin = null;
        target.mHomepageRefreshLayout = null;
        target.mAmiBomBtnAddmes = null;
        target.mAmiBomNum = null;
        target.mAmiBomNumLin = null;
        target.mAmiBomAdd = null;
        target.mAmiBomPut = null;
        target.mAmiBomLin1 = null;
        target.mMaiEdit = null;
        target.mMaiPut = null;
        target.mAmiBomLin2 = null;
        target.mALin = null;
        target.mAmvTitle = null;
        target.mAmvRv = null;

        // Listeners are cleared through the stored views because the target fields were already
        // set to null above.
        viewAmiTitleAll.setOnClickListener(null);
        viewAmiTitleAll = null;
        viewAmiTitleHot.setOnClickListener(null);
        viewAmiTitleHot = null;

        // Clearing target last is what makes the check at the top reject a repeated unbind.
        this.target = null;
    }
}
