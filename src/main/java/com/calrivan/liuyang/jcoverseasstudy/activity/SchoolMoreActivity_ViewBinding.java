/*
 * Binds the tab bar, the pager and the back image of a SchoolMoreActivity layout into its fields
 * by id, and unbind sets them back to null. The one-argument constructor searches the window's
 * decor view. A missing or wrongly typed view throws at bind time. Calling unbind twice throws
 * IllegalStateException.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class SchoolMoreActivity_ViewBinding implements Unbinder {
  private SchoolMoreActivity target;

  @UiThread
  public SchoolMoreActivity_ViewBinding(SchoolMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolMoreActivity_ViewBinding(SchoolMoreActivity target, View source) {
    this.target = target;

    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tl_frag_two, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_frag_two, "field 'viewPager'", ViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_school_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.tableLayout = null;
    target.viewPager = null;
    target.iv_back = null;
  }
}
