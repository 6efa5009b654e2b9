/*
 * Assigns FragmentSchool's RecyclerView and floating button fields from views found by id in the
 * inflated layout, failing if either is missing, and sets both back to null in unbind.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class FragmentSchool_ViewBinding implements Unbinder {
  private FragmentSchool target;

  @UiThread
  public FragmentSchool_ViewBinding(FragmentSchool target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_frag_school, "field 'recyclerView'", RecyclerView.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.miniFab, "field 'floatingActionButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSchool target = this.target;
    // A cleared target marks the binding as used, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.floatingActionButton = null;
  }
}
