/*
 * Butter Knife binding for MessageCenterMesActivity. The constructor looks up the four views by id
 * inside the given root view and writes them into the activity's fields. unbind nulls those fields
 * and drops the target, so a second unbind throws.
 */
package cn.tornenix.communitypost.ui.mine.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

public class MessageCenterMesActivity_ViewBinding<T extends MessageCenterMesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageCenterMesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has a
    // different class. A layout change surfaces at bind time rather than as a later null field.
    target.mMesTitle = Utils.findRequiredViewAsType(source, R.id.mes_title, "field 'mMesTitle'", TextView.class);
    target.mMesTime = Utils.findRequiredViewAsType(source, R.id.mes_time, "field 'mMesTime'", TextView.class);
    target.mMesMes = Utils.findRequiredViewAsType(source, R.id.mes_mes, "field 'mMesMes'", TextView.class);
    target.mMesLin = Utils.findRequiredViewAsType(source, R.id.mes_lin, "field 'mMesLin'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this guard turns a repeated unbind into an
    // explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMesTitle = null;
    target.mMesTime = null;
    target.mMesMes = null;
    target.mMesLin = null;

    this.target = null;
  }
}
