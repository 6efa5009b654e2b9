/*
 * Connects eight view fields of a FragmentHome to the views with matching ids inside a given root
 * view, and later nulls them out. The constructor resolves each id with
 * Utils.findRequiredViewAsType, which throws if the view is absent or not of the requested class,
 * so the layout must contain all eight views. unbind is allowed once per binding.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  @UiThread
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails; it does not
    // choose which field is set.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_home_book_name, "field 'tvName'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_home_progress, "field 'tvProgress'", TextView.class);
    target.tvNowWords = Utils.findRequiredViewAsType(source, R.id.tv_now_words, "field 'tvNowWords'", TextView.class);
    target.tvNowDays = Utils.findRequiredViewAsType(source, R.id.tv_now_days, "field 'tvNowDays'", TextView.class);
    target.tvNowWordNew = Utils.findRequiredViewAsType(source, R.id.tv_now_word_new, "field 'tvNowWordNew'", TextView.class);
    target.ivPlan = Utils.findRequiredViewAsType(source, R.id.iv_plan, "field 'ivPlan'", ImageView.class);
    target.btnStudy = Utils.findRequiredViewAsType(source, R.id.btn_start_study, "field 'btnStudy'", Button.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar_home, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    // A second unbind call ends up here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvProgress = null;
    target.tvNowWords = null;
    target.tvNowDays = null;
    target.tvNowWordNew = null;
    target.ivPlan = null;
    target.btnStudy = null;
    target.pb = null;
  }
}
