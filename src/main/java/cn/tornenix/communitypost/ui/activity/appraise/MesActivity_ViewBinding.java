/*
 * Binds MesActivity's view fields to the views in an inflated layout and sends clicks on two title
 * views to the activity's onViewClicked2, then undoes both in unbind. The constructor looks up
 * each view by resource ID in source and writes it straight into the target's fields, so the
 * layout must contain every ID listed. unbind clears those fields and listeners and drops the
 * target. The two click-wired views are also kept in private fields, because the target's own
 * fields are nulled before their listeners are detached.
 */
package cn.tornenix.communitypost.ui.activity.appraise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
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

public class MesActivity_ViewBinding<T extends MesActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    protected T target;

    /**
     * Kept apart from target.mAmiTitleAll so unbind can still reach the view to remove its
     * listener after that target field is cleared; viewAmiTitleHot below plays the same role.
     */
    private View viewAmiTitleAll;

    private View viewAmiTitleHot;

    @UiThread
    public MesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the ID is missing from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mAamImg = Utils.findRequiredViewAsType(source, R.id.i_, "field 'mAamImg'", RoundImageView.class);
        target.mAmTitle = Utils.findRequiredViewAsType(source, R.id.ia, "field 'mAmTitle'", TextView.class);
        target.mAmNum = Utils.findRequiredViewAsType(source, R.id.ib, "field 'mAmNum'", TextView.class);
        target.mAmMes = Utils.findRequiredViewAsType(source, R.id.id, "field 'mAmMes'", FoldTextView.class);
        target.mAmiTitleNum = Utils.findRequiredViewAsType(source, R.id.h1, "field 'mAmiTitleNum'", TextView.class);
        // Looked up as a plain View first, so the same reference can be cast into the target field
        // and can also take the listener.
        viewAmiTitleAll = Utils.findRequiredView(source, R.id.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
        target.mAmiTitleAll = Utils.castView(viewAmiTitleAll, R.id.h2, "field 'mAmiTitleAll'", TextView.class);
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onViewClicked2 once.
        viewAmiTitleAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both title views call the same handler with the clicked view, so the activity
                // can tell them apart by the view it receives.
                target.onViewClicked2(v);
            }
        });
        viewAmiTitleHot = Utils.findRequiredView(source, R.id.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
        target.mAmiTitleHot = Utils.castView(viewAmiTitleHot, R.id.h3, "field 'mAmiTitleHot'", TextView.class);
        viewAmiTitleHot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked2(v);
            }
        });
        target.mAmiRv = Utils.findRequiredViewAsType(source, R.id.ie, "field 'mAmiRv'", RecyclerView.class);
        target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
        target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
        target.mAmiBomBtnAddmes = Utils.findRequiredViewAsType(source, R.id.fz, "field 'mAmiBomBtnAddmes'", TextView.class);
        target.mAmiBomNum = Utils.findRequiredViewAsType(source, R.id.h6, "field 'mAmiBomNum'", TextView.class);
        target.mAmiBomNumLin = Utils.findRequiredViewAsType(source, R.id.h5, "field 'mAmiBomNumLin'", RelativeLayout.class);
        target.mAmiBomAdd = Utils.findRequiredViewAsType(source, R.id.h7, "field 'mAmiBomAdd'", ImageView.class);
        target.mAmiBomPut = Utils.findRequiredViewAsType(source, R.id.h8, "field 'mAmiBomPut'", ImageView.class);
        target.mAmiBomLin1 = Utils.findRequiredViewAsType(source, R.id.fy, "field 'mAmiBomLin1'", LinearLayout.class);
        target.mMaiEdit = Utils.findRequiredViewAsType(source, R.id.g1, "field 'mMaiEdit'", EditText.class);
        target.mMaiPut = Utils.findRequiredViewAsType(source, R.id.g2, "field 'mMaiPut'", TextView.class);
        target.mAmiBomLin2 = Utils.findRequiredViewAsType(source, R.id.g0, "field 'mAmiBomLin2'", LinearLayout.class);
        target.mALin = Utils.findRequiredViewAsType(source, R.id.i9, "field 'mALin'", LinearLayout.class);
        target.mAmvTitle = Utils.findRequiredViewAsType(source, R.id.action0, "field 'mAmvTitle'", TextView.class);
        target.mAmvRv = Utils.findRequiredViewAsType(source, R.id.ig, "field 'mAmvRv'", RecyclerView.class);
    }

    /**
     * Subclasses that override unbind must call this so these fields are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind stops here rather than reaching the already nulled listener views below.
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

        // Detaching the listener drops the view's reference to the anonymous listener, which holds
        // the target.
        viewAmiTitleAll.setOnClickListener(null);
        viewAmiTitleAll = null;
        viewAmiTitleHot.setOnClickListener(null);
        viewAmiTitleHot = null;

        // Cleared last, so the null check above marks this binding as spent.
        this.target = null;
    }
}
