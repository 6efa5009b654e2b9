/*
 * Binds AudDetailActivity's four view fields to their layout ids and clears them again. The
 * one-argument constructor uses the window's decor view as the lookup root. unbind drops the
 * target and then nulls each field.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class AudDetailActivity_ViewBinding implements Unbinder {
  private AudDetailActivity target;

  @UiThread
  public AudDetailActivity_ViewBinding(AudDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudDetailActivity_ViewBinding(AudDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the source view or belongs to another
    // view type, so a layout change shows up at bind time.
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
    target.rl_course = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'rl_course'", RelativeLayout.class);
    target.rl_pay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rl_pay'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_aud_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudDetailActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course = null;
    target.rl_course = null;
    target.rl_pay = null;
    target.iv_back = null;
  }
}
