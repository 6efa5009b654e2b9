/*
 * Connects FragmentQuestion's annotated fields and its search-bar click to views found in the
 * inflated layout, and removes those links in unbind. The constructor looks up every view by id
 * and fails if one is missing or of the wrong type; unbind works only once, after which the fields
 * are null.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class FragmentQuestion_ViewBinding implements Unbinder {
  private FragmentQuestion target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View rlFragQuestionView;

  @UiThread
  public FragmentQuestion_ViewBinding(final FragmentQuestion target, View source) {
    this.target = target;

    View view;
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tl_frag_two, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_frag_two, "field 'viewPager'", ViewPager.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.miniFab, "field 'floatingActionButton'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.rl_frag_question, "method 'ToSearchActivity'");
    rlFragQuestionView = view;
    // ButterKnife's debouncing listener ignores further taps until it re-enables itself, then
    // calls ToSearchActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ToSearchActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentQuestion target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLayout = null;
    target.viewPager = null;
    target.floatingActionButton = null;

    rlFragQuestionView.setOnClickListener(null);
    rlFragQuestionView = null;
  }
}
