/*
 * Binds FragmentAllSchool's pager and tab fields for ButterKnife. The constructor finds both views
 * in the inflated layout and assigns them to the fragment's public fields; unbind clears them and
 * the stored target.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class FragmentAllSchool_ViewBinding implements Unbinder {
  private FragmentAllSchool target;

  @UiThread
  public FragmentAllSchool_ViewBinding(FragmentAllSchool target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_school, "field 'viewPager'", ViewPager.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_school, "field 'tableLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAllSchool target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tableLayout = null;
  }
}
