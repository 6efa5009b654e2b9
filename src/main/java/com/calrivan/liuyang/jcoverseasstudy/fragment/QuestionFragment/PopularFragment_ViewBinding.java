/*
 * Fills PopularFragment's recyclerView from its layout on construction and sets it back to null on
 * unbind; a second unbind throws.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment.QuestionFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PopularFragment_ViewBinding implements Unbinder {
  private PopularFragment target;

  @UiThread
  public PopularFragment_ViewBinding(PopularFragment target, View source) {
    this.target = target;

    // Uses rv_frag_newest, the same id as NewestFragment's binding, so this fragment's layout must
    // also contain an XRecyclerView under that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_frag_newest, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
