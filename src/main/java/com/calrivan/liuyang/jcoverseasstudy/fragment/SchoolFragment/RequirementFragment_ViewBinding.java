/*
 * Connects the five requirement TextViews of a RequirementFragment to views in its inflated root
 * and later releases them. The constructor looks each one up by id. unbind drops its own reference
 * before nulling the fragment's fields, so a second unbind throws instead of repeating the work.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment.SchoolFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class RequirementFragment_ViewBinding implements Unbinder {
  private RequirementFragment target;

  @UiThread
  public RequirementFragment_ViewBinding(RequirementFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or is not a TextView, so a layout
    // change breaks binding when the view is created rather than at first use.
    target.tv_JLPT = Utils.findRequiredViewAsType(source, R.id.tv_JLPT, "field 'tv_JLPT'", TextView.class);
    target.tv_J_Test = Utils.findRequiredViewAsType(source, R.id.tv_J_test, "field 'tv_J_Test'", TextView.class);
    target.tv_gpa = Utils.findRequiredViewAsType(source, R.id.tv_gpa, "field 'tv_gpa'", TextView.class);
    target.tv_information = Utils.findRequiredViewAsType(source, R.id.tv_school_information, "field 'tv_information'", TextView.class);
    target.tv_list = Utils.findRequiredViewAsType(source, R.id.tv_school_list, "field 'tv_list'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequirementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_JLPT = null;
    target.tv_J_Test = null;
    target.tv_gpa = null;
    target.tv_information = null;
    target.tv_list = null;
  }
}
