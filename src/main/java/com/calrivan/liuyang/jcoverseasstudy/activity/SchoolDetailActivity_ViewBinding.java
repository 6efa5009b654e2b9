/*
 * Binds the views of a SchoolDetailActivity layout into the activity's fields and wires its back
 * image to the activity's Back method. The constructor looks up each view by id under a root view
 * and assigns it to its field. unbind reverses this by nulling those fields and detaching the back
 * listener. After one unbind, this binding cannot be used again.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class SchoolDetailActivity_ViewBinding implements Unbinder {
  private SchoolDetailActivity target;

  private View backView;

  @UiThread
  public SchoolDetailActivity_ViewBinding(SchoolDetailActivity target) {
    // The one-argument form takes the window's decor view as the root, so the activity's content
    // view must already be set or the lookups will not find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolDetailActivity_ViewBinding(final SchoolDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tl_frag_school, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_frag_school, "field 'viewPager'", ViewPager.class);
    target.iv_school = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'iv_school'", ImageView.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_school, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_school, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_school, "field 'toolbar'", Toolbar.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_school, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_school_back, "method 'Back'");
    // The back view is kept only so unbind can remove its click listener later.
    backView = view;
    // ButterKnife's debouncing listener drops a click that comes while an earlier one is still
    // pending, so Back is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolDetailActivity target = this.target;
    // The target is cleared first, so a second unbind fails at once instead of running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLayout = null;
    target.viewPager = null;
    target.iv_school = null;
    target.mCollapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.relativeLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity through the captured
    // target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
