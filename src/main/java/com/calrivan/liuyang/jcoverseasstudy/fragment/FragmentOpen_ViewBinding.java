/*
 * Connects FragmentOpen to its inflated layout: the constructor finds the RecyclerView with id
 * rv_lesson_open and stores it in the fragment's recyclerView field, and unbind later clears that
 * field.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class FragmentOpen_ViewBinding implements Unbinder {
  private FragmentOpen target;

  @UiThread
  public FragmentOpen_ViewBinding(FragmentOpen target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, so a
    // layout mismatch fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_lesson_open, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOpen target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
