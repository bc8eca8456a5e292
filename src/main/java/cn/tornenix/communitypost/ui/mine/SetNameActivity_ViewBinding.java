/*
 * Binds the views of a SetNameActivity layout onto the activity's fields and later releases them.
 * The constructor looks up every listed id under the given source view and assigns the typed
 * result to the matching field. unbind nulls those same fields and then drops the target
 * reference, so each binding can be unbound at most once, and only after it has been constructed.
 */
package cn.tornenix.communitypost.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.ClearEditText;
import cn.tornenix.communitypost.widget.CountDownTextView;
import cn.tornenix.communitypost.widget.IdImageView;

public class SetNameActivity_ViewBinding<T extends SetNameActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public SetNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source view or the view found is not of the
    // requested class; the quoted text names the field in that error message.
    target.mAsnPhone = Utils.findRequiredViewAsType(source, R.id.ks, "field 'mAsnPhone'", TextView.class);
    target.mArCode2 = Utils.findRequiredViewAsType(source, R.id.k_, "field 'mArCode2'", ClearEditText.class);
    target.mArCdTextview2 = Utils.findRequiredViewAsType(source, R.id.ka, "field 'mArCdTextview2'", CountDownTextView.class);
    target.mArName = Utils.findRequiredViewAsType(source, R.id.k8, "field 'mArName'", ClearEditText.class);
    target.mArNameLin = Utils.findRequiredViewAsType(source, R.id.k7, "field 'mArNameLin'", LinearLayout.class);
    target.mArImgPositveLin7 = Utils.findRequiredViewAsType(source, R.id.kt, "field 'mArImgPositveLin7'", LinearLayout.class);
    target.mArImgPositveImg7 = Utils.findRequiredViewAsType(source, R.id.ku, "field 'mArImgPositveImg7'", IdImageView.class);
    target.mArImgTheothersideLin8 = Utils.findRequiredViewAsType(source, R.id.kv, "field 'mArImgTheothersideLin8'", LinearLayout.class);
    target.mArImgTheothersideImg8 = Utils.findRequiredViewAsType(source, R.id.kw, "field 'mArImgTheothersideImg8'", IdImageView.class);
    target.mArAgreementImg = Utils.findRequiredViewAsType(source, R.id.kd, "field 'mArAgreementImg'", ImageView.class);
    target.mArAgreementText = Utils.findRequiredViewAsType(source, R.id.ke, "field 'mArAgreementText'", TextView.class);
    target.mUserAgreementLin = Utils.findRequiredViewAsType(source, R.id.kc, "field 'mUserAgreementLin'", LinearLayout.class);
    target.mArBtnOk = Utils.findRequiredViewAsType(source, R.id.ji, "field 'mArBtnOk'", TextView.class);
    target.mArSv = Utils.findRequiredViewAsType(source, R.id.je, "field 'mArSv'", ScrollView.class);
    // This one is stored as a plain View, so no type check is made.
    target.mArView = Utils.findRequiredView(source, R.id.jj, "field 'mArView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding stops here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAsnPhone = null;
    target.mArCode2 = null;
    target.mArCdTextview2 = null;
    target.mArName = null;
    target.mArNameLin = null;
    target.mArImgPositveLin7 = null;
    target.mArImgPositveImg7 = null;
    target.mArImgTheothersideLin8 = null;
    target.mArImgTheothersideImg8 = null;
    target.mArAgreementImg = null;
    target.mArAgreementText = null;
    target.mUserAgreementLin = null;
    target.mArBtnOk = null;
    target.mArSv = null;
    target.mArView = null;

    // Clearing the reference lets the activity be released and arms the check above.
    this.target = null;
  }
}
