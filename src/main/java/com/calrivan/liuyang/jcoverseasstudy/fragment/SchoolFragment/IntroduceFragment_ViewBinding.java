/*
 * Attaches the introduction TextView of an IntroduceFragment to its view tree and clears it again.
 * ButterKnife.bind in the fragment builds it with the fragment and its inflated root view.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment.SchoolFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class IntroduceFragment_ViewBinding implements Unbinder {
  private IntroduceFragment target;

  @UiThread
  public IntroduceFragment_ViewBinding(IntroduceFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or is not a TextView, and names the field in the message.
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_school_introduction, "field 'tv_introduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_introduction = null;
  }
}
