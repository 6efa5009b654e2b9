/*
 * Binds AuditionsActivity's three input fields, two next buttons and back icon to their layout
 * ids, and releases them in unbind. The one-argument constructor searches the window's decor view,
 * so the content view must be set before it runs.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class AuditionsActivity_ViewBinding implements Unbinder {
  private AuditionsActivity target;

  @UiThread
  public AuditionsActivity_ViewBinding(AuditionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditionsActivity_ViewBinding(AuditionsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the stated class, and names
    // the field in the message, so a mismatched layout fails at bind time.
    target.et_qq = Utils.findRequiredViewAsType(source, R.id.et_aud_qq, "field 'et_qq'", EditText.class);
    target.et_wx = Utils.findRequiredViewAsType(source, R.id.et_aud_wx, "field 'et_wx'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_aud_mobile, "field 'et_mobile'", EditText.class);
    target.btn_buy_next = Utils.findRequiredViewAsType(source, R.id.btn_aud_next, "field 'btn_buy_next'", Button.class);
    target.btn_buy_next_two = Utils.findRequiredViewAsType(source, R.id.btn_aud_next_two, "field 'btn_buy_next_two'", Button.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_aud_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind throws the
    // IllegalStateException above rather than running again.
    this.target = null;

    target.et_qq = null;
    target.et_wx = null;
    target.et_mobile = null;
    target.btn_buy_next = null;
    target.btn_buy_next_two = null;
    target.iv_back = null;
  }
}
