/*
 * Binds NewUpdateActivity's progressBar field to the progressBar_update view and releases it again
 * on unbind.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class NewUpdateActivity_ViewBinding implements Unbinder {
  private NewUpdateActivity target;

  @UiThread
  public NewUpdateActivity_ViewBinding(NewUpdateActivity target) {
    // When only the activity is given, its window's decor view is the root searched for the view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUpdateActivity_ViewBinding(NewUpdateActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_update, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUpdateActivity target = this.target;
    // A second unbind throws instead of quietly clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
