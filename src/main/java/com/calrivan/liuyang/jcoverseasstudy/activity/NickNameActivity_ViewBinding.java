/*
 * Attaches NickNameActivity's input, clear, submit and back views by id, and nulls them in unbind.
 * When no root is given, the search starts from the window's decor view. Each lookup throws if the
 * id is missing or the view is not of the declared type, and a second unbind throws
 * IllegalStateException.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  @UiThread
  public NickNameActivity_ViewBinding(NickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameActivity_ViewBinding(NickNameActivity target, View source) {
    this.target = target;

    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_nickname_input, "field 'et_input'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_nickname_delete, "field 'iv_delete'", ImageView.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_nickname_sub, "field 'tv_sub'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_person_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameActivity target = this.target;
    // The target is kept in a local before this.target is cleared, so the fields below can still
    // be nulled while a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.iv_delete = null;
    target.tv_sub = null;
    target.iv_back = null;
  }
}
