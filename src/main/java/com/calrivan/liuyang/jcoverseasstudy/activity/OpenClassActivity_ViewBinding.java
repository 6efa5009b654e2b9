/*
 * Attaches OpenClassActivity's back icon, reservation button and course list by id, and clears
 * them in unbind. Lookups search the decor view unless a root is passed. They throw if an id is
 * missing or has another view type, and calling unbind twice throws IllegalStateException.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class OpenClassActivity_ViewBinding implements Unbinder {
  private OpenClassActivity target;

  @UiThread
  public OpenClassActivity_ViewBinding(OpenClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenClassActivity_ViewBinding(OpenClassActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_lesson_back, "field 'ivBack'", ImageView.class);
    // The type is checked, so the view with id rl_pay must be a Button in the layout.
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", Button.class);
    target.lv_course = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'lv_course'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlPay = null;
    target.lv_course = null;
  }
}
