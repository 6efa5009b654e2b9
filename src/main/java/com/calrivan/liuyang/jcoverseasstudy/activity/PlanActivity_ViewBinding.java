/*
 * Attaches PlanActivity's plan list, plan name, progress bar, back icon and add icon by id, and
 * nulls them in unbind. The one-argument constructor searches the window's decor view, so it must
 * run after the layout is set. Each lookup throws if an id is absent or its view is of another
 * type. A second unbind throws IllegalStateException.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class PlanActivity_ViewBinding implements Unbinder {
  private PlanActivity target;

  @UiThread
  public PlanActivity_ViewBinding(PlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanActivity_ViewBinding(PlanActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'recyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvName'", TextView.class);
    // The bar is looked up by progressBar_home, so the plan layout must keep that id.
    target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar_home, "field 'pb'", ProgressBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_plan_back, "field 'ivBack'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_plan_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvName = null;
    target.pb = null;
    target.ivBack = null;
    target.ivAdd = null;
  }
}
