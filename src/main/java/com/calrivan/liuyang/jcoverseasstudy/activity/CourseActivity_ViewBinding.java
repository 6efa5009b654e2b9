/*
 * Binds and releases CourseActivity's view fields. A constructor looks up each id under a root
 * view and stores the view in the matching field. unbind later nulls every field and forgets the
 * target.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target) {
    // With no root given, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is not of
    // the requested class.
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
    target.tv_price_now = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'tv_price_now'", TextView.class);
    target.tv_price_before = Utils.findRequiredViewAsType(source, R.id.tv_price_before, "field 'tv_price_before'", TextView.class);
    target.rl_course = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'rl_course'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_course_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course = null;
    target.tv_price_now = null;
    target.tv_price_before = null;
    target.rl_course = null;
    target.tv_title = null;
    target.iv_back = null;
  }
}
